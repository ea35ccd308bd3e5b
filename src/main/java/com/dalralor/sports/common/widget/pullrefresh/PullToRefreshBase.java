/*
 * Base container that adds pull-down refresh and pull-up load-more to a scrollable content view
 * supplied by a subclass. Subclasses report isAtTop and isAtBottom, and touch handling uses them
 * to decide whether to take over a drag. A pull offsets the whole container with a negative
 * scrollY to reveal the header. On release it either starts a refresh or settles back with a
 * SmoothScroller. Refresh and load-more each track their own RefreshState, mirror it into the
 * header or footer, and call the OnRefreshListener through posted tasks after the settle delay.
 */
package com.dalralor.sports.common.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.dalralor.sports.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PullToRefreshBase<T extends View> extends RelativeLayout {

    protected T contentView;

    /**
     * Header height in pixels from a dimension resource. It is both the header's size and the pull
     * distance past which a release triggers a refresh.
     */
    private int headerHeight;

    /**
     * Y of the previous touch event, shared by intercept and touch handling so the deltas continue
     * across the handoff.
     */
    private float lastTouchY;

    private int touchSlop;

    private SmoothScroller scroller;

    private RefreshState refreshState;

    private RefreshState loadMoreState;

    private boolean refreshEnabled;

    private boolean loadMoreEnabled;

    private boolean touchEnabled;

    private RefreshHeader headerView;

    private RefreshView footerView;

    private boolean noMoreData;

    protected int loadMoreType;

    OnRefreshListener refreshListener;

    private SimpleDateFormat dateFormat;

    public abstract boolean isAtTop();

    public abstract boolean isAtBottom();


    public T getContentView() {
        return contentView;
    }

    public RefreshView getFooterView() {
        return footerView;
    }

    public RefreshHeader getHeaderView() {
        return headerView;
    }

    protected long getSmoothScrollDuration() {
        return 150;
    }

    private void smoothScrollTo(int y) {
        startScroll(y, getSmoothScrollDuration(), 0L);
    }

    /**
     * Any running scroll is cancelled first so two scrollers never compete for scrollY; when the
     * view is already at the target, nothing is posted.
     */
    private void startScroll(int y, long duration, long delayMillis) {
        if (scroller != null) {
            scroller.cancel();
        }

        int oldY = getScrollY();
        boolean post = oldY != y;
        if (post) {
            scroller = new SmoothScroller(this, oldY, y, duration);
        }

        if (post) {
            if (delayMillis > 0L) {
                postDelayed(scroller, delayMillis);
            } else {
                post(scroller);
            }
        }

    }

    /**
     * Moves the container by the damped finger delta. A positive delta (finger moving down) makes
     * scrollY more negative and reveals the header. An upward move that would cross zero is
     * clamped: with scrollY -30 and delta -40, -30 - -40 = 10 >= 0, so the view snaps to 0 instead
     * of scrolling into positive values.
     */
    private void onPull(float delta) {
        int scrollY = getScrollY();

        if(delta < 0 && (scrollY - delta) >= 0){
            scrollTo(0,0);
        }else{
            scrollBy(0, -(int) delta);
            if (headerView != null && this.headerHeight != 0) {
                // Pull fraction for the header arrow; for example, scrollY -50 with headerHeight
                // 100 gives 0.5.
                float scale = ((float) Math.abs(getScrollY())) / headerHeight;
                headerView.setPullProgress(scale);
            }

            int absScrollY = Math.abs(getScrollY());
            // While a refresh runs, the state stays RUNNING. Otherwise, pulling past one header
            // height arms the refresh and pulling back under it disarms it.
            if (this.refreshEnabled && !isRefreshing()) {
                if (absScrollY > this.headerHeight) {
                    refreshState = RefreshState.RELEASE_TO_REFRESH;
                } else {
                    refreshState = RefreshState.PULL_TO_REFRESH;
                }

                headerView.setState(refreshState);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercepted = false;
        if (touchEnabled && (loadMoreEnabled || refreshEnabled)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentY = ev.getY();
                    float deltaY = currentY - lastTouchY;

                    // Small moves stay with the content until they exceed the system touch slop,
                    // but while a refresh or load runs every move is considered.
                    if(!((Math.abs(deltaY) > touchSlop) || isRefreshing() || isLoadingMore())){
                        break;
                    }

                    lastTouchY = currentY;
                    boolean isPull = false;
                    // When the content is at both the top and the bottom, as with a short list,
                    // the bottom check runs last and its result wins.
                    if (refreshEnabled && isAtTop()) {
                        // If the view is already offset, any move belongs to this view; otherwise
                        // only a downward drag of more than half a pixel is taken.
                        isPull = (Math.abs(getScrollY()) > 0 || deltaY > 0.5f);
                    }

                    if (loadMoreEnabled && isAtBottom()) {
                        isPull = (Math.abs(getScrollY()) > 0 || deltaY < -0.5f);
                    }

                    intercepted = isPull;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                default:
                    break;
            }
        }

        return intercepted;
    }

    /**
     * Returning true keeps the move and release events coming to this view. Both flags start true,
     * and each path clears the ones that don't apply.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 是否是下拉刷新
        boolean isPullRefresh = true;
        boolean isLoadingMore = true;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                isLoadingMore = false;
                isPullRefresh = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float deltaY = currentY - lastTouchY;
                lastTouchY = currentY;

                // Top takes priority over bottom here. Dividing by 2.5 means a 100 px finger move
                // pulls the header 40 px.
                if (refreshEnabled && isAtTop()) {
                    // damp the drag distance while pulling the header
                    onPull(deltaY / 2.5f);
                    break;
                } else if (loadMoreEnabled && isAtBottom()) {
                    // At the bottom, a move only marks load-more as ready; the footer is not
                    // updated and nothing scrolls until release.
                    if(loadMoreState != RefreshState.RUNNING){
                        loadMoreState = RefreshState.READY_TO_LOADMORE;
                    }
                    break;
                }

                isLoadingMore = false;
                isPullRefresh = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 判断刷新位置
                if (isAtTop()) {
                    isLoadingMore = false;
                    if (refreshEnabled) {
                        if (refreshState == RefreshState.RELEASE_TO_REFRESH) {
                            // startRefreshing must run before scrollToFinalPosition, so the settle
                            // sees RUNNING and stops at the header height instead of zero.
                            startRefreshing();
                        } else if (refreshState == RefreshState.PULL_TO_REFRESH) {
                            headerView.setState(RefreshState.RESET);
                        }
                    } else {
                        isPullRefresh = false;
                    }

                    scrollToFinalPosition();
                } else if (isAtBottom()) {
                    isPullRefresh = false;
                    // A release while a load is already running leaves the load state alone.
                    if (loadMoreEnabled && loadMoreState != RefreshState.RUNNING) {
                        if (!noMoreData) {
                            startLoadingMore();
                        } else {
                            loadMoreState = RefreshState.NO_MORE_DATA;
                            footerView.setState(loadMoreState);
                        }
                    } else {
                        isLoadingMore = false;
                    }

                    resetScroll();
                } else {
                    isPullRefresh = false;
                    isLoadingMore = false;
                }
                break;

            default:
                isPullRefresh = false;
                isLoadingMore = false;
                break;
        }

        return isLoadingMore || isPullRefresh;
    }

    private boolean isLoadingMore() {
        return loadMoreState == RefreshState.RUNNING;
    }

    protected void scrollToFinalPosition() {
        int absScrollY = Math.abs(getScrollY());
        // With headerHeight 100: refreshing and released at -150 settles at -100, leaving the
        // header fully shown; refreshing at -60 collapses to 0; not refreshing always returns to
        // 0.
        if (isRefreshing() && absScrollY <= headerHeight) {
            smoothScrollTo(0);
        } else if (isRefreshing()) {
            smoothScrollTo(-headerHeight);
        } else {
            smoothScrollTo(0);
        }

    }

    protected void resetScroll() {
        smoothScrollTo(0);
    }

    protected boolean isRefreshing() {
        return refreshState == RefreshState.RUNNING;
    }

    protected void startRefreshing() {
        if (!isRefreshing()) {
            refreshState = RefreshState.RUNNING;
            if (headerView != null) {
                headerView.setState(RefreshState.RUNNING);
            }
            if (refreshListener != null) {
                // The callback is delayed by the same 150 ms the settle scroll takes; repeated
                // calls while RUNNING post nothing.
                postDelayed(new RefreshTask(this), getSmoothScrollDuration());
            }
        }
    }

    protected void startLoadingMore() {
        if (!isLoadingMore()) {
            loadMoreState = RefreshState.RUNNING;
            if (footerView != null) {
                footerView.setState(RefreshState.RUNNING);
            }
            if (refreshListener != null) {
                postDelayed(new LoadMoreTask(this), getSmoothScrollDuration());
            }
        }
    }

    /**
     * 设置最后刷新时间
     */
    public void setLastRefreshTime(long lastTime) {
        if (headerView != null) {
            String lastTimeStr = "";
            // A time of 0 sets the label to an empty string instead of formatting the epoch.
            if (lastTime != 0L) {
                lastTimeStr = dateFormat.format(new Date(lastTime));
            }
            headerView.setLastRefreshTime(lastTimeStr);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
        // Enabling needs the footer inflated in the constructor and resets the type to 1.
        // Disabling removes the footer for good, so a later enable throws.
        if (loadMoreEnabled) {
            if (footerView == null) {
                throw new IllegalArgumentException("footer should not be null when isLoadMoreEnable");
            }

            this.loadMoreType = 1;
        } else {
            if (footerView != null) {
                this.removeView(footerView.getView());
                footerView = null;
            }
        }
    }

    public void setLoadMoreType(int type) {
        if (loadMoreEnabled) {
            // Only 1 and 2 are accepted, and only while load-more is on; any other value is
            // ignored.
            if (type == 2 || type == 1) {
                this.loadMoreType = type;
            }
        }

    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }


    public void setRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        // Same rule as load-more: disabling removes the header permanently, so refresh cannot be
        // re-enabled afterwards.
        if (refreshEnabled) {
            if (headerView == null) {
                throw new IllegalArgumentException("header should not be null when isRefeshEnable");
            }
        } else {
            if (this.headerView != null) {
                this.removeView(this.headerView.getView());
                this.headerView = null;
            }
        }
    }

    /**
     * With no more data, a pull up at the bottom shows so in the footer instead of loading.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * Adds the header above the top edge, where a pull reveals it, and the footer at the bottom;
     * the subclass adds the content.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchEnabled = true;
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        headerHeight = getResources().getDimensionPixelSize(R.dimen.refresh_header_height);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = (RefreshHeader) inflater.inflate(R.layout.view_refresh_header, this, false);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerParams.topMargin = -headerHeight;
        addView(headerView.getView(), headerParams);
        footerView = (RefreshView) inflater.inflate(R.layout.view_refresh_footer, this, false);
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(footerView.getView(), footerParams);
    }

}
