/*
 * Scores screen with two tabs, single and team. Each tab is a fragment created on first use and
 * swapped into R.id.fragment_content by showFragment, which stores the shown tab in currentTabId
 * so that choosing the same tab again does nothing. Red points on the tabs follow NotifyManager's
 * new single and team score counts. They are refreshed on a message with what equal to 900 and
 * when a child started with request 10018 returns RESULT_OK. onResume updates the user's own info
 * and refetches notifications, and initData opens the single tab first.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.activity.fragment.SingleScoresFragment;
import com.gym.hisport.logic.activity.fragment.TeamScoresFragment;

/**
 * 我的成绩
 */
public class MyScoresActivity extends BaseFragmentActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	@ViewInject(id = R.id.single_red_point)
	ImageView singleRedPoint;
	
	@ViewInject(id = R.id.group_red_point)
	ImageView groupRedPoint;
	
	
	@ViewInject(id = R.id.scoretypeRadioGroup)
	MyRadioGroup radioGroup;
	
	@ViewInject(id = R.id.underline_0)
	View singleUnderline;
	@ViewInject(id = R.id.underline_1)
	View groupUnderline;
	
	SingleScoresFragment singleFragment;
	TeamScoresFragment groupFragment;
	
	/**
	 * 0 means no tab is shown yet; generated resource ids are never 0, so the first showFragment
	 * call always switches.
	 */
	int currentTabId = 0;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_myscores;
	}

	@Override
	public String getLayoutName() {
		return "activity_myscores";
	}

	@Override
	public String getPageName() {
		return null;
	}

	public void showFragment(int tabId) {
		// Choosing the tab already shown skips the switch and its animation.
		if (this.currentTabId != tabId) {
			BaseFragment fragment = null;
			if (tabId == R.id.radio_single) {
				// 第一个菜单项
				if (null == this.singleFragment)
					this.singleFragment = new SingleScoresFragment();
				fragment = this.singleFragment;
			} else if (tabId == R.id.radio_double) {
				if (null == this.groupFragment)
					this.groupFragment = new TeamScoresFragment();
				fragment = this.groupFragment;
			}
			// An id that matches neither tab leaves the fragment null, so nothing is switched and
			// currentTabId keeps its old value.
			if (null != fragment) {
				// The new fragment replaces the content area with a push-right-in and
				// push-left-out animation pair.
				this.switchFragment(fragment, R.id.fragment_content, R.anim.rry_anim_push_right_in, R.anim.rry_anim_push_left_out);
				
				this.currentTabId = tabId;
			}
		}
	}
	
	@Override
	public void initView() {
		
		radioGroup.setOnCheckedChangeListener(new ScoresRadioListener(this));
	}
	
	/**
	 * Both underlines are hidden and then only the one for the given radio button is shown; any
	 * other id leaves both hidden.
	 */
	void updateUnderline(int radioButtonId) {
		singleUnderline.setVisibility(View.INVISIBLE);
		groupUnderline.setVisibility(View.INVISIBLE);
		
		if (radioButtonId == R.id.radio_single) {
			singleUnderline.setVisibility(View.VISIBLE);
		} else if (radioButtonId == R.id.radio_double) {
			groupUnderline.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@Override
	public void initData() {
		titleView.setText("我的成绩");
		
		this.showFragment(R.id.radio_single);
	}

	void refreshRedPoints() {
		if (NotifyManager.getInstance().getNewSingleScoresCount() > 0) {
			singleRedPoint.setVisibility(View.VISIBLE);
		} else {
			singleRedPoint.setVisibility(View.GONE);
		}
		
		if (NotifyManager.getInstance().getNewTeamScoresCount() > 0) {
			groupRedPoint.setVisibility(View.VISIBLE);
		} else {
			groupRedPoint.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (10018 == requestCode) {
			
			if (Activity.RESULT_OK == resultCode) {
				// Passes RESULT_OK on to this screen's caller before the red points are refreshed.
				this.setResult(Activity.RESULT_OK);
				
				refreshRedPoints();
			}
		}
	}
	
	@Override
	public void onMessageReceiver(Message msg) {
		
		// Only code 900 is handled here; other messages are ignored and the base class is not
		// called.
		if (msg.what == 900) {
			refreshRedPoints();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so returning from a child screen refreshes both the user's info
		// and the notification counts behind the red points.
		dmDataManager.GetInstance().updateSelfInfo();
		NotifyManager.getInstance().fetchNotifys();
	}
}
