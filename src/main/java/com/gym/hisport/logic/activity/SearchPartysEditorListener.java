/*
 * Editor-action listener for SearchPartysActivity's search box: it hides the keyboard and hands
 * the box's current text to searchPartys.
 */
package com.gym.hisport.logic.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gym.hisport.frame.util.KeyboardUtils;

/**
 * Searches for the typed keyword when the keyboard's search or enter action fires.
 */
class SearchPartysEditorListener implements TextView.OnEditorActionListener {

    final SearchPartysActivity activity;

    SearchPartysEditorListener(SearchPartysActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is the action id sent for the enter key, so a plain enter also searches.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            KeyboardUtils.hideKeyboard(activity, activity.searchEdit);
            activity.searchPartys(v.getText().toString());
            return true;
        }
        // Other actions return false and keep their default handling.
        return false;
    }
}
