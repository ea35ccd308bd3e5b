/*
 * Header revealed above the list while it is pulled down. PullToRefreshBase feeds it the pull
 * distance through setPullProgress, which tilts the arrow, and the pull, release, running and
 * reset states through setState, which change the title. While RUNNING the arrow spins
 * continuously until a RESET clears it.
 */
package com.dalralor.sports.common.widget.pullrefresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalralor.sports.R;

public class DefaultHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Shared by all headers; a linear curve keeps the repeating spin at a constant speed across
     * each turn boundary.
     */
    static final Interpolator linearInterpolator = new LinearInterpolator();

    private TextView titleText;

    private TextView lastRefreshTimeText;

    private ImageView arrowImage;

    private RefreshState state;

    private Animation rotateAnimation;

    private void resetView() {
        clearArrowAnimation();
        titleText.setText("下拉刷新");
    }

    private void applyState(RefreshState state) {
        switch (state) {
            case RESET:
                resetView();
                break;
            case RELEASE_TO_REFRESH:
                showReleaseToRefresh();
                break;
            case PULL_TO_REFRESH:
                showPullToRefresh();
                break;
            case RUNNING:
                showRefreshing();
                break;
            case NONE:
                break;
        }
    }

    private void showPullToRefresh() {
        titleText.setText("下拉刷新");
    }

    private void showReleaseToRefresh() {
        titleText.setText("释放刷新");
    }

    private void showRefreshing() {
        this.clearArrowAnimation();
        arrowImage.startAnimation(rotateAnimation);
        titleText.setText("正在刷新");
    }

    private void clearArrowAnimation() {
        arrowImage.clearAnimation();
    }

    /**
     * Rotation grows linearly with the pull fraction: progress 0.5, half the header height, gives
     * 90 degrees, and a pull past the header height turns the arrow beyond 180.
     */
    @Override
    public void setPullProgress(float progress) {
        // View.setRotation is only available above API 10
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            arrowImage.setRotation(180 * progress);
        }
    }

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
        titleText = (TextView) findViewById(R.id.txt_title);
        lastRefreshTimeText = (TextView) findViewById(R.id.txt_refreshtime);
        arrowImage = (ImageView) findViewById(R.id.img_arrow);
    }

    @Override
    public void setLastRefreshTime(String time) {
        // The label is looked up at inflation and may be absent from the layout, in which case the
        // time is dropped.
        if (lastRefreshTimeText != null) {
            lastRefreshTimeText.setText(time);
        }
    }

    @Override
    public void setState(RefreshState state) {
        // Repeated states are ignored. PullToRefreshBase sets the state on every move event, and
        // this check limits each title change and the start of the spin to the first transition.
        if (this.state != state) {
            this.state = state;
            applyState(state);
        }
    }

    public DefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One full turn around the view's center every 800 ms, repeated until clearAnimation.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(linearInterpolator);
    }
}
