/*
 * Dialog change listener that writes the time picker's hour and minute into
 * AddSingleMatchLogActivity's start time text when called with which 0.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.logic.dialog.TimePickerDialog;

class SingleMatchStartTimeListener implements BaseDialog.ChangeListener {

	AddSingleMatchLogActivity activity;
	TimePickerDialog timePicker;

	SingleMatchStartTimeListener(AddSingleMatchLogActivity pActivity,
			TimePickerDialog pTimePicker) {
		activity = pActivity;
		timePicker = pTimePicker;
	}

	@Override
	public void onChanged(int which) {
		// Any other which value leaves the text unchanged.
		if (which == 0) {
			int hour = timePicker.getHour();
			int minute = timePicker.getMinute();
			// The minute is not zero-padded, so 9 hours 5 minutes shows as "9:5", not "09:05".
			activity.startTimeText.setText(hour + ":" + minute);
		}
	}

}
