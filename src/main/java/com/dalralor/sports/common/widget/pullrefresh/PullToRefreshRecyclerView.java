/*
 * Pull-to-refresh container whose content is a RecyclerView it creates itself. It answers the base
 * class's edge checks from the layout manager's visible positions. A first visible position at or
 * before 0 means top, and a last visible position equal to the last adapter index means bottom.
 * Linear, grid and staggered grid managers are handled; any other manager, including none, throws,
 * so a layout manager must be set before touch handling asks for the edges.
 */
package com.dalralor.sports.common.widget.pullrefresh;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.dalralor.sports.util.LogUtil;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new RecyclerView(context);
        // Below the header and footer, so they draw over the list.
        addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Smallest of the per-span first positions; for example, [3, 0, 5] gives 0, so the grid counts
     * as at the top only when item 0, or no item, is first in some span.
     */
    private int findMin(int[] staggeredManagerOut) {

        int min = staggeredManagerOut[0];

        for (int value : staggeredManagerOut) {
            if (value < min) {
                min = value;
            }
        }

        return min;
    }

    /**
     * Largest of the per-span last positions, compared against the last adapter index.
     */
    private int findMax(int[] staggeredManagerOut) {

        int max = staggeredManagerOut[0];

        for (int value : staggeredManagerOut) {
            if (value > max) {
                max = value;
            }
        }

        return max;
    }

    @Override
    public boolean isAtTop() {
        RecyclerView.LayoutManager layoutManager = contentView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            // An empty list reports -1 (RecyclerView.NO_POSITION), which also counts as at the
            // top.
            return (firstVisibleItemPosition <= 0);
        } else if (layoutManager instanceof GridLayoutManager) {
            int firstVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            return (firstVisibleItemPosition <= 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int[] staggeredManagerOut = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(staggeredManagerOut);

            int firstVisibleItemPosition = findMin(staggeredManagerOut);

            return (firstVisibleItemPosition <= 0);
        } else {
            throw new IllegalArgumentException("暂不支持自定义布局");
        }
    }

    @Override
    public boolean isAtBottom() {
        RecyclerView.LayoutManager layoutManager = this.contentView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
            // With an empty adapter the last position is -1 and the item count minus one is also
            // -1, so an empty list also counts as at the bottom. The adapter is dereferenced, so
            // it must be set.
            return (lastVisibleItemPosition == contentView.getAdapter().getItemCount() - 1);
        } else if (layoutManager instanceof GridLayoutManager) {
            int lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
            return (lastVisibleItemPosition == contentView.getAdapter().getItemCount() - 1);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int[] staggeredManagerOut = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];

            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(staggeredManagerOut);

            int lastVisibleItemPosition = findMax(staggeredManagerOut);

            return (lastVisibleItemPosition == contentView.getAdapter().getItemCount() - 1);
        } else {
            throw new IllegalArgumentException("暂不支持自定义布局");
        }
    }

    /**
     * Any exception thrown while restoring saved state is logged and swallowed, so the view keeps
     * its current state instead of failing the restore.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try{
            super.onRestoreInstanceState(state);
        }catch(Exception e){
            LogUtil.error("PullToRefreshRecyclerView","PullToRefreshRecyclerView",e);
        }
    }
}
