/*
 * Dialog for picking a start time in half-hour steps, with an hour wheel and a wheel of minute
 * labels. initView presets the hour wheel to the hour after the current one and the minute wheel
 * to its first label. On OK the listener gets 0, and on cancel 2, before dismiss. It reads the
 * slot through getHour and getMinute.
 */
package com.gym.hisport.logic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseApplication;
import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.frame.util.StringUtil;

import java.util.Calendar;

public class TimeSlotPickerDialog extends BaseDialog {
    @ViewInject(id = R.id.numberPicker_hour)
    NumberPicker hourPicker;
    @ViewInject(id = R.id.numberPicker_minute)
    NumberPicker minutePicker;

    /**
     * The wheel shows these labels by index, so its six positions can only yield a minute of 0 or
     * 30.
     */
    static String[] minuteLabels = {"00", "30", "00", "30", "00", "30"};

    private static TimeSlotPickerDialog instance;
    public static TimeSlotPickerDialog getInstance() {
        if (instance == null || instance.isContextInvalid()) {
            instance = new TimeSlotPickerDialog(BaseApplication.currentActivity, R.style.dialog_untran);
        }
        return instance;
    }

    protected TimeSlotPickerDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    public void initView() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // At 14:10, for example, the wheel starts on 15.
        hourPicker.setValue(hour + 1);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(minuteLabels.length -1);
        minutePicker.setDisplayedValues(minuteLabels);
        minutePicker.setValue(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_timepicker_ex;
    }

    @Override
    public String getLayoutName() {
        return "dialog_timepicker_ex";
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
        return hourPicker.getValue();
    }

    public int getMinute() {
        // The label at the chosen index becomes the result, and 0 is the default passed to
        // StringUtil.toIntOrDefault. For example, index 3 holds "30", giving 30.
        return StringUtil.toIntOrDefault(minuteLabels[minutePicker.getValue()], 0);
    }
}
