package com.gym.hisport.frame.rewriteview.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private double scrollFactor = 1; // 值越大则效果越缓慢

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Set the factor by which the scroll duration is multiplied. Default is 1, the duration
     * is equal to the original value. The bigger the factor, the longer the duration.
     *
     * @param scrollFactor multiplier for the scroll duration
     */
    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // Every scroll duration is scaled here before the Scroller sees it, so a factor of 2 turns
        // a 250 ms page swipe into 500 ms. The result is truncated to int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
