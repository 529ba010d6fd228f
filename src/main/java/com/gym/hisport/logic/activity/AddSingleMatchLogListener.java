package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.logic.dialog.NumberPickerDialog;

class AddSingleMatchLogListener implements BaseDialog.ChangeListener
{
	final AddSingleMatchLogActivity activity;
    final NumberPickerDialog model;

	AddSingleMatchLogListener(AddSingleMatchLogActivity activity, NumberPickerDialog model)
	{
		this.activity = activity;
        this.model = model;
	}

	@Override
	public void onChanged(int value)
	{
		// Only change code 0 copies the picker's current value into the score text; other codes
		// are ignored.
		if (value == 0)
		{
			activity.myScoreText.setText(String.valueOf(model.getValue()));
		}
	}

}
