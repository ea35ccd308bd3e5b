/*
 * A drawn vertical picker. Touch drags move a pixel offset, and each full item height crossed
 * steps the current index round the adapter's items. On release, settle snaps to the nearest item
 * and animates the rest of the offset back to zero through SettleListener. onDraw paints the
 * current item and its neighbours around the middle row from currentItem and offset, and
 * changeCurrent tells listeners each time the index changes.
 */
package com.dalralor.sports.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker showing five items; dragging moves the current item, which sits in the middle row.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private static final long SETTLE_DURATION = 300L;

    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint linePaint = new Paint();

    /**
     * 18sp text times 2.2, e.g. 79px where 18sp is 36px; this is one row of the wheel and the unit
     * of every step.
     */
    private final int itemHeight;

    private final int defaultWidth;

    private ArrayWheelAdapter adapter;

    /**
     * Within 0 to count-1 while the adapter has items, and 0 while there are none.
     */
    private int currentItem;

    private Interpolator interpolator;

    /** Drag offset of the items in px; positive moves them down. Kept within one item height. */
    float offset;

    private float lastY;

    private ValueAnimator settleAnimator;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm);
        itemHeight = Math.round(textSize * 2.2f);
        defaultWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm));
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(0xFF999999);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize * 1.25f);
        currentPaint.setColor(0xFF333333);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1f, dm.density));
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // An index beyond the new item count falls back to 0, as any index does when the new
        // adapter is empty or null. This reset does not notify listeners.
        if (currentItem >= getCount()) {
            currentItem = 0;
        }
        stopSettle();
        offset = 0;
        invalidate();
    }

    /**
     * Wraps an index out of range.
     */
    public void setCurrentItem(int index) {
        if (getCount() == 0) {
            return;
        }
        stopSettle();
        offset = 0;
        // Goes through changeCurrent, so listeners hear of it only when the wrapped index differs
        // from the current one.
        changeCurrent(wrap(index));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Every caller asks for a cyclic wheel, and the wheel always wraps.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            // Iterates over a copy, so a listener that adds another listener during the callback
            // does not disturb the loop.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * The index within the items, counted round from either end; the wheel always wraps.
     */
    private int wrap(int index) {
        int count = getCount();
        // Adding count before the second modulo turns Java's negative remainders positive. With 5
        // items, -1 gives (-1 + 5) % 5 = 4 and 7 gives (2 + 5) % 5 = 2. count must be above zero,
        // which every caller checks first.
        return (index % count + count) % count;
    }

    /**
     * Moves the current item by delta (+1 or -1).
     */
    private void step(int delta) {
        changeCurrent(wrap(currentItem + delta));
    }

    private void scrollBy(float dy) {
        offset += dy;
        // Each full item height of offset becomes one step. With itemHeight 50, an offset of 40
        // plus dy 30 makes 70, which steps back one item and leaves 20.
        while (offset >= itemHeight) {
            step(-1);
            offset -= itemHeight;
        }
        while (offset <= -itemHeight) {
            step(1);
            offset += itemHeight;
        }
        invalidate();
    }

    private void settle() {
        // Past half an item, the neighbouring item is taken. With itemHeight 50, an offset of 30
        // steps back one and leaves -20, which the animation brings to 0, while an offset of 20
        // stays on the current item and animates from 20.
        if (offset > itemHeight / 2f) {
            step(-1);
            offset -= itemHeight;
        } else if (offset < -itemHeight / 2f) {
            step(1);
            offset += itemHeight;
        }
        if (offset == 0) {
            invalidate();
            return;
        }
        // Animates from the remaining offset to 0; SettleListener writes each frame's value into
        // offset and redraws.
        settleAnimator = ValueAnimator.ofFloat(offset, 0f);
        settleAnimator.setDuration(SETTLE_DURATION);
        if (interpolator != null) {
            settleAnimator.setInterpolator(interpolator);
        }
        settleAnimator.addUpdateListener(new SettleListener(this));
        settleAnimator.start();
    }

    private void stopSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass on when the wheel is disabled or has nothing to show.
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap-back, so dragging continues from the offset where it
                // was.
                stopSettle();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is 100dp only when unconstrained; otherwise the offered size is used. Height is
        // five rows unless the parent fixes it exactly.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? defaultWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * VISIBLE_ITEMS;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int count = getCount();
        // half is 3, so seven rows are drawn: one more above and below the five visible ones, to
        // fill the edges while offset shifts them.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; count > 0 && i <= half; i++) {
            String text = adapter.getItem(wrap(currentItem + i));
            Paint paint = i == 0 ? currentPaint : itemPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the text vertically on its row's
            // middle line.
            float y = centerY + i * itemHeight + offset - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, y, paint);
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
