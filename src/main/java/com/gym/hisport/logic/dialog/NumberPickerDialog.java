/*
 * Bottom-sliding dialog around one NumberPicker, shared as a single instance that is rebuilt for
 * the current activity when its context is invalid. initView sets a default range of 0 to 99.
 * Callers may narrow it with setRange, preselect with setValue, and read getValue when the
 * listener gets code 0 for OK; 2 means cancel.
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
import com.gym.hisport.frame.rewriteview.anim.AnimationStyle;

public class NumberPickerDialog extends BaseDialog {
    @ViewInject(id = R.id.numberPicker)
    NumberPicker numberPicker;

    private static NumberPickerDialog instance;
    public static NumberPickerDialog getInstance() {
        if (instance == null || instance.isContextInvalid()) {
            instance = new NumberPickerDialog(BaseApplication.currentActivity, R.style.dialog_untran);
        }
        return instance;
    }

    protected NumberPickerDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    public void initView() {
        setAnimType(AnimationStyle.SlideBottom);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(99);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_numberpicker;
    }

    @Override
    public String getLayoutName() {
        return "dialog_datepicker";
    }

    /**
     * When values are given they label each position, so there must be max - min + 1 of them; for
     * example, 1..3 takes three strings. Null shows the plain numbers.
     */
    public void setRange(int min, int max, String[] values) {
        // Labels of an earlier range are dropped first, as they may not cover the new one.
        numberPicker.setDisplayedValues(null);
        // NumberPicker rejects a negative min or max with an IllegalArgumentException, so both
        // bounds must be zero or more.
        numberPicker.setMinValue(min);

        numberPicker.setMaxValue(max);

        if (values != null)
            numberPicker.setDisplayedValues(values);
    }

    public void setValue(int value) {
        // Setting the value this way does not notify a value-change listener on the picker.
        numberPicker.setValue(value);
    }

    @OnClick(id = R.id.ok)
    public void clickOk(View v) {
        // The listener is told before dismiss, so getValue in its callback reads the choice still
        // shown.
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

    public int getValue() {
        return numberPicker.getValue();
    }
}
