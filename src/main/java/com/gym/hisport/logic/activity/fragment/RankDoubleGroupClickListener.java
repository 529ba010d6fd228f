/*
 * Group-click listener for an expandable list that returns true for every group, leaving expansion
 * and collapse to code rather than taps.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class RankDoubleGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final RankDoubleFragment fragment;

	RankDoubleGroupClickListener(RankDoubleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView listView, View view,
								int groupPosition, long id) {
		// Returning true consumes the tap, so group headers never expand or collapse on click.
		return true;
	}

}
