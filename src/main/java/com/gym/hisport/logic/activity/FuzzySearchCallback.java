/*
 * Lays out fuzzy search results in three sections: users, teams and clubs. Each section with
 * results is shown, and its adapter is created on first use or updated with the new data and
 * keyword; an empty section is hidden. Teams and clubs also replace what the shared data manager
 * held. Finally the keyword is stored and the scroll view moves to the top.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.adapter.SearchClubAdapter;
import com.gym.hisport.logic.activity.adapter.SearchTeamAdapter;
import com.gym.hisport.logic.activity.adapter.SearchUserAdapter;
import com.gym.hisport.logic.datamodel.dmResult_Search;

class FuzzySearchCallback extends ApiCallback {

	final FuzzySearchActivity activity;
	final String keyword;
	FuzzySearchCallback(FuzzySearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	public void onSuccess(Object object) {
		dmResult_Search dmObj = (dmResult_Search)object;	
		
		// 个人分类
		if (dmObj.users.size() > 0) {
			activity.singleTypeLayout.setVisibility(View.VISIBLE);
			if (activity.singleAdapter == null) {
				activity.singleAdapter = new SearchUserAdapter(activity, dmObj.users, keyword);
				activity.singleListView.setAdapter(activity.singleAdapter);
			} else {
				activity.singleAdapter.updateData(dmObj.users, keyword);
			}
			// Refits the list's height after every data change, whether the adapter was just
			// created or updated.
			ViewUtil.fitListViewHeight(activity.singleListView);
		} else {
			activity.singleTypeLayout.setVisibility(View.GONE);
		}
		
		// 组团分类
		dmDataManager.GetInstance().clearMyDoubleOpponentList();
		if (dmObj.teams.size() > 0) {
			dmDataManager.GetInstance().updateMyDoubleOpponentList(dmObj.teams);
			
			activity.teamTypeLayout.setVisibility(View.VISIBLE);
			if (activity.teamAdapter == null) {
				activity.teamAdapter = new SearchTeamAdapter(activity, dmObj.teams, keyword);
				activity.teamListView.setAdapter(activity.teamAdapter);
			} else {
				activity.teamAdapter.updateData(dmObj.teams, keyword);
			}
			ViewUtil.fitListViewHeight(activity.teamListView);
		} else {
			activity.teamTypeLayout.setVisibility(View.GONE);
		}
		
		// 俱乐部分类
		dmDataManager.GetInstance().clearClubsList();
		if (dmObj.clubs.size() > 0) {
			dmDataManager.GetInstance().updateClubsList(dmObj.clubs);
			
			activity.clubTypeLayout.setVisibility(View.VISIBLE);
			if (activity.clubAdapter == null) {
				activity.clubAdapter = new SearchClubAdapter(activity, dmObj.clubs, keyword);
				activity.clubListView.setAdapter(activity.clubAdapter);
			} else {
				activity.clubAdapter.updateData(dmObj.clubs, keyword);
			}
			ViewUtil.fitListViewHeight(activity.clubListView);
		} else {
			activity.clubTypeLayout.setVisibility(View.GONE);
		}
		
		
		// The keyword is stored only after all three sections are filled, so it matches what is on
		// screen.
		activity.keyword = keyword;
		ViewUtil.scrollToTop(activity.scrollView);
	}
}
