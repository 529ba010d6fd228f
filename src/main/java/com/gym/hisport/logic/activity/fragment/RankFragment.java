/*
 * Hosts the ranking page. A radio group picks singles or doubles, and the header's right text
 * toggles the period between day and month. Picking a tab builds a new RankSingleFragment or
 * RankDoubleFragment with the current period and swaps it into rank_fragment_content. The period
 * toggle sends event 12 to the fragment on screen so it reloads. currentFragment is set only by
 * switchFragment, so initData must have run before the toggle is used.
 */
package com.gym.hisport.logic.activity.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.activity.HomePageActivity;

public class RankFragment extends BaseFragment {

	@ViewInject(value = R.id.head_title)
	TextView titleTxt;
	@ViewInject(value = R.id.head_right)
	TextView rightTxt;

	@ViewInject(value = R.id.mRankType_RadioGroup)
	MyRadioGroup rankRadioGroup;

	@ViewInject(value = R.id.underline_0)
	View underline0;
	@ViewInject(value = R.id.underline_1)
	View underline1;

	BaseFragment currentFragment;
	RankSingleFragment singleFragment;
	RankDoubleFragment doubleFragment;

	String rankType = "day";// day, month

	int currentCheckedId = 0;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_rank;
	}

	@Override
	public void onEvent(int id, Object data) {
	}

	/**
	 * enterAnim and exitAnim are not read; the transaction always uses the push-right-in and
	 * push-left-out animations.
	 */
	protected void switchFragment(BaseFragment target, int contentViewId, int enterAnim, int exitAnim) {
		if (target == null || contentViewId == 0) {
			return;
		}
		// Casts the host to HomePageActivity, so this fragment only works inside that activity.
		FragmentManager fm = ((HomePageActivity) activity).getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.rry_anim_push_right_in, R.anim.rry_anim_push_left_out);
		fragmentTransaction.replace(contentViewId, target);
		fragmentTransaction.commit();
		// Keeps the fragment now on screen, which clickSwitchTimeType notifies.
		currentFragment = target;
	}

	@Override
	public String getLayoutName() {
		return "fragment_rank";
	}

	@Override
	public void initView() {
		rankRadioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
	}

	@Override
	public void initData() {
		titleTxt.setText("排行榜");
		rightTxt.setText("按日");
		rankType = "day";
		// Setting 0 makes the check in onRankTypeChecked see a change, so the singles tab is
		// always built on load.
		currentCheckedId = 0;
		onRankTypeChecked(R.id.radio_Single);
	}

	// 排行榜item筛选选项
	public void onRankTypeChecked(int id) {
		// Re-selecting the tab already shown does nothing. Each switch makes a new fragment, which
		// receives the period in force at that moment.
		if (currentCheckedId != id) {
			BaseFragment fragment = null;
			if (id == R.id.radio_Single) {
				singleFragment = new RankSingleFragment(rankType);
				fragment = singleFragment;
			} else if (id == R.id.radio_double) {
				doubleFragment = new RankDoubleFragment(rankType);
				fragment = doubleFragment;
			}
			if (fragment != null) {
				switchFragment(fragment, R.id.rank_fragment_content, R.anim.rry_anim_push_right_in, R.anim.rry_anim_push_left_out);
				currentCheckedId = id;
			}
		}
	}

	// 排行榜时间筛选选项
	@OnClick(value = R.id.head_right)
	public void clickSwitchTimeType(View v) {

		// Any value other than "day" flips back to "day".
		if ("day".equals(rankType)) {
			rankType = "month";
			rightTxt.setText("按月");
		} else {
			rankType = "day";
			rightTxt.setText("按日");
		}
		// 通知当前显示的子页面 (12: 排行榜时间类型切换)
		currentFragment.onEvent(12, rankType);
	}

	/**
	 * Hides both underlines, then shows the one under the given tab; an unknown id leaves both
	 * hidden.
	 */
	void updateUnderline(int id) {
		underline0.setVisibility(View.INVISIBLE);
		underline1.setVisibility(View.INVISIBLE);
		if (id == R.id.radio_Single) {
			underline0.setVisibility(View.VISIBLE);
		} else if (id == R.id.radio_double) {
			underline1.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

}
