/*
 * Copies the number chosen in a NumberPickerDialog into the activity's score text when the dialog
 * reports a change.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.logic.dialog.NumberPickerDialog;

class AddSingleMatchLogListener implements BaseDialog.ChangeListener
{
	final AddSingleMatchLogActivity activity;
    final NumberPickerDialog dialog;

	AddSingleMatchLogListener(AddSingleMatchLogActivity activity, NumberPickerDialog dialog)
	{
		this.activity = activity;
        this.dialog = dialog;
	}

	@Override
	public void onChanged(int which)
	{
		// Only which equal to 0 updates the text; other values leave the old score shown.
		if (which == 0)
		{
			activity.myScoreText.setText(String.valueOf(dialog.getValue()));
		}
	}

}
