/*
 * Forwards the start time, end time and time list chosen in PublishActionFragment to
 * PublishPartysActivity.showTimeFragment unchanged; it keeps no state besides the activity
 * reference.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.logic.activity.fragment.PublishActionFragment;
import com.gym.hisport.logic.datamodel.dmaction_time;

import java.util.List;

class PublishPartysTimeListener implements PublishActionFragment.OnActionTimeSelectedListener {

    final PublishPartysActivity activity;

    PublishPartysTimeListener(PublishPartysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long timeStart, long timeEnd, List<dmaction_time> timeList) {
        activity.showTimeFragment(timeStart, timeEnd, timeList);
    }
}
