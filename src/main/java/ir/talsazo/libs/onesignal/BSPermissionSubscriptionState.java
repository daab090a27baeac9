package ir.talsazo.libs.onesignal;

import anywheresoftware.b4a.BA;

/**
 * Snapshot of permission and subscription state. Both parts start as new states, so the getters
 * never return null.
 */
@BA.ShortName("BSPermissionSubscriptionState")
public class BSPermissionSubscriptionState {
    private BSPermissionState permissionStatus = new BSPermissionState();
    private BSSubscriptionState subscriptionStatus = new BSSubscriptionState();

    public BSPermissionState getPermissionStatus() {
        return permissionStatus;
    }

    public BSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
