/*
 * Immutable holder of one action button's id, text and icon; the constructor sets all three once,
 * and they are read through public final fields.
 */
package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

/**
 * Copy of one notification action button.
 */
@BA.ShortName("ActionButton")
public class ActionButton {
    public final String id;
    public final String text;
    public final String icon;

    public ActionButton(String id, String text, String icon) {
        this.id = id;
        this.text = text;
        this.icon = icon;
    }
}
