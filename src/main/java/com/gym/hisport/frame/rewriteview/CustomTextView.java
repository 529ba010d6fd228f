/*
 * Replaces the measured height with an estimate for wrapped text. Rows are the text's full width
 * divided by the room left, rounded up, times one line height (descent minus top), plus compound
 * padding; the width from the standard measure is kept.
 */
package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomTextView extends TextView
{

    private Context context;

    public CustomTextView(Context context, AttributeSet set)
    {
        super(context, set);
        this.context = context;
    }

    private float measureTextHeight(String content)
    {
        float width = getMeasuredWidth();
        // The parent must be a LinearLayout; its horizontal padding is subtracted from this view's
        // measured width. Example: text 500 px wide and 200 px of room give 3 rows.
        LinearLayout parent = (LinearLayout) getParent();
        width = width - parent.getPaddingLeft() - parent.getPaddingRight();
        int rowCount = (int) Math.ceil(getPaint().measureText(content) / width);
        float textHeight = (rowCount) * (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().top);
        return textHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before a Layout exists the standard measurement is kept.
        if (getLayout() == null)
        {
            return;
        }
        float height = measureTextHeight(getText().toString());
        int heightInt = (int) FloatMath.ceil(height) + getCompoundPaddingTop() + getCompoundPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), heightInt);
    }

    @Override
    public void setTypeface(Typeface tf)
    {
        super.setTypeface(tf);
    }

}
