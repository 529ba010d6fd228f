package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.logic.dialog.TimeSlotPickerDialog;

/**
 * Carries the cell's three indexes and checked view so TimeChangeListener can apply the time
 * picked in the dialog.
 */
class ActionTimeClickListener implements View.OnClickListener {

	final ActionTimeAdapter adapter;
	final int firstIndex;
	final int secondIndex;
	final int thirdIndex;
	final View checkedView;

	ActionTimeClickListener(ActionTimeAdapter adapter, int firstIndex, int secondIndex, int thirdIndex, View checkedView) {
		this.adapter = adapter;
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
		this.thirdIndex = thirdIndex;
		this.checkedView = checkedView;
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
