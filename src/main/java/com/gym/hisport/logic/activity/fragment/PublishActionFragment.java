/*
 * First step of publishing an activity: the user picks a day and a time range, then taps next. The
 * day comes either from the today, tomorrow and day-after radio buttons or from the date picker
 * dialog. The chosen date lives in year, month and day, which PublishDateChangeListener and
 * DatePickerCallback both overwrite, and selectedRadio tracks the button those helpers check or
 * clear. clickNext combines that date with the first time entry into millisecond timestamps,
 * checks them and hands them to the listener.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.adapter.ActionTimeAdapter;
import com.gym.hisport.logic.datamodel.dmaction_time;
import com.gym.hisport.logic.dialog.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PublishActionFragment extends BaseFragment {

    /**
     * Receives the checked start and end timestamps in milliseconds plus the full list of time
     * entries.
     */
    public interface OnActionTimeSelectedListener {

        void onTimeSelected(long start, long end, List<dmaction_time> actionTimes);

    }

    @ViewInject(value = R.id.year_txt)
    TextView yearText;
    @ViewInject(value = R.id.month_txt)
    TextView monthText;
    @ViewInject(value = R.id.day_txt)
    TextView dayText;
    @ViewInject(value = R.id.scrollView1)
    ScrollView scrollView;
    @ViewInject(value = R.id.time_listview)
    ListView timeListView;
    @ViewInject(value = R.id.date_radioGroup)
    MyRadioGroup dateRadioGroup;
    @ViewInject(value = R.id.today_radio)
    RadioButton todayRadio;
    @ViewInject(value = R.id.tomorrow_radio)
    RadioButton tomorrowRadio;
    @ViewInject(value = R.id.afterday_radio)
    RadioButton afterdayRadio;
    /**
     * The button currently treated as selected. initData sets it to todayRadio and both helpers
     * update it; DatePickerCallback may uncheck it when the picked date is further away.
     */
    RadioButton selectedRadio;
    @ViewInject(value = R.id.add_action_time_txt)
    TextView addActionTimeText;

    ActionTimeAdapter actionTimeAdapter;

    /**
     * The selected date, filled by updateDate in initData before any user input.
     */
    int year = 0;
    int month = 0; /* 0 - 11 */
    int day = 0;

    // 时间戳
    long startTime = 0;
    /**
     * Epoch milliseconds computed in clickNext from the date and the first time entry.
     */
    long endTime = 0;

    /**
     * Only the first entry is used to build the timestamps; the whole list is passed on to the
     * listener.
     */
    ArrayList<dmaction_time> actionTimes = new ArrayList<dmaction_time>();

    /**
     * Null when the fragment is created with the no-argument constructor. In that case clickNext
     * computes and checks the times but reports them to no one.
     */
    OnActionTimeSelectedListener listener;

    public PublishActionFragment() {
    }

    public PublishActionFragment(final OnActionTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publishaction_one;
    }

    @Override
    public void onEvent(int evtId, Object param) {
    }

    @Override
    public String getLayoutName() {
        return "fragment_publishaction_one";
    }

    @Override
    public void initView() {
        dateRadioGroup.setOnCheckedChangeListener(new PublishDateChangeListener(this));

    }

    void updateDate(int checkedId) {

        // Starts from today and adds one or two days depending on the button; any other id keeps
        // today.
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);

        // set changes only the date fields, so the current hour and minute are kept.
        calendar.set(this.year, this.month, this.day);

        if (R.id.tomorrow_radio == checkedId) {
            // Adding through Calendar rolls over the month and year: on the last day of a month,
            // tomorrow becomes day 1 of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } else if (R.id.afterday_radio == checkedId) {
            calendar.add(Calendar.DAY_OF_MONTH, 2);
        }

        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);

        yearText.setText(this.year + "年");
        // month is zero-based, so the label adds one.
        monthText.setText((this.month + 1) + "月");
        dayText.setText(this.day + "日");
    }

    @OnClick(value = R.id.add_action_time_txt)
    public void clickAddActionTime(View view) {
        addActionTimeItem();
    }

    @OnClick(value = R.id.datepicker_layout)
    public void clickDatePicker(View view) {

        // The dialog comes from getInstance and gets a new listener on every click, so only the
        // latest DatePickerCallback receives changes.
        final DatePickerDialog datePickerDialog = DatePickerDialog.getInstance();
        datePickerDialog.setListener(new DatePickerCallback(this, datePickerDialog));
        datePickerDialog.show();
    }

    @OnClick(value = R.id.next_txt)
    public void clickNext(View view) {

        // Nothing happens without at least one time entry; initData always adds one.
        if (actionTimes.size() == 0) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // The current time is taken before the calendar is moved to the chosen day.
        final long now = calendar.getTimeInMillis();

        // 设置活动开始时间
        int sh = actionTimes.get(0).getSh();
        int sm = actionTimes.get(0).getSm();
        // Seconds are set to 0, but milliseconds keep the value from getInstance because this set
        // call does not touch that field.
        calendar.set(year, month, day, sh, sm, 0);
        startTime = calendar.getTimeInMillis();

        // 设置活动结束时间
        int eh = actionTimes.get(0).getEh();
        int em = actionTimes.get(0).getEm();
        calendar.set(year, month, day, eh, em, 0);
        endTime = calendar.getTimeInMillis();

        // The checks run in order: a start time not after now is rejected first, then an end time
        // not after the start. Example: on a future day, a start of 09:00 and an end of 08:30
        // passes the first check and fails the second.
        if (now >= startTime) {
            StringUtil.showToast(activity, "活动开始时间必须大于系统当前时间.");
            return;
        }

        if (endTime <= startTime) {
            StringUtil.showToast(activity, "活动结束时间必须大于开始时间.");
            return;
        }

        if (listener != null) {
            listener.onTimeSelected(startTime, endTime, actionTimes);
        }

    }

    @Override
    public void initData() {
        // The add-time link is hidden, so the time list starts with the one entry added next.
        addActionTimeText.setVisibility(View.GONE);
        addActionTimeItem();
        // selectedRadio is set before updateDate so the date helpers have a button to uncheck from
        // the start.
        selectedRadio = todayRadio;
        updateDate(R.id.today_radio);
    }

    void addActionTimeItem() {
        // Each call appends a blank time entry to the list the adapter displays.
        dmaction_time actionTime = new dmaction_time();
        actionTimes.add(actionTime);
        // The adapter is created once; later calls pass the same list back through setData and fit
        // the list height again.
        if (actionTimeAdapter == null) {
            actionTimeAdapter = new ActionTimeAdapter(activity, actionTimes);
            timeListView.setAdapter(actionTimeAdapter);
            ViewUtil.fitListViewHeight(timeListView);
            // Only the first build scrolls the container back to its top.
            ViewUtil.scrollToTop(scrollView);
        } else {
            actionTimeAdapter.setData(actionTimes);
            ViewUtil.fitListViewHeight(timeListView);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

}
