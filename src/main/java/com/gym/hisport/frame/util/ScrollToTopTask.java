/*
 * Runnable that scrolls the stored ScrollView back to its origin; ViewUtil.scrollToTop posts it.
 */
package com.gym.hisport.frame.util;

import android.widget.ScrollView;

final class ScrollToTopTask implements Runnable {
    final ScrollView scrollView;

    ScrollToTopTask(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, 0);
    }
}
