// Stand-in for the RecyclerView wrapper library: a RecyclerView of panels in optional CardViews, filled through events.
package wir.mellalix.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Raises <event>_getitemcount (returns the count), <event>_oncreateviewholder(panel, viewType),
 * <event>_onbindviewholder(panel, position) and <event>_itemclick(panel, position).
 */
public class Mellalix_LayoutView extends AbsObjectWrapper<RecyclerView> {
    private BA ba;
    private String eventName;
    private boolean horizontal, rtl;
    private boolean card;
    private float radius, elevation;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private ItemAdapter adapter;

    public Builder Initializer(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return new Builder();
    }

    public class Builder {
        /** A linear list (vertical unless Horizontal is called). */
        public Builder ListView() {
            horizontal = false;
            return this;
        }

        public Builder Horizontal() {
            horizontal = true;
            return this;
        }

        /** Items start at the right. */
        public Builder RTL() {
            rtl = true;
            return this;
        }

        public void Build() {
            RecyclerView list = new RecyclerView(ba.context);
            list.setLayoutManager(new LinearLayoutManager(ba.context,
                    horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
            if (rtl) list.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            setObject(list);
        }
    }

    /** Puts every item in a CardView. */
    public CardBuilder CardView() {
        card = true;
        return new CardBuilder();
    }

    public class CardBuilder {
        public CardBuilder Radius(int px) {
            radius = px;
            return this;
        }

        public CardBuilder CardElevation(int px) {
            elevation = px;
            return this;
        }

        public CardBuilder Margins(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }
    }

    public void setHasFixedSize(boolean fixed) {
        getObject().setHasFixedSize(fixed);
    }

    /** Attaches the items; later calls reload them. */
    public void Show() {
        if (adapter == null) {
            adapter = new ItemAdapter();
            getObject().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final PanelWrapper panel;

        Holder(View item, PanelWrapper panel) {
            super(item);
            this.panel = panel;
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<Holder> {
        private int count;

        /** The last count stays when the event is not answered (its activity is paused): the items stay. */
        @Override
        public int getItemCount() {
            Object answer = ba.raiseEvent(getObject(), eventName + "_getitemcount");
            if (answer instanceof Number)
                count = ((Number) answer).intValue();
            return count;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, "");
            ItemFrame frame = new ItemFrame(context);
            frame.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, parent.getWidth(), parent.getHeight()));
            // The handler adds the item's views and sets the panel's size.
            ba.raiseEvent(getObject(), eventName + "_oncreateviewholder", panel, viewType);
            View item = frame;
            if (card) {
                CardView cardView = new CardView(context);
                cardView.setRadius(radius);
                cardView.setCardElevation(elevation);
                cardView.addView(frame, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                item = cardView;
            }
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            item.setLayoutParams(params);
            final Holder holder = new Holder(item, panel);
            item.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    ba.raiseEvent(v, eventName + "_itemclick", holder.panel, position);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ba.raiseEvent(getObject(), eventName + "_onbindviewholder", holder.panel, position);
        }
    }

    /** Holds the item panel at (0, 0) and takes the size the panel's layout params give it. */
    private static class ItemFrame extends ViewGroup {
        ItemFrame(Context context) {
            super(context);
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p != null;
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            View child = getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(spec(lp.width, widthSpec), spec(lp.height, heightSpec));
            setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
        }

        private static int spec(int size, int parentSpec) {
            return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : parentSpec;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
