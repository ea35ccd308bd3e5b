// Stand-in for android.support.v7.widget.RecyclerView (Android support library), written for this
// project: no recycling, every item gets its own view, vertical scrolling only.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    private LayoutManager layout;
    private Adapter adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private int contentHeight;
    private float downY;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager lm) {
        if (layout != null) {
            layout.rv = null;
        }
        layout = lm;
        if (lm != null) {
            lm.rv = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) {
            adapter.owner = null;
        }
        adapter = a;
        if (a != null) {
            a.owner = this;
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // The flag is ignored in this stub, unlike the support library's RecyclerView, which keeps it
    // and, when it is true, lets adapter updates avoid a full requestLayout.
    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return -1;
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        int n = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            // This stub creates every item with view type 0. The support library instead asks the
            // adapter's getItemViewType for each position and reuses holders of that type from its
            // pool.
            ViewHolder h = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(h, i);
            holders.add(h);
            addView(h.itemView);
        }
        requestLayout();
    }

    // This stub rebinds the changed holders at once. The support library only marks them, and
    // rebinds them during its next layout pass.
    void rebind(int start, int count) {
        int end = Math.min(holders.size(), start + count);
        for (int i = Math.max(0, start); i < end; i++) {
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
    }

    Rect insets(View child) {
        Rect sum = new Rect();
        Rect r = new Rect();
        for (ItemDecoration d : decorations) {
            r.setEmpty();
            d.getItemOffsets(r, child, this, state);
            sum.left += r.left;
            sum.top += r.top;
            sum.right += r.right;
            sum.bottom += r.bottom;
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        contentHeight = layout == null ? 0 : layout.measure(width);
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        int height = contentHeight;
        if (mode == MeasureSpec.EXACTLY) {
            height = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(contentHeight, size);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout != null) {
            layout.place();
        }
        scrollTo(getScrollX(), getScrollY());
    }

    // This stub scrolls to the clamped offset. The support library's RecyclerView.scrollTo only
    // logs a warning and leaves the position alone, so scrolling there goes through scrollBy or
    // scrollToPosition.
    @Override
    public void scrollTo(int x, int y) {
        int max = Math.max(0, contentHeight - getHeight());
        super.scrollTo(x, Math.max(0, Math.min(y, max)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            lastY = downY;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && contentHeight > getHeight()) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return Math.abs(ev.getY() - downY) > slop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return contentHeight > getHeight();
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (ev.getY() - lastY);
                lastY += dy;
                scrollBy(0, -dy);
                return true;
            default:
                return true;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView owner;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (owner != null) {
                owner.rebuild();
            }
        }

        public final void notifyItemRangeChanged(int start, int count) {
            if (owner != null) {
                owner.rebind(start, count);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;
        final List<Rect> frames = new ArrayList<>();

        /** Measures every child for the given width, records its frame; returns content height. */
        abstract int measure(int width);

        int count() {
            return rv == null ? 0 : rv.getChildCount();
        }

        /** Measures child i into a cell of the given width at (x, y); returns the cell height. */
        int cell(int i, int x, int y, int width) {
            View child = rv.getChildAt(i);
            Rect in = rv.insets(child);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int hs = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int w = Math.max(0, width - in.left - in.right);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
            int h = child.getMeasuredHeight();
            frames.add(new Rect(x + in.left, y + in.top, x + in.left + w, y + in.top + h));
            return in.top + h + in.bottom;
        }

        void place() {
            int n = Math.min(count(), frames.size());
            for (int i = 0; i < n; i++) {
                Rect f = frames.get(i);
                rv.getChildAt(i).layout(f.left, f.top, f.right, f.bottom);
            }
        }

        boolean visible(int i) {
            View c = rv.getChildAt(i);
            int top = rv.getScrollY();
            return c.getBottom() > top && c.getTop() < top + rv.getHeight();
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }
}
