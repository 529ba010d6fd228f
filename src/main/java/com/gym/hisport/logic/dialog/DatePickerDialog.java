/*
 * Bottom-sliding date picker dialog, kept as one shared instance that is rebuilt for the current
 * activity once the old one's context is no longer valid. initView starts the picker on today's
 * date. A caller sets a listener and shows the dialog. On code 0 it reads the chosen date through
 * the getters.
 */
package com.gym.hisport.logic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseApplication;
import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.frame.rewriteview.anim.AnimationStyle;

import java.util.Calendar;

public class DatePickerDialog extends BaseDialog {
    @ViewInject(id = R.id.datePicker)
    DatePicker datePicker;

    private static DatePickerDialog instance;
    public static DatePickerDialog getInstance() {
        if (instance == null || instance.isContextInvalid()) {
            instance = new DatePickerDialog(BaseApplication.currentActivity, R.style.dialog_untran);
        }
        return instance;
    }

    protected DatePickerDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    public void initView() {
        setAnimType(AnimationStyle.SlideBottom);

        Calendar calendar = Calendar.getInstance();
        // The null callback means date changes are not reported; the choice is only read back
        // after OK.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_datepicker;
    }

    @Override
    public String getLayoutName() {
        return "dialog_datepicker";
    }

    @OnClick(id = R.id.ok)
    public void clickOk(View v) {
        if (listener != null)
        {
            // Code 0 means OK and 2 means cancel. The listener runs before dismiss.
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

    public int getSelectedYear() {
        return datePicker.getYear();
    }

    public int getSelectedMonth() {
        // Zero-based like Calendar.MONTH, so March returns 2.
        return datePicker.getMonth();
    }

    public int getSelectedDay() {
        return datePicker.getDayOfMonth();
    }
}
