/*
 * Switches the home page fragment to the chosen tab. The friend, rank and users tabs need a login;
 * the other tabs switch directly.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;

import com.gym.hisport.R;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class HomePageRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

	final HomePageActivity activity;
	HomePageRadioListener(HomePageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		if (checkedId == R.id.friend_radio || checkedId == R.id.rank_radio 
				|| checkedId == R.id.users_radio) {
			// 登录后才能使用
			if (dmDataManager.GetInstance().get_is_Login()) {
				activity.showFragment(checkedId);
			} else {
				// Without a login, this opens the login screen and checks the home tab again, so
				// the selection goes back to home instead of staying on the locked tab.
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.homePageRadio.setChecked(true);
			}
		} else {
			activity.showFragment(checkedId);
		}
	}

}
