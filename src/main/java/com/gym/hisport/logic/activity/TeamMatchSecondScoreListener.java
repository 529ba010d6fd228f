/*
 * Copies the number picker's value into the activity's hisScoreTxt when the dialog reports choice
 * 0; any other choice leaves the text unchanged.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.logic.dialog.NumberPickerDialog;

class TeamMatchSecondScoreListener implements BaseDialog.ChangeListener {

	AddTeamMatchLogActivity activity;
	NumberPickerDialog score;

	TeamMatchSecondScoreListener(AddTeamMatchLogActivity pActivity,
			NumberPickerDialog pScore) {
		activity = pActivity;
		score = pScore;
	}

	@Override
	public void onChanged(int which) {
		if (which == 0) {
			activity.hisScoreTxt.setText(String.valueOf(score.getValue()));
		}
	}

}
