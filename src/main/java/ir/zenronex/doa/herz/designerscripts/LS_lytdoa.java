/*
 * Places the views of the prayer screen as fractions of the screen's width and height, after a
 * library-wide scaling pass. A title image and a scroll view are stacked vertically, and a row of
 * square buttons is laid along the bottom. Play and pause share one centred slot. Each button
 * beside them is placed relative to an earlier one, so the order of these statements matters.
 * Every named view must be in the map, or the get call returns null and the method throws a
 * NullPointerException.
 */
package ir.zenronex.doa.herz.designerscripts;

/**
 * Contains the layout scripts.
 */
public class LS_lytdoa {

    //Script for the layout variant: General.
    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Sets the rate to 0.3 and lets the library scale every view first; the statements below
        // then overwrite position and size for each named view.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // The title occupies 16% to 25% of the height, and its width is 1.4 times that height. The
        // left edge is half the screen width minus half the view width (integer division), so the
        // title is centred.
        views.get("imgtitle").vw.setTop((int)((0.16d) * height));
        views.get("imgtitle").vw.setHeight((int)((0.25d) * height - ((0.16d) * height)));
        views.get("imgtitle").vw.setWidth((int)(views.get("imgtitle").vw.getHeight() * 1.4d));
        views.get("imgtitle").vw.setLeft((int)((0.5d) * width - views.get("imgtitle").vw.getWidth() / 2));
        // The scroll view spans 26% to 90% of the height and 17% to 84% of the width.
        views.get("scrollview1").vw.setTop((int)((0.26d) * height));
        views.get("scrollview1").vw.setHeight((int)((0.9d) * height - ((0.26d) * height)));
        views.get("scrollview1").vw.setLeft((int)((0.17d) * width));
        views.get("scrollview1").vw.setWidth((int)((0.84d) * width - ((0.17d) * width)));
        // Square play button in the bottom band from 91% to 99% of the height, centred. For
        // example, height 1000 and width 480 give a side of about 80 and a left edge of about 200.
        views.get("imgplay").vw.setTop((int)((0.91d) * height));
        views.get("imgplay").vw.setHeight((int)((0.99d) * height - ((0.91d) * height)));
        views.get("imgplay").vw.setWidth(views.get("imgplay").vw.getHeight());
        views.get("imgplay").vw.setLeft((int)((0.5d) * width - views.get("imgplay").vw.getWidth() / 2));
        // Pause gets exactly the same rectangle as play, so the two overlap in one slot.
        views.get("imgpouse").vw.setTop((int)((0.91d) * height));
        views.get("imgpouse").vw.setHeight((int)((0.99d) * height - ((0.91d) * height)));
        views.get("imgpouse").vw.setWidth(views.get("imgpouse").vw.getHeight());
        views.get("imgpouse").vw.setLeft((int)((0.5d) * width - views.get("imgpouse").vw.getWidth() / 2));
        // Slightly shorter square (91.5% to 98.5% of the height), placed 8*scale pixels right of
        // play; this needs play's final left and width, so play must be placed first.
        views.get("imgzoomin").vw.setTop((int)((0.915d) * height));
        views.get("imgzoomin").vw.setHeight((int)((0.985d) * height - ((0.915d) * height)));
        views.get("imgzoomin").vw.setWidth(views.get("imgzoomin").vw.getHeight());
        views.get("imgzoomin").vw.setLeft((int)(views.get("imgplay").vw.getLeft() + views.get("imgplay").vw.getWidth() + 8d * scale));
        views.get("imgstop").vw.setTop(views.get("imgzoomin").vw.getTop());
        // Top plus height minus top reduces to imgzoomin's height, so imgstop copies its rectangle
        // and sits 8*scale further right.
        views.get("imgstop").vw.setHeight((int)(views.get("imgzoomin").vw.getTop() + views.get("imgzoomin").vw.getHeight() - views.get("imgzoomin").vw.getTop()));
        views.get("imgstop").vw.setWidth(views.get("imgzoomin").vw.getWidth());
        views.get("imgstop").vw.setLeft((int)(views.get("imgzoomin").vw.getLeft() + views.get("imgzoomin").vw.getWidth() + 8d * scale));
        views.get("imgzoomout").vw.setTop(views.get("imgzoomin").vw.getTop());
        views.get("imgzoomout").vw.setHeight((int)(views.get("imgzoomin").vw.getTop() + views.get("imgzoomin").vw.getHeight() - views.get("imgzoomin").vw.getTop()));
        views.get("imgzoomout").vw.setWidth(views.get("imgzoomin").vw.getWidth());
        // Mirrors the right side: the right edge sits 8*scale left of play.
        views.get("imgzoomout").vw.setLeft((int)(views.get("imgplay").vw.getLeft() - 8d * scale - views.get("imgzoomout").vw.getWidth()));
        views.get("imgtarjomeh").vw.setTop(views.get("imgzoomin").vw.getTop());
        views.get("imgtarjomeh").vw.setHeight((int)(views.get("imgzoomin").vw.getTop() + views.get("imgzoomin").vw.getHeight() - views.get("imgzoomin").vw.getTop()));
        views.get("imgtarjomeh").vw.setWidth(views.get("imgzoomin").vw.getWidth());
        // Chained after imgzoomout, so that view must already be positioned.
        views.get("imgtarjomeh").vw.setLeft((int)(views.get("imgzoomout").vw.getLeft() - 8d * scale - views.get("imgtarjomeh").vw.getWidth()));
    }
}
