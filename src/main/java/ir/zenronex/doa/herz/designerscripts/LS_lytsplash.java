/*
 * Lays out the splash or menu screen in proportion to the screen size, after a library-wide
 * scaling pass. A centred logo sits above two wide centred item images. A row of three portrait
 * icons is built outward from the middle one. An update label fills the bottom strip. A
 * full-screen exit panel holds a centred dialog, and that dialog's contents are positioned in the
 * dialog's own coordinates. Any missing view name makes the get call return null and throws.
 */
package ir.zenronex.doa.herz.designerscripts;

/**
 * Contains the layout scripts.
 */
public class LS_lytsplash {

    //Script for the layout variant: General.
    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // The logo spans 22% to 45% of the height, its width is 1.4 times its height, and it is
        // centred horizontally.
        views.get("imglogo").vw.setTop((int)((0.22d) * height));
        views.get("imglogo").vw.setHeight((int)((0.45d) * height - ((0.22d) * height)));
        views.get("imglogo").vw.setWidth((int)(views.get("imglogo").vw.getHeight() * 1.4d));
        views.get("imglogo").vw.setLeft((int)((0.5d) * width - views.get("imglogo").vw.getWidth() / 2));
        // Both item images are 8% of the height tall and 4.8 times as wide as tall, and they sit
        // one above the other at 55% and 64%.
        views.get("imgitemdoa").vw.setTop((int)((0.55d) * height));
        views.get("imgitemdoa").vw.setHeight((int)((0.63d) * height - ((0.55d) * height)));
        views.get("imgitemdoa").vw.setWidth((int)(views.get("imgitemdoa").vw.getHeight() * 4.8d));
        views.get("imgitemdoa").vw.setLeft((int)((0.5d) * width - views.get("imgitemdoa").vw.getWidth() / 2));
        views.get("imgitemahadith").vw.setTop((int)((0.64d) * height));
        views.get("imgitemahadith").vw.setHeight((int)((0.72d) * height - ((0.64d) * height)));
        views.get("imgitemahadith").vw.setWidth((int)(views.get("imgitemahadith").vw.getHeight() * 4.8d));
        views.get("imgitemahadith").vw.setLeft((int)((0.5d) * width - views.get("imgitemahadith").vw.getWidth() / 2));
        // The middle icon of the bottom row spans 80% to 91% of the height; dividing its height by
        // 1.392 makes it narrower than tall.
        views.get("imgziarat").vw.setTop((int)((0.8d) * height));
        views.get("imgziarat").vw.setHeight((int)((0.91d) * height - ((0.8d) * height)));
        views.get("imgziarat").vw.setWidth((int)(views.get("imgziarat").vw.getHeight() / (double)1.392));
        views.get("imgziarat").vw.setLeft((int)((0.5d) * width - views.get("imgziarat").vw.getWidth() / 2));
        // It starts 1.5% lower than imgziarat and is placed 16*scale pixels to its right, so
        // imgziarat must be placed first.
        views.get("imgcoment").vw.setTop((int)((0.815d) * height));
        views.get("imgcoment").vw.setHeight((int)((0.925d) * height - ((0.815d) * height)));
        views.get("imgcoment").vw.setWidth((int)(views.get("imgcoment").vw.getHeight() / (double)1.392));
        views.get("imgcoment").vw.setLeft((int)(views.get("imgziarat").vw.getLeft() + views.get("imgziarat").vw.getWidth() + 16d * scale));
        // Copies imgcoment's top and height, since the height expression reduces to imgcoment's
        // height, and sits 16*scale left of imgziarat.
        views.get("imgother").vw.setTop(views.get("imgcoment").vw.getTop());
        views.get("imgother").vw.setHeight((int)(views.get("imgcoment").vw.getTop() + views.get("imgcoment").vw.getHeight() - views.get("imgcoment").vw.getTop()));
        views.get("imgother").vw.setWidth((int)(views.get("imgother").vw.getHeight() / (double)1.392));
        views.get("imgother").vw.setLeft((int)(views.get("imgziarat").vw.getLeft() - 16d * scale - views.get("imgother").vw.getWidth()));
        // A full-width strip covering the bottom 8% of the height.
        views.get("lblupdate").vw.setLeft(0);
        views.get("lblupdate").vw.setWidth((int)(((1.0d) * width) - 0.0d));
        views.get("lblupdate").vw.setTop((int)((0.92d) * height));
        views.get("lblupdate").vw.setHeight((int)(((1.0d) * height) - ((0.92d) * height)));
        // Covers the whole screen.
        views.get("pnlexit").vw.setLeft(0);
        views.get("pnlexit").vw.setWidth((int)(((1.0d) * width) - 0.0d));
        views.get("pnlexit").vw.setTop(0);
        views.get("pnlexit").vw.setHeight((int)(((1.0d) * height) - 0.0d));
        // The dialog is 80% of the width wide and a fixed 200*scale tall. The top is computed
        // after the height so that the dialog is vertically centred.
        views.get("panel1").vw.setLeft((int)((0.1d) * width));
        views.get("panel1").vw.setWidth((int)((0.9d) * width - ((0.1d) * width)));
        views.get("panel1").vw.setHeight((int)(200d * scale));
        views.get("panel1").vw.setTop((int)((0.5d) * height - views.get("panel1").vw.getHeight() / 2));
        // Measured from panel1's own width and height, not the screen's: a button one third of the
        // dialog wide, inset 24*scale from the left and bottom. With scale 2 the height is 72 and
        // the top is 400 - 48 - 72 = 280.
        views.get("lblexit").vw.setWidth((int)(views.get("panel1").vw.getWidth() / (double)3));
        views.get("lblexit").vw.setLeft((int)(24d * scale));
        views.get("lblexit").vw.setHeight((int)(36d * scale));
        views.get("lblexit").vw.setTop((int)(views.get("panel1").vw.getHeight() - (24d * scale) - views.get("lblexit").vw.getHeight()));
        // Same size and bottom inset as lblexit, but aligned 24*scale from the dialog's right
        // edge.
        views.get("lblcoment").vw.setWidth((int)(views.get("panel1").vw.getWidth() / (double)3));
        views.get("lblcoment").vw.setLeft((int)(views.get("panel1").vw.getWidth() - (24d * scale) - views.get("lblcoment").vw.getWidth()));
        views.get("lblcoment").vw.setHeight((int)(36d * scale));
        views.get("lblcoment").vw.setTop((int)(views.get("panel1").vw.getHeight() - (24d * scale) - views.get("lblcoment").vw.getHeight()));
        // Fills the dialog above the buttons with 16*scale side margins and 8*scale vertical
        // margins, so lblexit must be placed first. With scale 2 the top is 16 and the height is
        // 280 - 16 - 16 = 248.
        views.get("label1").vw.setLeft((int)(16d * scale));
        views.get("label1").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (16d * scale) - (16d * scale)));
        views.get("label1").vw.setTop((int)(8d * scale));
        views.get("label1").vw.setHeight((int)(views.get("lblexit").vw.getTop() - (8d * scale) - (8d * scale)));
    }
}
