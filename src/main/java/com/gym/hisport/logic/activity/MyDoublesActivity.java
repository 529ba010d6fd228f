/*
 * Shows a teammate or opponent fragment chosen by a two-option radio group and swaps it into
 * fragment_content with push animations. initData sets the title, marks double-team notifications
 * read in NotifyManager, then shows the teammate fragment. Later choices reach the radio listener
 * set in initView. Each fragment is created on first use and reused, and currentId prevents
 * switching to the fragment already shown. A message with what 900 hides both red dots after the
 * base class handles it.
 */
package com.gym.hisport.logic.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.activity.fragment.OpponentFragment;
import com.gym.hisport.logic.activity.fragment.TeammateFragment;
import com.gym.hisport.logic.common.NotifyManager;

public class MyDoublesActivity extends BaseFragmentActivity {
	@ViewInject(id = R.id.head_title)
	TextView titleText;
	@ViewInject(id = R.id.mDoubleType_RadioGroup)
	MyRadioGroup doubleTypeRadioGroup;
	@ViewInject(id = R.id.underline_0)
	View teammateUnderline;
	@ViewInject(id = R.id.underline_1)
	View opponentUnderline;

	@ViewInject(id = R.id.teammate_red_point)
	ImageView teammateRedPoint;
	@ViewInject(id = R.id.opponent_red_point)
	ImageView opponentRedPoint;

	TeammateFragment teammateFragment;
	OpponentFragment opponentFragment;

	/**
	 * Starts at 0, matching neither radio id, so the first showFragment call always switches.
	 */
	int currentId = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_mydoubles;
	}

	@Override
	public String getLayoutName() {
		return "activity_mydoubles";
	}

	public void showFragment(int checkedId) {

		if (currentId != checkedId) {
			BaseFragment fragent = null;
			if (checkedId == R.id.radio_doubletype_teammate) {
				if (teammateFragment == null) {
					teammateFragment = new TeammateFragment();
				}
				fragent = teammateFragment;
			} else if (checkedId == R.id.radio_doubletype_opponent) {
				if (opponentFragment == null) {
					opponentFragment = new OpponentFragment();
				}
				fragent = opponentFragment;
			}
			// An unknown id leaves fragent null, so nothing switches and currentId is unchanged.
			if (fragent != null) {
				switchFragment(fragent, R.id.fragment_content,
						R.anim.rry_anim_push_right_in,
						R.anim.rry_anim_push_left_out);
				// Recorded only after a switch, so a repeated choice of the same option is skipped
				// by the check at the top.
				currentId = checkedId;
			}
		}
	}

	@Override
	public void initView() {
		doubleTypeRadioGroup
				.setOnCheckedChangeListener(new MyDoublesRadioListener(this));
	}

	void updateUnderline(int checkId) {

		// Both are hidden first, so at most one underline is visible afterward.
		teammateUnderline.setVisibility(View.INVISIBLE);
		opponentUnderline.setVisibility(View.INVISIBLE);

		if (checkId == R.id.radio_doubletype_teammate) {
			teammateUnderline.setVisibility(View.VISIBLE);
		} else if (checkId == R.id.radio_doubletype_opponent) {
			opponentUnderline.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void initData() {
		titleText.setText("我的双打");

		// 杀掉双打好友提示
		NotifyManager.getInstance().markDoubleTeamRead();

		// Shows the teammate fragment directly; this call does not change the radio group's
		// checked state.
		showFragment(R.id.radio_doubletype_teammate);
	}

	@Override
	public String getPageName() {
		return null;
	}

	void hideRedPoints() {
		teammateRedPoint.setVisibility(View.GONE);
		opponentRedPoint.setVisibility(View.GONE);
	}

	@Override
	public void onMessageReceiver(Message msg) {

		// The base class handles the message first, then what 900 hides both dots.
		super.onMessageReceiver(msg);

		if (900 == msg.what) {
			hideRedPoints();
		}
	}
}
