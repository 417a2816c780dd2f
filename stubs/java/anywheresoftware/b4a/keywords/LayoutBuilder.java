// Stand-in for B4A's runtime: the layout loader (assets/<name>.bal), autoscale and designer-script runner.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Layout files are JSON: {"views":[{"name","type","event","left","top","width","height","color",
 * "text","textSize","textColor","gravity","visible","children":[...]}]}, positions in dip on a
 * 320 x 480 design. An ImageView may name an asset "image"; a SeekBar may have "max" and "value";
 * ScrollView and HorizontalScrollView take "innerHeight" / "innerWidth" (dip).
 */
public class LayoutBuilder {
    public static final String SCRIPTS_PACKAGE = "com.altavio.vbm.designerscripts";
    /**
     * The stub has one fixed design size, while B4A layout files can hold several variants and its
     * runtime picks the variant closest to the device.
     */
    public static final int DESIGN_WIDTH = 320, DESIGN_HEIGHT = 480;

    private static double scaleRate;
    /** Screen size in dip, taken when a layout is loaded; scaleAll compares it with the design. */
    private static double screenWidthDip = DESIGN_WIDTH, screenHeightDip = DESIGN_HEIGHT;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * The autoscale factor: 1 on the 320 x 480 design and growing with the screen size,
     * 1 + rate * ((width + height) / (320 + 480) - 1), sizes in dip.
     */
    public static double autoScale() {
        return 1 + scaleRate * ((screenWidthDip + screenHeightDip) / (DESIGN_WIDTH + DESIGN_HEIGHT) - 1);
    }

