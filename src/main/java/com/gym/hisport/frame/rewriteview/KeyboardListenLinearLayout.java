/*
 * Reports soft keyboard state to an IntCallback by watching this layout's bottom edge across
 * layout passes. The first pass records the bottom as the largest seen and sends -1. Later, a
 * bottom below that maximum marks the keyboard open and sends -3, and a bottom back at the maximum
 * after an open sends -2 and clears the flag.
 */
package com.gym.hisport.frame.rewriteview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gym.hisport.frame.callback.IntCallback;

/**
 * 通过判断LinearLayout 高度变化来判断键盘是否打开或关闭
 * 
 */
@SuppressLint("NewApi")
public class KeyboardListenLinearLayout extends LinearLayout
{

    private boolean initialized = false;
    private int maxHeight;
    private int curHeight;
    private boolean keyboardOpen = false;
    private IntCallback listener;

    public KeyboardListenLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public KeyboardListenLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public int getCurHeight()
    {
        return curHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        curHeight = b - t;
        if (!initialized)
        {
            initialized = true;
            // maxHeight stores the bottom coordinate b, not a height; the checks below also
            // compare against b, while curHeight is b - t.
            maxHeight = b;
            if (listener != null)
            {
                listener.onValue(-1);
            }
        }
        else
        {
            maxHeight = maxHeight < b ? b : maxHeight;
        }

        // Fires -3 on every layout pass while the bottom stays short, not only on the first one.
        if (initialized && maxHeight > b)
        { // 键盘弹出
            keyboardOpen = true;
            if (listener != null)
            {
                listener.onValue(-3);
            }
        }

        if (initialized && keyboardOpen && maxHeight == b)
        { // 键盘关闭
            keyboardOpen = false;
            if (listener != null)
            {
                listener.onValue(-2);
            }
        }
    }

    public void setOnKeyboardStateChangedListener(IntCallback cb)
    {
        listener = cb;
    }

}
