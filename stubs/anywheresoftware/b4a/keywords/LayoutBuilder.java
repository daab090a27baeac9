// Stand-in for the B4A runtime's LayoutBuilder. Layouts are assets named <name>.bal in a plain
// text form of this stand-in's own, one view a line:
//   name Type parent left top width height [key=value ...] [text=rest of the line]
// Type is Panel, Label, ImageView or ScrollView; parent is "-" for the activity or a panel's
// name; sizes are in dip. Keys: visible, event, tag, color (background) and textcolor
// (#AARRGGBB), textsize, gravity (center). An ImageView's text is drawn
// over its colour as a placeholder word. Each view is bound to the module's field _<name>,
// <event>_click is wired when that sub exists, and the designer script
// <package>.designerscripts.LS_<name>.LS_general runs last when that class exists.
package anywheresoftware.b4a.keywords;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static int screenWidth, screenHeight;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Grows every view by 1 + rate * ((width + height) / (320 + 430 dip) - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double d = Common.Density;
        double s = 1 + scaleRate * ((screenWidth + screenHeight) / ((320 + 430) * d) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * s));
            v.vw.setTop((int) (v.vw.getTop() * s));
            v.vw.setWidth((int) (v.vw.getWidth() * s));
            v.vw.setHeight((int) (v.vw.getHeight() * s));
            if (v.vw.getObject() instanceof TextView) {
                TextView tv = (TextView) v.vw.getObject();
                tv.setTextSize(0, (float) (tv.getTextSize() * s));
            }
        }
    }

    /** Builds the layout's views into parent and binds them to module's fields. */
    public static void loadLayout(String name, BA ba, BALayout parent, Object module) throws Exception {
        name = name.toLowerCase(BA.cul);
        float d = Common.Density;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        HashMap<String, BALayout> panels = new HashMap<String, BALayout>();
        InputStream in = BA.applicationContext.getAssets().open(name + ".bal");
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String text = null;
            int ti = line.indexOf(" text=");
            if (ti >= 0) {
                text = line.substring(ti + 6);
                line = line.substring(0, ti);
            }
            String[] f = line.split("\\s+");
            HashMap<String, String> props = new HashMap<String, String>();
            for (int i = 7; i < f.length; i++)
                props.put(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
            View v = create(f[0], f[1], props, text, panels, ba);
            BALayout p = f[2].equals("-") ? parent : panels.get(f[2]);
            p.addView(v, new BALayout.LayoutParams((int) (Integer.parseInt(f[3]) * d), (int) (Integer.parseInt(f[4]) * d),
                    (int) (Integer.parseInt(f[5]) * d), (int) (Integer.parseInt(f[6]) * d)));
            ConcreteViewWrapper cw = new ConcreteViewWrapper();
            cw.setObject(v);
            views.put(f[0], new ViewWrapperAndAnchor(cw));
            bind(module, f[0], v);
        }
        r.close();
        screenWidth = parent.getWidth();
        screenHeight = parent.getHeight();
        try {
            Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + name);
            script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, screenWidth, screenHeight, d);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script keeps its own positions
        }
    }

    private static View create(String name, String type, HashMap<String, String> p, String text, HashMap<String, BALayout> panels, final BA ba) {
        View v;
        if (type.equals("Panel")) {
            BALayout l = new BALayout(ba.context);
            panels.put(name, l);
            v = l;
        } else if (type.equals("ScrollView")) {
            ScrollView sv = new ScrollView(ba.context);
            BALayout inner = new BALayout(ba.context);
            sv.addView(inner, new android.widget.FrameLayout.LayoutParams(-1, -2));
            panels.put(name, inner);
            v = sv;
        } else if (type.equals("ImageView")) {
            ImageView iv = new ImageView(ba.context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (text != null)
                iv.setImageDrawable(new WordDrawable(text));
            v = iv;
        } else {
            TextView tv = new TextView(ba.context);
            if (text != null)
                tv.setText(text);
            tv.setTextColor(Color.parseColor(p.containsKey("textcolor") ? p.get("textcolor") : "#FF000000"));
            if (p.containsKey("textsize"))
                tv.setTextSize(Float.parseFloat(p.get("textsize")));
            if ("center".equals(p.get("gravity")))
                tv.setGravity(Gravity.CENTER);
            v = tv;
        }
        if (p.containsKey("color"))
            v.setBackgroundColor(Color.parseColor(p.get("color")));
        if ("false".equals(p.get("visible")))
            v.setVisibility(View.INVISIBLE);
        v.setTag(p.containsKey("tag") ? p.get("tag") : "");
        final String event = p.get("event");
        // This stub sets only a click listener. In B4A, the designer's event name also receives
        // the view type's other events, such as LongClick.
        if (event != null && ba.subExists(event + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent2(view, false, event + "_click", false);
                }
            });
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static void bind(Object module, String name, View v) throws Exception {
        Field f;
        try {
            f = module.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return;
        }
        ViewWrapper<View> w = (ViewWrapper<View>) f.get(module);
        if (w == null)
            f.set(module, w = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance());
        w.setObject(v);
    }

    /** A placeholder image: the view's word, centred over its background colour. */
    static class WordDrawable extends Drawable {
        private final String word;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WordDrawable(String word) {
            this.word = word;
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            paint.setTextSize(getBounds().height() / 3f);
            paint.setTextSize(Math.min(paint.getTextSize(), paint.getTextSize() * getBounds().width() * 0.9f / paint.measureText(word)));
            canvas.drawText(word, getBounds().exactCenterX(), getBounds().exactCenterY() + paint.getTextSize() / 3, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
