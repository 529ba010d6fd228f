/*
 * Shows one single-player ranking as a list whose groups stay open. initData and event 12 both
 * call loadRank, which empties rankList and requests top users for the current rankType; the
 * callback fills rankList and calls refreshRankList, which hands it to showRanks.
 */
package com.gym.hisport.logic.activity.fragment;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.logic.activity.adapter.ClubRankAdapter;
import com.gym.hisport.logic.datamodel.dmclub_single_top;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;

public class RankSingleFragment extends BaseFragment {

	@ViewInject(id = R.id.progressBar)
	ProgressBar progressBar;
	@ViewInject(id = R.id.mPullToRefreshExpandableListView)
	PullToRefreshExpandableListView refreshView;

	ExpandableListView expandableList;
	ClubRankAdapter adapter;

	String rankType;
	ArrayList<dmclub_single_top> rankList = new ArrayList<dmclub_single_top>();

	/**
	 * With this constructor rankType stays null until event 12 supplies one.
	 */
	public RankSingleFragment() {
	}

	public RankSingleFragment(String pRankType) {
		rankType = pRankType;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_rank_single;
	}

	@Override
	public String getLayoutName() {
		return "fragment_rank_single";
	}

	@Override
	public void initView() {
		// Cleared so showRanks creates and attaches a new adapter to this list view.
		adapter = null;

		expandableList = refreshView.getRefreshableView();
		expandableList.setOnGroupClickListener(new RankGroupClickListener(this));
	}

	@Override
	public void initData() {
		loadRank();
	}

	@Override
	public void onEvent(int msg, Object param) {
		if (msg == 12) {
			// change rank type
			rankType = (String) param;
			loadRank();
		}
	}

	void loadRank() {
		// Emptied before the request so the reply's merge starts from no rows.
		rankList.clear();

		HisportApi.getTopUsers("single", rankType,
				new RankSingleDataCallback(this));
	}

	void refreshRankList() {
		adapter = showRanks(activity, expandableList, adapter, rankList);
	}

	/** Shows the clubs' rankings in the list, every club expanded, and returns the list's adapter. */
	static ClubRankAdapter showRanks(Activity activity, ExpandableListView expandableList, ClubRankAdapter adapter,
			ArrayList<dmclub_single_top> rankList) {
		// Null hides the group arrows; below, every group is expanded after each data change, and
		// RankGroupClickListener stops taps from collapsing them.
		expandableList.setGroupIndicator(null);
		if (adapter == null) {
			adapter = new ClubRankAdapter(activity, rankList);
			expandableList.setAdapter(adapter);
		} else {
			adapter.setData(rankList);
		}

		// 全てのグループを展開する
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			expandableList.expandGroup(i);
		}
		return adapter;
	}

	@Override
	public String getPageName() {
		return null;
	}
}
