/*
 * Lets a list sit inside a ScrollView and decide through the scrollAble flag which one scrolls.
 * When the flag is true the list asks the registered ScrollView not to intercept touches; when
 * false it lets the ScrollView take them. Nothing happens until setParentScrollView supplies that
 * ScrollView.
 */
package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * ListView inside a ScrollView that decides, per touch event, whether the parent may intercept scrolling.
 * 
 */
public class MyListView extends ListView
{

    private ScrollView parentScrollView;
    private boolean scrollAble = false;

    public MyListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void setParentScrollAble(boolean flag)
    {
        if (parentScrollView != null)
        {
            // flag true means the parent may intercept, so the disallow request is its negation.
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // No break follows, so DOWN falls into the MOVE case and the scrollAble check there
            // sets the final state.
            setParentScrollAble(false);
        case MotionEvent.ACTION_MOVE:
            if (!scrollAble)
            {
                setParentScrollAble(true);
            }
            else
            {
                setParentScrollAble(false);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // When the gesture ends, the parent may intercept again regardless of scrollAble.
            setParentScrollAble(true);
            break;
        default:
            break;

        }
        // Both overrides only change the parent's flag; the list's own handling comes from the
        // ListView superclass.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            // The same mapping as in onInterceptTouchEvent: scrollAble true keeps the events in
            // the list.
            if (!scrollAble)
            {
                setParentScrollAble(true);
            }
            else
            {
                setParentScrollAble(false);

            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    public void setParentScrollView(ScrollView scrollView)
    {
        this.parentScrollView = scrollView;
    }

    public void setScrollAble(boolean scrollAble)
    {
        this.scrollAble = scrollAble;
    }

}
