// Stand-in for B4A's runtime: string helpers (URL encoding, text measuring).
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {
    public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, charset);
    }

    /** Height in px of text laid out in the label's width (less padding) with its paint and spacing. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        int w = tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : tv.getWidth();
        w = Math.max(1, w - tv.getPaddingLeft() - tv.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
    }
}
