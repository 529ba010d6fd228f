/*
 * Receives the ranking list requested by RankDoubleFragment.loadRank. It merges the list into the
 * fragment's rankList through dmFuncHelper.updateDMObjListData, then redraws via refreshList.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;
import com.gym.hisport.logic.datamodel.dmclub_single_top;

import java.util.ArrayList;

class RankDoubleCallback extends ApiCallback {

	final RankDoubleFragment fragment;

	RankDoubleCallback(RankDoubleFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object obj) {
		ArrayList<dmclub_single_top> clubsList = (ArrayList<dmclub_single_top>) obj;
		dmFuncHelper.updateDMObjListData(fragment.rankList, clubsList);
		fragment.refreshList();
	}

}
