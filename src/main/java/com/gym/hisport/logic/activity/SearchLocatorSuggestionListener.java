/*
 * Takes suggestion results for SearchLocatorActivity, replaces its suggestions list and refreshes
 * the display.
 */
package com.gym.hisport.logic.activity;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

class SearchLocatorSuggestionListener implements OnGetSuggestionResultListener {

    final SearchLocatorActivity activity;

    SearchLocatorSuggestionListener(SearchLocatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A missing result or list keeps the previous suggestions on screen.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        activity.suggestions = res.getAllSuggestions();
        activity.refreshSuggestions();
    }
}
