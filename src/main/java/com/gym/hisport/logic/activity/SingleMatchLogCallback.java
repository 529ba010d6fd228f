/*
 * Saves a page of single-match scores into dmDataManager's single score list, then stops the
 * refresh animation and hides the progress bar. A failure does the same two UI steps, so the
 * loading indicators clear either way.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class SingleMatchLogCallback extends ApiCallback
{
	final SingleMatchLogActivity activity;

	SingleMatchLogCallback(SingleMatchLogActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList scores = (ArrayList)obj;

		dmDataManager.GetInstance().updateSingleScoreList(scores);

		activity.refreshList.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int ret) {
		activity.refreshList.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}
}
