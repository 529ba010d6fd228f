/*
 * View helpers that attach the digit-formatting focus listener to an EditText, size a ListView to
 * fit all its rows, and post a scroll-to-top task.
 */
package com.gym.hisport.frame.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

public class ViewUtil {

	public static void attachFocusListener(EditText editText, String append) {
		editText.setOnFocusChangeListener(new EditTextFocusListener(editText, append));	
	}

	public static void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Each row view is created fresh and measured with unspecified specs (0, 0), so it
			// gets its natural height regardless of the list's width.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// Adds one divider between each pair of rows; for example, 3 rows of 50 px with 2 px
		// dividers give 154.
		layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(layoutParams);
	}
	
	public static void scrollToTop(ScrollView scrollView) {
		if (scrollView != null) {
	        // Posting runs the scroll later from the view's message queue instead of immediately.
	        scrollView.post(new ScrollToTopTask(scrollView));	    
		}
	}
	
	
}
