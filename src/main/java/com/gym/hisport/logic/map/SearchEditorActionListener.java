/*
 * Starts a Baidu suggestion search from an edit box when the keyboard search action or IME_NULL
 * fires, using the activity's city.
 */
package com.gym.hisport.logic.map;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final RoutePlanActivity activity;
	final EditText editText;

	SearchEditorActionListener(RoutePlanActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean processed = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
			// Remembered so that SuggestionItemClickListener later writes the chosen place into
			// this same field.
			activity.focusedEdit = editText;
			activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(editText.getText().toString()).city(activity.city));
			processed = true;
		}
		// Returning true only for these two actions leaves every other editor action to default
		// handling.
		return processed;
	}

}
