package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.logic.dialog.TimeSlotPickerDialog;

/**
 * Carries the cell's hour and minute view ids, its position and its row view so
 * TimeChangeListener can apply the time picked in the dialog.
 */
class ActionTimeClickListener implements View.OnClickListener {

	final ActionTimeAdapter adapter;
	final int hourId;
	final int minuteId;
	final int position;
	final View rowView;

	ActionTimeClickListener(ActionTimeAdapter adapter, int hourId, int minuteId, int position, View rowView) {
		this.adapter = adapter;
		this.hourId = hourId;
		this.minuteId = minuteId;
		this.position = position;
		this.rowView = rowView;
	}

	@Override
	public void onClick(View v) {
		TimeSlotPickerDialog dialog = TimeSlotPickerDialog.getInstance();
		// The listener is set on every tap before show, so the dialog reports to the cell tapped
		// most recently.
		dialog.setListener(new TimeChangeListener(this, dialog, v));
		dialog.show();
	}
}
