/*
 * Detects the soft keyboard from the bottom edge of this RelativeLayout. The bottom from the first
 * layout pass is the baseline and later passes only raise it. The IntCallback gets -1 once at the
 * first layout, -3 whenever the bottom sits below the highest seen, and -2 when it returns to that
 * height after an open.
 */
package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gym.hisport.frame.callback.IntCallback;

public class KeyboardListenRelativeLayout extends RelativeLayout
{

    private boolean initialized = false;
    private int maxHeight;
    private int curHeight;
    private boolean keyboardOpen = false;
    private IntCallback listener;

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs,
                                        int defStyle)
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
            maxHeight = b;
            if (listener != null)
                listener.onValue(-1);
        }
        else
        {
            // The baseline only grows, so any taller bottom becomes the new closed-keyboard
            // reference.
            maxHeight = maxHeight < b ? b : maxHeight;
        }

        if (initialized && maxHeight > b)
        { // 键盘弹出
            keyboardOpen = true;
            if (listener != null)
                listener.onValue(-3);
        }

        // Requiring keyboardOpen makes -2 fire once per open, whereas -3 repeats on each pass
        // while the layout is shrunk.
        if (initialized && keyboardOpen && maxHeight == b)
        { // 键盘关闭
            keyboardOpen = false;
            if (listener != null)
                listener.onValue(-2);
        }
    }

    public void setOnKeyboardStateChangedListener(IntCallback cb)
    {
        listener = cb;
    }
}
