/*
 * Generic expandable-list adapter: groups holds group items of type P, and childMap maps a group's
 * position to its list of child items of type C. Subclasses supply the row views. Lookups here
 * return null or 0 for a missing list, a missing map entry or an out-of-range index instead of
 * throwing.
 */
package com.gym.hisport.frame.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;
import java.util.Map;

public abstract class BaseExpandableAdapter<P, C> extends BaseExpandableListAdapter {
	public Context context;

	public LayoutInflater inflater;
	protected List<P> groups;
	/**
	 * Keys are group positions, not group objects; a group with no entry or with a null list
	 * reports zero children.
	 */
	Map<Integer, List<C>> childMap;

	public BaseExpandableAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public Drawable getDrawableById(int id) {
		return context.getResources().getDrawable(id);
	}

	public <T extends View> T findViewById(View parentLayout, int viewId) {
		return ViewFinder.getView(parentLayout, viewId);
	}
	public View inflateLayout(ViewGroup parent, int layoutId) {
		if (layoutId != 0) {
			return inflater.inflate(layoutId, parent, false);
		} else
			Log.e(getClass().getSimpleName(), " No resource identifier found for layout 'id=" + layoutId + "'");
		return null;
	}

	public void setGroups(List<P> groups) {
		this.groups = groups;
	}

	public void setChildren(Map<Integer, List<C>> children) {
		this.childMap = children;
	}

	@Override
	public C getChild(int groupPosition, int childPosition) {

		// For example, with childMap {0: [a, b]}, getChild(0, 1) gives b, while getChild(0, 2) and
		// getChild(1, 0) give null.
		if (childMap != null && childMap.containsKey(groupPosition)) {
			List<C> list = childMap.get(groupPosition);
			if (list != null && childPosition > -1 && childPosition < list.size())
				return list.get(childPosition);
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		if (childMap != null && childMap.containsKey(groupPosition)) {
			if (childMap.get(groupPosition) != null)
				count = childMap.get(groupPosition).size();
		}
		return count;
	}

	@Override
	public P getGroup(int groupPosition) {
		if (groups != null && groupPosition > -1 && groupPosition < groups.size()) {
			return groups.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		if (groups == null)
			return 0;
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Group and child ids are their positions, and they are reported as stable ids.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
