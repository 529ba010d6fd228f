/*
 * Vertical scroll view that lets mostly horizontal drags pass to its children and reports reaching
 * the bottom. Interception sums absolute movement on each axis since the last down event. Once
 * horizontal movement outweighs vertical, it declines the gesture; otherwise the stock ScrollView
 * decides. One listener, set through setScrollChange, hears about the bottom.
 */
package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

	private float lastX;
	private float lastY;
	private float totalDy;
	private float totalDx;

	private ScrollListener scrollListener;

	public interface ScrollListener {
		public void onReachBottom();
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			totalDx += Math.abs(curX - lastX);
			totalDy += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			// Mostly horizontal movement: leave the event to the children
			if (totalDx > totalDy) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Fires on every scroll change while the view is at or past the bottom, so it can repeat
		// during one scroll.
		if ((this.getHeight() + t) >= computeVerticalScrollRange() && scrollListener != null) {
			scrollListener.onReachBottom();
		}
	}

	public void setScrollChange(ScrollListener l) {
		scrollListener = l;
	}
}
