/*
 * Hosts a two-step party publishing flow using fragments in one container. initData shows the
 * first step, a fragment given a PublishPartysTimeListener that holds this activity.
 * showTimeFragment replaces it with the time step, passing it the start time, end time and time
 * list. Both switches use the same container and slide animations.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.gym.hisport.logic.activity.fragment.PublishActionFragment;
import com.gym.hisport.logic.activity.fragment.PublishActionTwoFragment;
import com.gym.hisport.logic.datamodel.dmaction_time;

import java.util.List;

public class PublishPartysActivity extends BaseFragmentActivity{
	
	@ViewInject(value=R.id.head_title)
	TextView headTitle;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_create_action;
	}

	@Override
	public String getLayoutName() {
		return "activity_create_action";
	}

	@Override
	public void initView() {
	}
	
	@OnClick(value=R.id.head_back)
	public void clickBack(View v){
		finish();
	}

	@Override
	public void initData() {
		headTitle.setText("发布活动");
		// The listener holds this activity, so the first step can reach showTimeFragment through
		// it.
		PublishActionFragment actionFragment = new PublishActionFragment(new PublishPartysTimeListener(this));
		switchFragment(actionFragment, R.id.fragment_content, R.anim.rry_anim_push_right_in, R.anim.rry_anim_push_left_out);
	}

	@Override
	public String getPageName() {
		return null;
	}
	
	/**
	 * Builds the second step from the chosen start and end times and the time list, and swaps it
	 * into the same container as the first step.
	 */
	void showTimeFragment(long startTime,long endTime,List<dmaction_time> times){
		PublishActionTwoFragment timeFragment = new PublishActionTwoFragment(startTime, endTime, times);
		switchFragment(timeFragment, R.id.fragment_content, R.anim.rry_anim_push_right_in, R.anim.rry_anim_push_left_out);
	}
}
