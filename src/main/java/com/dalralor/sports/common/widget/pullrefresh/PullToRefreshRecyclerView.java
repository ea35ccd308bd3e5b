package com.dalralor.sports.common.widget.pullrefresh;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ae;
import android.support.v7.widget.be;
import android.support.v7.widget.cb;
import android.support.v7.widget.z;

import com.dalralor.sports.util.LogUtil;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    /**
     * Expects at least one element; an empty array throws on index 0.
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
        // Each supported layout manager is asked for its first visible position; the list counts
        // as at top at position 0 or when nothing is visible (-1).
        be layoutManager = contentView.getLayoutManager();

        if (layoutManager instanceof ae) {
            int firstVisibleItemPosition = ((ae) layoutManager)
                    .j();
            return (firstVisibleItemPosition <= 0);
        } else if (layoutManager instanceof z) {
            int firstVisibleItemPosition = ((z) layoutManager)
                    .j();
            return (firstVisibleItemPosition <= 0);
        } else if (layoutManager instanceof cb) {

            // The array is sized by the manager's own count so one position per entry fits.
            int[] staggeredManagerOut = new int[((cb) layoutManager).g()];
            ((cb) layoutManager).a(staggeredManagerOut);

            int firstVisibleItemPosition = findMin(staggeredManagerOut);

            return (firstVisibleItemPosition <= 0);
        } else {
            // Any other layout manager is rejected here; touch handling calls this on every move,
            // so it throws during the gesture.
            throw new IllegalArgumentException("暂不支持自定义布局");
        }
    }

    @Override
    public boolean isAtBottom() {
        be layoutManager = this.contentView.getLayoutManager();

        if (layoutManager instanceof ae) {
            int lastVisibleItemPosition = ((ae) layoutManager)
                    .k();
            // Example: with 20 items, the bottom is reached only when position 19 is the last
            // visible one.
            return (lastVisibleItemPosition == contentView.getAdapter().a() - 1);
        } else if (layoutManager instanceof z) {
            int lastVisibleItemPosition = ((z) layoutManager)
                    .k();
            return (lastVisibleItemPosition == contentView.getAdapter().a() - 1);
        } else if (layoutManager instanceof cb) {

            int[] staggeredManagerOut = new int[((cb) layoutManager).g()];

            ((cb) layoutManager).b(staggeredManagerOut);

            int lastVisibleItemPosition = findMax(staggeredManagerOut);

            // The greatest last position over all entries is used, so the furthest-reaching entry
            // decides.
            return (lastVisibleItemPosition == contentView.getAdapter().a() - 1);
        } else {
            throw new IllegalArgumentException("暂不支持自定义布局");
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restore errors are logged and dropped so a bad saved state does not crash; the view
        // keeps its default state.
        try{
            super.onRestoreInstanceState(state);
        }catch(Exception e){
            LogUtil.e("PullToRefreshRecyclerView","PullToRefreshRecyclerView",e);
        }
    }
}
