/*
 * Caches child-view lookups per parent: a SparseArray kept as the parent's tag maps ids to views,
 * so findViewById runs once per id that is found. The parent's tag must hold nothing else.
 */
package com.gym.hisport.frame.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 抽取的查找视图类
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T getView(View parentView, int viewId) {
		SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			parentView.setTag(viewHolder);
		}
		View childView = viewHolder.get(viewId);
		if (childView == null) {
			childView = parentView.findViewById(viewId);
			viewHolder.put(viewId, childView);
		}
		return (T) childView;
	}

}
