/*
 * On each radio change in MyScoresActivity, shows the fragment for the checked id and then moves
 * the underline to it, in that order.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class ScoresRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

    final MyScoresActivity activity;

    ScoresRadioListener(MyScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        activity.showFragment(checkedId);
        activity.updateUnderline(checkedId);
    }
}
