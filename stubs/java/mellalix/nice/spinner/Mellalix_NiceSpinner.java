// Stand-in for the NiceSpinner library: a designer text view that drops down its item list and raises <event>_itemclick.
package mellalix.nice.spinner;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * The view shows the first item, then the chosen one. A tap drops down every item in a ListPopupWindow; choosing one raises
 * <event>_itemclick(position, value), position being the item's index.
 */
public class Mellalix_NiceSpinner extends ViewWrapper<TextView> implements Common.DesignerCustomView {
    private final ArrayList<String> items = new ArrayList<>();
    private int listTextColor = 0xff303030;
    private float listTextSize = 14;

    @Override
    protected TextView createView(Context context) {
        TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setOnClickListener(v -> showList());
        return view;
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    public void Add(String item) {
        items.add(item);
    }

    public void Clear() {
        items.clear();
        getObject().setText("");
    }

    /** Shows the items: the first one in the view, all of them in the list, with this text colour and size. */
    public void Show(int textColor, float textSize) {
        listTextColor = textColor;
        listTextSize = textSize;
        getObject().setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }

    private void showList() {
        if (items.isEmpty()) return;
        final TextView view = getObject();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<>(items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(listTextColor);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, listTextSize);
                row.setTypeface(view.getTypeface());
                row.setGravity(view.getGravity());
                return row;
            }
        };
        final ListPopupWindow popup = new ListPopupWindow(view.getContext());
        popup.setAnchorView(view);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, row, position, id) -> {
            String value = items.get(position);
            popup.dismiss();
            view.setText(value);
            ba.raiseEvent(view, eventName + "_itemclick", position, value);
        });
        popup.show();
    }
}
