package com.dalralor.sports.common.widget;

import android.animation.ValueAnimator;

/**
 * Moves a released wheel's items back to rest, one animation frame at a time.
 */
class SettleListener implements ValueAnimator.AnimatorUpdateListener {

    final WheelView wheel;

    SettleListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only the offset animates; settle has already stepped the current item.
        wheel.offset = (Float) animation.getAnimatedValue();
        wheel.invalidate();
    }
}
