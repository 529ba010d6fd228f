/*
 * Shows the doubles ranking in a pull-to-refresh expandable list. initData and event 12 both call
 * loadRank, which empties rankList and asks HisportApi for top users of type "double" in the
 * current period. RankDoubleCallback fills rankList and calls refreshList, which hands drawing to
 * RankSingleFragment.showRanks and keeps the adapter it returns.
 */
package com.gym.hisport.logic.activity.fragment;

import android.widget.ExpandableListView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.activity.adapter.ClubRankAdapter;
import com.gym.hisport.logic.datamodel.dmclub_single_top;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;

public class RankDoubleFragment extends BaseFragment {

	@ViewInject(value = R.id.mPullToRefreshExpandableListView)
	PullToRefreshExpandableListView refreshView;
	ExpandableListView expandableList;
	ClubRankAdapter adapter;
	/**
	 * Either "day" or "month", as passed in by RankFragment.
	 */
	String rankType = "day";
	ArrayList<dmclub_single_top> rankList = new ArrayList<dmclub_single_top>();

	public RankDoubleFragment() {
	}

	public RankDoubleFragment(String rankType) {
		this.rankType = rankType;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_rank_double;
	}

	@Override
	public void onEvent(int id, Object data) {
		// 12: 排行榜时间类型切换
		if (id == 12) {
			// Event 12 carries the new period as a String.
			rankType = (String) data;
			loadRank();
		}
	}

	@Override
	public String getLayoutName() {
		return "fragment_rank_double";
	}

	@Override
	public void initView() {

		expandableList = refreshView.getRefreshableView();

		expandableList.setOnGroupClickListener(new RankDoubleGroupClickListener(this));
	}

	void refreshList() {
		// showRanks receives the current adapter, which is null before the first reply, and its
		// return value replaces it.
		adapter = RankSingleFragment.showRanks(activity, expandableList, adapter, rankList);
	}

	@Override
	public void initData() {
		loadRank();
	}

	void loadRank() {
		// Cleared before the request, so the callback merges the reply into an empty list.
		rankList.clear();
		HisportApi.getTopUsers("double", rankType, new RankDoubleCallback(this));
	}

	@Override
	public String getPageName() {
		return null;
	}

}
