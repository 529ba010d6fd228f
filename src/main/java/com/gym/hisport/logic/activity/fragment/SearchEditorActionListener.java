/*
 * Handles the search key on FrientFragment's search field: it hides the keyboard and opens
 * FuzzySearchActivity, passing the typed text as the keyword extra.
 */
package com.gym.hisport.logic.activity.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.logic.activity.FuzzySearchActivity;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FrientFragment fragment;

    SearchEditorActionListener(FrientFragment frientFragment) {
        fragment = frientFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions fall through and return false, which leaves them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(fragment.activity, fragment.searchEdit);

            // The text is read from the view that fired the event. An empty string is passed on
            // unchanged.
            String keyword = v.getText().toString();

            Intent intent = new Intent(fragment.activity, FuzzySearchActivity.class);
            intent.putExtra("keyword", keyword);
            fragment.startActivity(intent);
            
            // Returning true marks the search action as consumed.
            return true;
        }

        return false;
    }
}
