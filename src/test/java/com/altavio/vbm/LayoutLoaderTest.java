/*
 * Robolectric tests on a fixed 360 x 640 dp xhdpi screen that load designer layouts into a plain
 * Activity whose content is a BALayout. setUp builds the process BA first, then the attached root
 * and an activity BA on top of both. The tests then check that the designer script, the autoscale
 * and the ProgressWheelWrapper custom view put views where the layout params and the laid-out
 * bounds agree.
 */
package com.altavio.vbm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import mjt.wrapper.ProgressWheelWrapper;

/** Designer layouts through the app's designer script and custom-view wrapper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutLoaderTest {
    private Activity activity;
    private BALayout root;
    private BA activityBA;

    /** An activity with a BALayout root and the two BAs, built as the activity shells build them. */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The process BA has no layout; the activity BA below takes it as its parent.
        BA processBA = new BA(activity.getApplicationContext(), null, null, "com.altavio.vbm", "com.altavio.vbm.stori");
        BALayout.setDeviceScale(activity.getResources().getDisplayMetrics().density);
        root = new BALayout(activity);
        activity.setContentView(root);
        // Idling the main looper lays out the root, so its width and height are non-zero when the
        // tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        activityBA = new BA(activity, root, processBA, "com.altavio.vbm", "com.altavio.vbm.stori");
    }

    /**
     * Checks both the BALayout params and the bounds after layout, so a view whose params are
     * right but which was never laid out still fails.
     */
    private static void assertPlaced(View v, int left, int top, int width, int height) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
        assertEquals("left", left, lp.left);
        assertEquals("top", top, lp.top);
        assertEquals("width", width, lp.width);
        assertEquals("height", height, lp.height);
        // the laid-out bounds follow the params
        assertEquals(left, v.getLeft());
        assertEquals(top, v.getTop());
        assertEquals(width, v.getWidth());
        assertEquals(height, v.getHeight());
    }

    @Test
    public void splashLayoutIsPlacedByItsDesignerScript() {
        int w = root.getWidth(), h = root.getHeight();
        assertTrue(w > 0 && h > 0);
        new ActivityWrapper(activityBA, "activity").LoadLayout("Splash", activityBA);
        shadowOf(Looper.getMainLooper()).idle();

        // Splash yields exactly three children, in the order title, image and text.
        assertEquals(3, root.getChildCount());
        TextView title = (TextView) root.getChildAt(0);
        ImageView image = (ImageView) root.getChildAt(1);
        TextView text = (TextView) root.getChildAt(2);
        assertEquals("vbm", title.getText().toString());

        // titlesplash: full width, 12% high, 12% from the top
        int titleTop = (int) (h * 0.12), titleHeight = (int) (h * 0.12);
        assertPlaced(title, 0, titleTop, w, titleHeight);
        // imageview1: 35% of the width, square, centred, 10% of the height below titlesplash
        int side = (int) (0.35 * w);
        // The left edge is half the width minus half the side, with the side halved as an integer:
        // for w = 720 the side is 252 and left is 360 - 126 = 234.
        assertPlaced(image, (int) (0.5 * w - side / 2), (int) (titleTop + titleHeight + h * 0.1), side, side);
        assertTrue(image.getBackground() instanceof BitmapDrawable);
        // lbltxt: from 70% to 80% of the height; left and width are the layout's 0 and 320 dip
        // after autoscale (rate 0.3), which the script leaves alone
        float density = activity.getResources().getDisplayMetrics().density;
        double screenDip = (w + h) / density;
        // Autoscale grows the designed size by 30% of the screen's excess over 320 + 480 dip: for
        // w + h = 2000 px at density 2, screenDip is 1000 and scale is 1 + 0.3 × 0.25 = 1.075.
        double scale = 1 + 0.3 * (screenDip / (320 + 480) - 1);
        // With a scale above 1 the autoscaled width differs from the plain 320 dip, so the check
        // can tell the two apart.
        assertTrue(scale > 1);
        // The height repeats the script's arithmetic, 80% minus 70% of the height cast once,
        // rather than the difference of two rounded values.
        assertPlaced(text, 0, (int) (h * 0.7), (int) (Common.DipToCurrent(320) * scale), (int) (0.8 * h - h * 0.7));
    }

    @Test
    public void progressWheelWrapperIsADesignerCustomView() {
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(activityBA, "panel");
        root.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, root.getWidth(), root.getHeight()));
        // One custom view of type ProgressWheelWrapper with sizes in dip; its name Wheel is looked
        // up below under the key "wheel", as loadLayoutText returns it.
        String layout = "{\"views\":[{\"name\":\"Wheel\",\"type\":\"mjt.wrapper.ProgressWheelWrapper\","
                + "\"left\":20,\"top\":30,\"width\":60,\"height\":50}]}";
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views =
                LayoutBuilder.loadLayoutText(layout, "wheeltest", activityBA, panel.getObject());
        shadowOf(Looper.getMainLooper()).idle();

        // the wheel took the base panel's place and size
        ViewGroup g = panel.getObject();
        assertEquals(1, g.getChildCount());
        ProgressWheel wheel = (ProgressWheel) g.getChildAt(0);
        // The designer's dip values come out converted to pixels.
        assertPlaced(wheel, Common.DipToCurrent(20), Common.DipToCurrent(30), Common.DipToCurrent(60), Common.DipToCurrent(50));
        ProgressWheelWrapper wrapper = (ProgressWheelWrapper) views.get("wheel").vw;
        assertNotNull(wrapper);
        assertEquals(Common.DipToCurrent(60), wrapper.getWidth());

        // its accessors move it through BALayout.LayoutParams
        wrapper.setLeft(100);
        wrapper.setTop(150);
        wrapper.setWidth(80);
        wrapper.setHeight(90);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving and resizing keep the same ProgressWheel instance in the panel.
        assertSame(wheel, g.getChildAt(0));
        assertPlaced(wheel, 100, 150, 80, 90);

        wrapper.spin();
        assertTrue(wheel.isSpinning() && wrapper.isSpinning());
        wrapper.stopSpinning();
        assertFalse(wheel.isSpinning() || wrapper.isSpinning());
        // the inherited view members and the getters reach the wheel
        wrapper.setVisible(false);
        // Hiding through the wrapper gives GONE, not INVISIBLE.
        assertEquals(View.GONE, wheel.getVisibility());
        wrapper.setBarWidth(7);
        wrapper.setRimColor(Color.RED);
        wrapper.setInstantProgress(0.5f);
        // The getters return the values the setters were given, boxed as Integer, Integer and
        // Float so that List equality compares them.
        assertEquals(List.of(7, Color.RED, 0.5f), List.of(wrapper.getBarWidth(), wrapper.getRimColor(), wrapper.getProgress()));
    }
}
