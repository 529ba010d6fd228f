/*
 * View pager that wraps from the first page to the last and back, and shares gestures with its
 * parent. Each down event claims the gesture from the parent. During moves, a wrap or a mostly
 * vertical drag sets swipeState to 0, which stops further checks until the next down; a vertical
 * drag also hands the gesture back to the parent. Every event still reaches the stock pager.
 */
package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

//覆写ViewPager事件：首尾页之间循环切换，并处理与父控件的touch冲突
public class SuperiorViewPager extends ViewPager{
    private float downX;
    private float downY;
    private int swipeState= 1;

    public SuperiorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                swipeState = 1;
                downX = curX;
                downY = curY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if(swipeState == 1){
                    // A rightward drag over 10 px on page 0 jumps to the last page; a leftward one
                    // on the last page jumps to page 0.
                    if((curX-downX) > 10 && getCurrentItem() == 0) {
                        swipeState = 0;
                        setCurrentItem(getAdapter().getCount()-1);
                    }
                    if((curX-downX) < -10 && getCurrentItem() == getAdapter().getCount()-1) {
                        swipeState = 0;
                        setCurrentItem(0);
                    }
                    if(Math.abs(curX-downX)<Math.abs(curY-downY)){
                        swipeState = 0;
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);

    }
}
