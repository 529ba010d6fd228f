/*
 * Fills a single-ranking fragment from the top-users request: onStart shows the progress bar,
 * onSuccess merges the result into the fragment's rankList and redraws, and onFinish hides the bar
 * again.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;
import com.gym.hisport.logic.datamodel.dmclub_single_top;

import java.util.ArrayList;

class RankSingleDataCallback extends ApiCallback{
	
	RankSingleFragment fragment;
	RankSingleDataCallback(RankSingleFragment pFragment) {
		fragment = pFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		ArrayList<dmclub_single_top> list = (ArrayList<dmclub_single_top>) data;
		
		// A null result skips the merge, but the list is still redrawn from whatever rankList
		// holds.
		if (list != null) {
			dmFuncHelper.updateDMObjListData(fragment.rankList, list);
		}
		
		fragment.refreshRankList();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		fragment.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		fragment.progressBar.setVisibility(View.GONE);
	}
	
}
