package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ScrollExpandableListView extends ExpandableListView {

    public ScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
     * carry the mode.
     */
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
	    // Measure at full content height so the list can sit inside a scrolling parent
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
