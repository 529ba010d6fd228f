/*
 * Applies the date chosen in the date picker dialog to the publish fragment. It updates the three
 * date labels, the fragment's year, month and day fields, and which quick-pick radio button is
 * checked. The callback reads the dialog's current selection and writes straight into the
 * fragment's package-visible fields, so it must be built with the same dialog it listens to, as
 * clickDatePicker does.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.logic.dialog.DatePickerDialog;

import java.util.Calendar;

class DatePickerCallback implements BaseDialog.ChangeListener {

    final PublishActionFragment publishFragment;
    final DatePickerDialog datePickerDialog;

    DatePickerCallback(final PublishActionFragment publishFragment, final DatePickerDialog datePickerDialog) {
        this.publishFragment = publishFragment;
        this.datePickerDialog = datePickerDialog;
    }

    @Override
    public void onChanged(int type) {

        // Only change type 0 is handled; any other type leaves the fragment untouched.
        if (type == 0) {

            publishFragment.yearText.setText(datePickerDialog.getSelectedYear() + "年");
            // The month stays zero-based in the fragment, matching Calendar.MONTH, so only the
            // label adds one: a selected month of 0 shows as 1月.
            publishFragment.monthText.setText((datePickerDialog.getSelectedMonth() + 1) + "月");
            publishFragment.dayText.setText(datePickerDialog.getSelectedDay() + "日");

            publishFragment.year = datePickerDialog.getSelectedYear();
            publishFragment.month = datePickerDialog.getSelectedMonth();
            publishFragment.day = datePickerDialog.getSelectedDay();

            Calendar calendar = Calendar.getInstance();
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH);
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

            // 改变日历组件选中的时间时,根据选择的时间显示相应的RadioButton
            if (publishFragment.year == nowYear && publishFragment.month == nowMonth) {
                // 判断是否是今天
                if (publishFragment.day == nowDay) {
                    // The isChecked guard skips re-checking a button that is already on and leaves
                    // selectedRadio as it is.
                    if (!publishFragment.todayRadio.isChecked()) {
                        publishFragment.todayRadio.setChecked(true);
                        publishFragment.selectedRadio = publishFragment.todayRadio;
                    }
                }
                // 判断是否是明天
                else if (publishFragment.day == nowDay + 1) {
                    if (!publishFragment.tomorrowRadio.isChecked()) {
                        publishFragment.tomorrowRadio.setChecked(true);
                        publishFragment.selectedRadio = publishFragment.tomorrowRadio;
                    }
                }
                // 判断是否是后天
                else if (publishFragment.day == nowDay + 2) {
                    if (!publishFragment.afterdayRadio.isChecked()) {
                        publishFragment.afterdayRadio.setChecked(true);
                        publishFragment.selectedRadio = publishFragment.afterdayRadio;
                    }
                }
                // 大于后天
                else {
                    // Only days past the day after tomorrow clear the current button. A day
                    // earlier than today in the same month falls through with the radio state
                    // unchanged. Example: today is the 10th and the 20th is picked, so
                    // selectedRadio is unchecked.
                    if (publishFragment.day > nowDay + 2) {
                        publishFragment.selectedRadio.setChecked(false);
                    }
                }
            }
            // 跨月和跨年的情况
            else {
                // Any other year or month unchecks whichever button selectedRadio points at.
                publishFragment.selectedRadio.setChecked(false);
            }
        }

    }

}
