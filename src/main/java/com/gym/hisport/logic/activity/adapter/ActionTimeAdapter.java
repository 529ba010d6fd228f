/*
 * Shows activity time slots, one row each, with start and end hour and minute under a fixed label.
 * Each row's two time areas get an ActionTimeClickListener carrying this adapter, the ids of the
 * hour and minute fields that area belongs to, the row position and the row view. A tap can
 * therefore be tied back to one slot and to one end of it.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmaction_time;

import java.util.ArrayList;

public class ActionTimeAdapter extends MyBaseAdapter<dmaction_time> {

    public ActionTimeAdapter(Context ctx, ArrayList<dmaction_time> times) {
        super(ctx);
        addData(times);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_actiontime;
    }

    /**
     * Looks up the tap area by id and skips binding when the row layout lacks it. hourId and
     * minuteId pass through unchanged, so the listener knows which pair of text fields the area
     * controls.
     */
    void bindTimeClick(int position, View view, int layoutId, int hourId, int minuteId) {
        View view_time_layout = findViewById(view, layoutId);
        if (view_time_layout != null) {
            view_time_layout.setOnClickListener(new ActionTimeClickListener(this, hourId, minuteId, position, view));
        }
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent) {

        TextView game = (TextView) this.findViewById(view, R.id.games_txt);
        TextView hour_start_txt = (TextView) this.findViewById(view, R.id.hour1_txt);
        TextView minute_start_txt = (TextView) this.findViewById(view, R.id.minute1_txt);
        TextView hour_end_txt = (TextView) this.findViewById(view, R.id.hour2_txt);
        TextView minute_end_txt = (TextView) this.findViewById(view, R.id.minute2_txt);

        dmaction_time item = getItem(position);
        // All four values go through StringUtil.formatTwoDigits, so the start and end times are
        // built the same way.
        hour_start_txt.setText(StringUtil.formatTwoDigits(item.getSh()));
        minute_start_txt.setText(StringUtil.formatTwoDigits(item.getSm()));
        hour_end_txt.setText(StringUtil.formatTwoDigits(item.getEh()));
        minute_end_txt.setText(StringUtil.formatTwoDigits(item.getEm()));

        game.setText("活动时间");

        // The first call wires the start area to hour1 and minute1, and the second wires the end
        // area to hour2 and minute2, matching the fields filled above.
        bindTimeClick(position, view, R.id.time1_layout, R.id.hour1_txt, R.id.minute1_txt);
        bindTimeClick(position, view, R.id.time2_layout, R.id.hour2_txt, R.id.minute2_txt);
    }

    @Override
    public String getLayoutName() {
        return "cell_actiontime";
    }
}
