/*
 * Applies the hour and minute chosen in a TimeSlotPickerDialog to one dmaction_time item of the
 * adapter held by ActionTimeClickListener. The holder's hourId and minuteId tell which pair of
 * text fields was tapped. The start pair, hour1_txt and minute1_txt, also sets the end time, while
 * any other pair sets only the end time.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmaction_time;
import com.gym.hisport.logic.dialog.TimeSlotPickerDialog;

class TimeChangeListener implements BaseDialog.ChangeListener {

    final ActionTimeClickListener holder;
    final TimeSlotPickerDialog picker;
    final View view;

    TimeChangeListener(ActionTimeClickListener holder, TimeSlotPickerDialog picker, View view) {
        this.holder = holder;
        this.picker = picker;
        this.view = view;
    }

    @Override
    public void onChanged(int okcode) {
        // Only code 0 applies the choice. Any other code leaves both the text and the model
        // untouched.
        if (okcode != 0) {
            return;
        }

        int h = picker.getHour();
        int m = picker.getMinute();
        TextView hourTxt = (TextView) holder.adapter.findViewById(view, holder.hourId);
        TextView minuteTxt = (TextView) holder.adapter.findViewById(view, holder.minuteId);
        hourTxt.setText(StringUtil.formatTwoDigits(h));
        minuteTxt.setText(StringUtil.formatTwoDigits(m));

        // The model is fetched by the holder's position, so the change goes to the item the tapped
        // row showed when the listener was built.
        dmaction_time dm = holder.adapter.getItem(holder.position);
        if (holder.hourId == R.id.hour1_txt && holder.minuteId == R.id.minute1_txt) {
            dm.setSh(h);
            dm.setSm(m);

            // the end time follows the start time by two hours, at most 23
            h += 2;
            // For example, a start of 22:30 gives h 24, which is clamped to 23, so the end becomes
            // 23:30. A start of 09:15 ends at 11:15, and the minutes are copied unchanged.
            if (h > 23) {
                h = 23;
            }

            // The end fields are looked up in holder.rowView, not in the view passed to this
            // listener.
            TextView hour2Txt = (TextView) holder.adapter.findViewById(holder.rowView, R.id.hour2_txt);
            TextView minute2Txt = (TextView) holder.adapter.findViewById(holder.rowView, R.id.minute2_txt);
            hour2Txt.setText(StringUtil.formatTwoDigits(h));
            minute2Txt.setText(StringUtil.formatTwoDigits(m));

            dm.setEh(h);
            dm.setEm(m);
        } else {
            dm.setEh(h);
            dm.setEm(m);
        }
    }

}
