/*
 * Starts a place suggestion search when the search or enter action fires in
 * SearchLocatorActivity's field, using the typed text and the activity's city.
 */
package com.gym.hisport.logic.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SearchLocatorEditorListener implements TextView.OnEditorActionListener {

    final SearchLocatorActivity activity;

    SearchLocatorEditorListener(SearchLocatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers an enter key from a hardware keyboard. Returning true consumes the
        // action, while other actions return false and get the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(activity.searchEdit.getText().toString())
                    .city(activity.city));
            return true;
        }
        return false;
    }
}
