package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.logic.dialog.TimePickerDialog;

class SingleMatchSetScoreListener implements BaseDialog.ChangeListener {

	AddSingleMatchLogActivity activity;
	TimePickerDialog score;

	SingleMatchSetScoreListener(AddSingleMatchLogActivity pActivity,
			TimePickerDialog pScore) {
		activity = pActivity;
		score = pScore;
	}

	@Override
	public void onChanged(int which) {
		if (which == 0) {
			int hour = score.getHour();
			int minute = score.getMinute();
			// The minute is not zero-padded, so 9 hours 5 minutes shows as "9:5", not "09:05".
			activity.startTimeText.setText(hour + ":" + minute);
		}
	}

}
