/*
 * Runs the app's main screen, where a bottom radio group picks which of four tab fragments fills
 * the fragment_content container. initView attaches the radio group listener. initData checks the
 * home tab, shows its fragment and sets the red dots. Each fragment is built the first time its
 * tab is shown and kept in a field for reuse, and currentRadioId records the shown tab so choosing
 * it again does nothing. onResume asks NotifyManager to fetch notifications, and a message with
 * what 900 redraws the dots from NotifyManager's flags.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.gym.hisport.frame.dialog.ConfirmDialog;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.activity.fragment.FrientFragment;
import com.gym.hisport.logic.activity.fragment.HomepageFragment;
import com.gym.hisport.logic.activity.fragment.RankFragment;
import com.gym.hisport.logic.activity.fragment.UserInfoFragment;
import com.gym.hisport.logic.common.NotifyManager;

// 应用程序的主页
public class HomePageActivity extends BaseFragmentActivity {
	@ViewInject(id = R.id.bottom_radioGroup)
	MyRadioGroup bottomRadioGroup;
	@ViewInject(id = R.id.homepage_radio)
	RadioButton homePageRadio;

	@ViewInject(id = R.id.homepage_point_img)
	ImageView homePagePointImg;
	@ViewInject(id = R.id.friend_point_img)
	ImageView friendPointImg;
	@ViewInject(id = R.id.rank_point_img)
	ImageView rankPointImg;
	@ViewInject(id = R.id.self_point_img)
	ImageView selfPointImg;

	/**
	 * Each tab fragment stays null until its tab is first shown, then the same instance is reused
	 * on every later switch.
	 */
	HomepageFragment homePageFragment;
	FrientFragment friendFragment;
	RankFragment rankFragment;
	UserInfoFragment usersFragment;

	/**
	 * Starts at 0, which matches no tab id, so the first showFragment call always switches.
	 */
	int currentRadioId = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_homepage;
	}

	@Override
	public String getLayoutName() {
		return "activity_homepage";
	}

	@Override
	public void initView() {
		bottomRadioGroup
				.setOnCheckedChangeListener(new HomePageRadioListener(this));
	}

	@Override
	public void initData() {
		checkDefaultRadio();
		refreshPointImages();
	}

	@Override
	public String getPageName() {
		return null;
	}

	public void checkDefaultRadio() {
		homePageRadio.setChecked(true);
		// Shows the home fragment by a direct call as well as checking the radio button, so the
		// first tab's content does not depend on the listener.
		showFragment(R.id.homepage_radio);
	}

	public void showFragment(int checkedId) {
		if (currentRadioId != checkedId) {
			BaseFragment fragent = null;
			if (checkedId == R.id.homepage_radio) {
				if (homePageFragment == null) {
					homePageFragment = new HomepageFragment();
				}
				fragent = homePageFragment;
			} else if (checkedId == R.id.friend_radio) {
				if (friendFragment == null) {
					friendFragment = new FrientFragment();
				}
				fragent = friendFragment;
			} else if (checkedId == R.id.rank_radio) {
				if (rankFragment == null) {
					rankFragment = new RankFragment();
				}
				fragent = rankFragment;
			} else if (checkedId == R.id.users_radio) {
				if (usersFragment == null) {
					usersFragment = new UserInfoFragment();
				}
				fragent = usersFragment;
			}
			// Any id other than the four tabs leaves fragent null, so nothing switches and
			// currentRadioId keeps its old value.
			if (fragent != null) {
				switchFragment(fragent, R.id.fragment_content,
						R.anim.rry_anim_push_right_in,
						R.anim.rry_anim_push_left_out);
				// Set only after a successful switch, so choosing the same tab again is skipped by
				// the check at the top.
				currentRadioId = checkedId;
			}
		}

	}

	/**
	 * Only the friend and self dots follow NotifyManager flags (hasNewNotifys and hasNewScores);
	 * the homepage and rank dots are always set to GONE here.
	 */
	void refreshPointImages() {
		// 刷新好友提示红点
		if (NotifyManager.getInstance().hasNewNotifys()) {
			friendPointImg.setVisibility(View.VISIBLE);
		} else {
			friendPointImg.setVisibility(View.GONE);
		}

		// 刷新个人主页提示红点
		homePagePointImg.setVisibility(View.GONE);

		// 刷新好友排名提示红点
		rankPointImg.setVisibility(View.GONE);

		// 刷新个人信息提示红点
		if (NotifyManager.getInstance().hasNewScores()) {
			selfPointImg.setVisibility(View.VISIBLE);
		} else {
			selfPointImg.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed by returning true, so the activity does not close directly and the exit
		// confirmation handles it; every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return false;
	}

	private void confirmExit() {
		ConfirmDialog dlg = new ConfirmDialog(this, "提示", "确认", "取消", "是否退出应用程序！");
		// The confirm action is handled by HomePageExitListener, which receives this activity.
		dlg.setOnConfirmListener(new HomePageExitListener(this));
	}

	@Override
	public void onMessageReceiver(Message msg) {
		// Only what 900 is handled, and it triggers a full redraw of all four dots.
		if (msg.what == 900) {
			refreshPointImages();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Runs on every return to the foreground; the dots are redrawn only when a what-900
		// message reaches onMessageReceiver.
		NotifyManager.getInstance().fetchNotifys();
	}
}