    /** Multiplies every view's left, top, width and height by the autoscale factor. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = autoScale();
        if (f == 1) return;
        // Only position and size are scaled here, while B4A's AutoScaleAll also scales the text
        // size of views that show text.
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.setLeft((int) (w.getLeft() * f));
            w.setTop((int) (w.getTop() * f));
            w.setWidth((int) (w.getWidth() * f));
            w.setHeight((int) (w.getHeight() * f));
        }
    }

    /**
     * Creates the views of assets/<name lower-case>.bal in parent, sets the module's _<view name>
     * fields, and runs the layout's designer script with the parent's size in px.
     */
    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) {
        String text;
        try {
            // This stub parses the file as JSON text, while layout files made by B4A's designer
            // are in a binary format.
            text = File.ReadString(File.getDirAssets(), name.toLowerCase(BA.cul) + ".bal");
        } catch (Exception e) {
            throw new RuntimeException("layout " + name + ": " + e, e);
        }
        return loadLayoutText(text, name, ba, parent);
    }

    /** Same as loadLayout, with the layout's JSON text given instead of read from the assets. */
    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayoutText(String json, String name, BA ba, ViewGroup parent) {
        String lower = name.toLowerCase(BA.cul);
        try {
            JSONObject root = new JSONObject(json);
            DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
            screenWidthDip = dm.widthPixels / Common.Density;
            screenHeightDip = dm.heightPixels / Common.Density;
            LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
            addViews(root.getJSONArray("views"), ba, parent, views);
            runScript(lower, views, size(parent, true), size(parent, false), Common.Density);
            return views;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("layout " + name + ": " + e, e);
        }
    }

    /** The size set in the parent's layout params, else its measured size. */
    private static int size(View parent, boolean width) {
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        return s > 0 ? s : width ? parent.getWidth() : parent.getHeight();
    }

    private static void runScript(String lower, LinkedHashMap<String, ViewWrapperAndAnchor> views,
                                  int width, int height, float density) throws Exception {
        Class<?> script;
        try {
            script = Class.forName(SCRIPTS_PACKAGE + ".LS_" + lower);
        } catch (ClassNotFoundException e) {
            return;
        }
        // Only LS_general is looked up; designer scripts generated by B4A also have a method for
        // each layout variant, which this stub never calls.
        Method m = script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
        try {
            m.invoke(null, views, width, height, density);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception) throw (Exception) c;
            throw (Error) c;
        }
    }

    private static int dip(JSONObject v, String key, double def) {
        return Common.DipToCurrent((int) Math.round(v.optDouble(key, def)));
    }

    private static void addViews(JSONArray list, BA ba, ViewGroup parent,
                                 LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            String name = v.getString("name").toLowerCase(BA.cul);
            String type = v.optString("type", "Panel");
            String event = v.optString("event", name);
            int left = dip(v, "left", 0), top = dip(v, "top", 0);
            int width = dip(v, "width", 0), height = dip(v, "height", 0);
            ViewWrapper<?> vw;
            ViewGroup inner = null;
            switch (type) {
                case "Panel": {
                    PanelWrapper p = new PanelWrapper();
                    p.Initialize(ba, event);
                    inner = p.getObject();
                    vw = p;
                    break;
                }
                case "Label":
                    vw = new LabelWrapper();
                    vw.Initialize(ba, event);
                    break;
                case "Button":
                    vw = new ButtonWrapper();
                    vw.Initialize(ba, event);
                    break;
                case "ImageView":
                    vw = new ImageViewWrapper();
                    vw.Initialize(ba, event);
                    break;
                case "EditText":
                    vw = new EditTextWrapper();
                    vw.Initialize(ba, event);
                    break;
                case "SeekBar":
                    vw = new SeekBarWrapper();
                    vw.Initialize(ba, event);
                    break;
                case "ScrollView": {
                    ScrollViewWrapper s = new ScrollViewWrapper();
                    s.Initialize(ba, event);
                    s.getPanel().setHeight(dip(v, "innerHeight", v.optDouble("height", 0)));
                    inner = s.getPanel().getObject();
                    vw = s;
                    break;
                }
                case "HorizontalScrollView": {
                    HorizontalScrollViewWrapper s = new HorizontalScrollViewWrapper();
                    s.Initialize(ba, dip(v, "innerWidth", v.optDouble("width", 0)), event);
                    inner = s.getPanel().getObject();
                    vw = s;
                    break;
                }
                default:
                    vw = customView(type, v, ba, event, parent, new BALayout.LayoutParams(left, top, width, height));
                    break;
            }
            // bound first: events that the designer properties raise may read the field
            setModuleField(ba, name, vw);
            if (!(vw instanceof Common.DesignerCustomView)) {
                parent.addView(vw.getObject(), new BALayout.LayoutParams(left, top, width, height));
                applyProps(vw, v);
            }
            views.put(name, new ViewWrapperAndAnchor(vw));
            if (inner != null && v.has("children")) addViews(v.getJSONArray("children"), ba, inner, views);
        }
    }

    private static void applyProps(ViewWrapper<?> vw, JSONObject v) throws Exception {
        if (v.has("color")) vw.setColor(Color.parseColor(v.optString("color")));
        if (vw instanceof TextViewWrapper) {
            TextViewWrapper<?> t = (TextViewWrapper<?>) vw;
            if (v.has("text")) t.setText(v.optString("text"));
            if (v.has("textSize")) t.setTextSize((float) v.optDouble("textSize"));
            if (v.has("textColor")) t.setTextColor(Color.parseColor(v.optString("textColor")));
            if (v.has("gravity")) t.setGravity(v.optInt("gravity"));
        } else if (vw instanceof ImageViewWrapper) {
            if (v.has("image")) {
                CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
                b.Initialize(File.getDirAssets(), v.optString("image"));
                vw.SetBackgroundImageNew(b.getObject());
            }
            if (v.has("gravity")) ((ImageViewWrapper) vw).setGravity(v.optInt("gravity"));
        } else if (vw instanceof SeekBarWrapper) {
            if (v.has("max")) ((SeekBarWrapper) vw).setMax(v.optInt("max"));
            if (v.has("value")) ((SeekBarWrapper) vw).setValue(v.optInt("value"));
        }
        if (v.has("visible")) vw.setVisible(v.optBoolean("visible", true));
    }

    /**
     * A custom view: a base panel is put at the view's place, then the wrapper named by type is
     * initialised and DesignerCreateView puts its view in place of the base.
     */
    private static ViewWrapper<?> customView(String type, JSONObject v, BA ba, String event, ViewGroup parent,
                                             BALayout.LayoutParams lp) throws Exception {
        Object o = Class.forName(type).getDeclaredConstructor().newInstance();
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        parent.addView(base.getObject(), lp);
        LabelWrapper lw = new LabelWrapper();
        lw.Initialize(ba, "");
        applyProps(lw, v);
        Map props = new Map();
        props.Initialize();
        for (Iterator<String> it = v.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!key.equals("children")) props.Put(key, v.get(key));
        }
        Common.DesignerCustomView cv = (Common.DesignerCustomView) o;
        cv._initialize(ba, null, event);
        cv.DesignerCreateView(base, lw, props);
        return (ViewWrapper<?>) o;
    }

    /** Sets field _<name> of the class instance (or the activity) when its type accepts vw. */
    private static void setModuleField(BA ba, String name, ViewWrapper<?> vw) throws IllegalAccessException {
        Object target = ba.eventTarget != null ? ba.eventTarget : ba.activity;
        if (target == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("_" + name);
                if (f.getType().isInstance(vw)) {
                    f.setAccessible(true);
                    f.set(Modifier.isStatic(f.getModifiers()) ? null : target, vw);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }
}
