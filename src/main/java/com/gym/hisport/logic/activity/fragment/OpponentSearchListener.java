/*
 * Turns the search key on the opponent search field into a team search: the keyboard is hidden and
 * SearchTeamActivity opens with the typed text.
 */
package com.gym.hisport.logic.activity.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.logic.activity.SearchTeamActivity;

class OpponentSearchListener implements TextView.OnEditorActionListener {

    final OpponentFragment fragment;

    OpponentSearchListener(final OpponentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; returning false for any other action leaves it to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(fragment.activity, fragment.searchEdit);
            String keyWord = textView.getText().toString();
            Intent intent = new Intent(fragment.activity, SearchTeamActivity.class);
            // The keyword travels under the extra key "keywork" as written, and the receiving
            // screen must read that same key. An empty field still opens the search screen.
            intent.putExtra("keywork", keyWord);
            fragment.startActivity(intent);
            return true;
        }

        return false;

    }

}
