/*
 * Shows Baidu suggestion results in RoutePlanActivity unless acceptSuggestions is false; in that
 * case one result is dropped and the flag is set back.
 */
package com.gym.hisport.logic.map;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

class SuggestionResultListener implements OnGetSuggestionResultListener {

	final RoutePlanActivity activity;

	SuggestionResultListener(RoutePlanActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		if (!activity.acceptSuggestions) {
			activity.acceptSuggestions = true;
		} else {
			if (result != null && result.getAllSuggestions() != null) {
				activity.suggestions = result.getAllSuggestions();
				activity.showSuggestions();
			} else {
				// A null result or list keeps the flag true and leaves activity.suggestions
				// unchanged.
				activity.acceptSuggestions = true;
			}
		}
	}

}
