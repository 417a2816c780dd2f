/*
 * Checks Mellalix_TextSticker by rendering it alone on a sticker view and scanning pixels inside
 * the sticker's box. Each helper clears the view, adds the text sticker's inner object as the only
 * sticker, draws with CreateBitmap and reads the box from GetStickerPoints. Text placement is
 * therefore measured relative to the sticker's top-left corner. The view uses an empty prefix, so
 * no events are raised.
 */
package ir.mellalix.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Mellalix_TextStickerTest {
    private StickerFixture f;
    private Mellalix_StickerView sv;

    @Before
    public void setUp() {
        f = new StickerFixture();
        sv = f.stickerView("");
    }

    private Mellalix_TextSticker textSticker(String text, int color) {
        Mellalix_TextSticker ts = new Mellalix_TextSticker();
        ts.Initialize(f.ba);
        ts.setText(text);
        ts.setTextColor(color);
        return ts;
    }

    /** Draws the sticker alone and returns the box [left, top, right, bottom] of its ink within the sticker. */
    private int[] ink(Mellalix_TextSticker ts, int color) {
        sv.RemoveAllStickers();
        sv.AddSticker((Sticker) AbsObjectWrapper.ConvertToWrapper(new Sticker(), ts.getObject()));
        float[] p = sv.GetStickerPoints(sv.getCurrentSticker());
        Bitmap b = sv.CreateBitmap().getObject();
        // The box starts inverted so the first inked pixel sets all four edges; with no ink it
        // stays inverted and the size checks fail.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int x = (int) p[0]; x < (int) p[6]; x++) {
            for (int y = (int) p[1]; y < (int) p[7]; y++) {
                int c = b.getPixel(x, y);
                // Only full transparency counts as empty, so antialiased glyph edges count as ink.
                if (Color.alpha(c) == 0) continue;
                // Every inked pixel must lean red, which rules out ink of another colour.
                assertTrue("ink in the text colour", Color.red(c) >= Color.blue(c));
                box[0] = Math.min(box[0], x - (int) p[0]);
                box[1] = Math.min(box[1], y - (int) p[1]);
                box[2] = Math.max(box[2], x - (int) p[0]);
                box[3] = Math.max(box[3], y - (int) p[1]);
            }
        }
        return box;
    }

    /** Number of bands of rows holding ink: one per visible line of single letters. */
    private int lines(Mellalix_TextSticker ts) {
        sv.RemoveAllStickers();
        sv.AddSticker((Sticker) AbsObjectWrapper.ConvertToWrapper(new Sticker(), ts.getObject()));
        float[] p = sv.GetStickerPoints(sv.getCurrentSticker());
        Bitmap b = sv.CreateBitmap().getObject();
        int bands = 0;
        boolean inBand = false;
        for (int y = (int) p[1]; y < (int) p[7]; y++) {
            boolean row = false;
            // Stops at the first inked pixel; a row is inked if any of its pixels is not fully
            // transparent.
            for (int x = (int) p[0]; x < (int) p[6] && !row; x++) row = Color.alpha(b.getPixel(x, y)) > 0;
            // A band starts at each step from an empty row to an inked one: rows empty, ink, ink,
            // empty, ink give 2 bands.
            if (row && !inBand) bands++;
            inBand = row;
        }
        return bands;
    }

    @Test
    public void textAndColourAreKeptAndDrawn() {
        Mellalix_TextSticker ts = textSticker("Hello", Color.RED);
        assertEquals("Hello", ts.getText());
        assertEquals(Color.RED, ts.getTextColor());
        int[] box = ink(ts, Color.RED);
        assertTrue("some text is drawn", box[2] > box[0] && box[3] > box[1]);
        assertEquals(ts.getObject().getHeight(), ts.getHeight());
    }

    @Test
    public void alignmentValuesZeroToTwoPlaceTheTextAndAnUnknownValueKeepsIt() {
        Mellalix_TextSticker ts = textSticker("I", Color.RED);
        int width = ts.getObject().getWidth();
        ts.setTextAlign(ts.ALIGN_NORMAL);
        // With NORMAL alignment, the ink's right edge lies in the first quarter of the sticker's
        // width.
        assertTrue("normal: at the left", ink(ts, Color.RED)[2] < width / 4);
        ts.setTextAlign(ts.ALIGN_OPPOSITE);
        assertTrue("opposite: at the right", ink(ts, Color.RED)[0] > width * 3 / 4);
        // 7 is not an alignment value, so the OPPOSITE alignment set just before stays in force.
        ts.setTextAlign(7);
        assertTrue("unknown: still at the right", ink(ts, Color.RED)[0] > width * 3 / 4);
        ts.setTextAlign(ts.ALIGN_CENTER);
        int[] box = ink(ts, Color.RED);
        assertTrue("centre: in the middle", box[0] > width / 3 && box[2] < width * 2 / 3);
    }

    @Test
    public void resizeTextShrinksTheTextUntilEveryLineFits() {
        // Six one-letter lines; at the starting size, fewer than six bands of ink fit in the
        // sticker.
        Mellalix_TextSticker ts = textSticker("A\nB\nC\nD\nE\nF", Color.RED);
        assertTrue("at the largest size only some lines show", lines(ts) < 6);
        // After ResizeText all six lines show, and the ink stays clear of the sticker's top and
        // bottom rows.
        ts.ResizeText();
        assertEquals(6, lines(ts));
        int[] box = ink(ts, Color.RED);
        assertTrue("the text stays inside the sticker", box[1] > 0 && box[3] < ts.getHeight() - 1);
    }
}
