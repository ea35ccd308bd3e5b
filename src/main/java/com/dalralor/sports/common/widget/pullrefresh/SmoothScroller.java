/*
 * Runnable that animates the container's scrollY from startY to endY with deceleration, reposting
 * itself every 16 ms until it lands or is cancelled.
 */
package com.dalralor.sports.common.widget.pullrefresh;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScroller implements Runnable {

    final PullToRefreshBase base;

    private final int startY;

    private final int endY;

    private final long duration;

    private final Interpolator interpolator;

    private boolean running;

    private long startTime;

    private int currentY;

    public SmoothScroller(PullToRefreshBase<?> pullToRefreshBase, int startY, int endY, long duration) {
        base = pullToRefreshBase;
        this.running = true;
        this.startTime = -1L;
        this.currentY = -1;
        this.startY = startY;
        this.endY = endY;
        this.duration = duration;
        this.interpolator = new DecelerateInterpolator();
    }

    public void cancel() {
        this.running = false;
        base.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (duration <= 0L) {
            base.scrollTo(0, endY);
        } else {
            if (startTime == -1L) {
                // The first frame only records the start time, so motion begins on the second
                // frame.
                startTime = System.currentTimeMillis();
            } else {
                // Elapsed time in thousandths of the duration, clamped to 0..1000. For example, 75
                // ms of 150 gives 500, and the decelerate curve maps 0.5 to 0.75. From -150 toward
                // -100 that is round(-37.5) = -37, giving scrollY -113.
                long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / this.duration, 1000L), 0L);
                float distance = startY - endY;
                int deltaY = Math.round(this.interpolator.getInterpolation(normalizedTime / 1000.0F) * distance);
                currentY = startY - deltaY;
                base.scrollTo(0, currentY);
            }

            if (running && endY != currentY) {
                base.postDelayed(this, 16L); // 60Fps
            }
        }
    }

}
