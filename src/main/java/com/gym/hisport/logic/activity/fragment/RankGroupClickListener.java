/*
 * Returns true for every group click, marking it handled so the expandable list never collapses or
 * expands a group on tap.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class RankGroupClickListener implements ExpandableListView.OnGroupClickListener {

	RankSingleFragment fragment;

	RankGroupClickListener(RankSingleFragment pFragment) {
		fragment = pFragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		//标记不支持展开的群组
		
		return true;
	}

}
