/*
 * Bottom-sliding 24-hour time picker dialog, kept as one shared instance that is rebuilt for the
 * current activity when its context is invalid. The listener gets 0 for OK and 2 for cancel before
 * the dialog is dismissed. It reads the choice through getHour and getMinute.
 */
package com.gym.hisport.logic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseApplication;
import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.frame.rewriteview.anim.AnimationStyle;

public class TimePickerDialog extends BaseDialog {
    @ViewInject(id = R.id.timePicker)
    TimePicker timePicker;

    private static TimePickerDialog instance;
    public static TimePickerDialog getInstance() {
        if (instance == null || instance.isContextInvalid()) {
            instance = new TimePickerDialog(BaseApplication.currentActivity, R.style.dialog_untran);
        }
        return instance;
    }

    protected TimePickerDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    public void initView() {
        setAnimType(AnimationStyle.SlideBottom);

        // getCurrentHour gives 0 to 23 in either view. The 24-hour view only removes the AM/PM
        // field, so 3 PM shows and reads as 15.
        timePicker.setIs24HourView(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_timepicker;
    }

    @Override
    public String getLayoutName() {
        return "dialog_datepicker";
    }

    @OnClick(id = R.id.ok)
    public void clickOk(View v) {
        if (listener != null)
        {
            listener.onChanged(0);
        }

        dismiss();
    }

    @OnClick(id = R.id.cancel)
    public void clickCancel(View v) {
        if (listener != null)
        {
            listener.onChanged(2);
        }

        dismiss();
    }

    public int getHour() {
        // getCurrentHour returns an Integer, which is unboxed here.
        return timePicker.getCurrentHour();
    }

    public int getMinute() {
        return timePicker.getCurrentMinute();
    }
}
