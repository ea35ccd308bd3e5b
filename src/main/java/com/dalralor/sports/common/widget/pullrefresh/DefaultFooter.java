/*
 * Footer that shows the load-more status at the bottom of a pull-to-refresh list.
 * PullToRefreshBase finds the progress bar and label after inflation, then drives the footer only
 * through setState. Each state sets the label text and the progress bar visibility. RUNNING pulses
 * the whole footer repeatedly and NO_MORE_DATA fades it once, both with one shared alpha animation
 * whose end listener decides whether to replay it.
 */
package com.dalralor.sports.common.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalralor.sports.R;

public class DefaultFooter extends RelativeLayout implements RefreshView {

    private ProgressBar progressBar;

    private TextView loadMoreText;

    /**
     * Last state passed to setState; both animation listeners read it when a fade ends to decide
     * whether to start another.
     */
    private RefreshState state;

    /**
     * Fades from full to 40% opacity over 500 ms. It is shared by the loading and no-more-data
     * displays, which each install their own listener before starting it.
     */
    private Animation animation;

    private Animation resetAnimation;

    private void playResetAnimation() {
        this.startAnimation(resetAnimation);
    }

    /**
     * The two pull states have no footer display and do nothing, as does any state without its own
     * case, such as NONE.
     */
    private void applyState(RefreshState state) {
        switch (state) {
            default:
            case PULL_TO_REFRESH:
            case RELEASE_TO_REFRESH:
                break;
            case RESET:
                playResetAnimation();
                break;
            case READY_TO_LOADMORE:
                showLoadMore();
                break;
            case RUNNING:
                showLoading();
                break;
            case NO_MORE_DATA:
                showNoMoreData();
        }
    }

    private void showLoadMore() {
        loadMoreText.setText("加载更多");
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setText("正在加载...");
        // Replaces any listener left by showNoMoreData, so the end callback below keeps restarting
        // the fade while loading.
        animation.setAnimationListener(loadingListener);
        this.startAnimation(animation);
    }

    private void showNoMoreData() {
        progressBar.setVisibility(View.GONE);
        loadMoreText.setText("没有更多数据了");
        animation.setAnimationListener(noMoreDataListener);
        this.startAnimation(animation);
    }

    private Animation.AnimationListener loadingListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The fade restarts until setState moves away from RUNNING. Then the listener detaches
            // itself, so a later use of the shared animation doesn't call it.
            if (DefaultFooter.this.state == RefreshState.RUNNING) {
                startAnimation(animation);
            } else {
                animation.setAnimationListener(null);
                progressBar.setVisibility(VISIBLE);
            }
        }

    };

    private Animation.AnimationListener noMoreDataListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (DefaultFooter.this.state == RefreshState.RUNNING) {
                startAnimation(animation);
            } else {
                animation.setAnimationListener(null);
                progressBar.setVisibility(GONE);
            }
        }

    };

    public RefreshState getState() {
        return state;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadMoreText = (TextView) findViewById(R.id.txt_loadMore);
    }

    /**
     * Unlike the header, every call reapplies the state, so a repeated RUNNING restarts the fade
     * and a repeated NO_MORE_DATA resets the label.
     */
    @Override
    public void setState(RefreshState state) {
        this.state = state;
        applyState(state);
    }

    public DefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = new AlphaAnimation(1.0f, 0.4f);
        animation.setDuration(500);
        resetAnimation = new AlphaAnimation(0.0f, 1.0f);
        resetAnimation.setDuration(300);
    }
}
