/*
 * Runs the two-step sign-up screen inside one fragment container. initData first shows
 * Register1Fragment, handing it a RegisterResultListener bound to this activity.
 * showConfirmFragment later replaces it with a RegisterFragment built from a confirmation token.
 * Both swaps use the same right-in, left-out slide.
 */
package com.gym.hisport.logic.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.logic.activity.fragment.Register1Fragment;
import com.gym.hisport.logic.activity.fragment.RegisterFragment;
import com.gym.hisport.logic.datamodel.dmconfirm_code_token;

public class RegisterActivity extends BaseFragmentActivity{
	@ViewInject(R.id.head_title)
	TextView headTitle;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public String getLayoutName() {
		return "activity_register";
	}

	@Override
	public void initView() {
	}
	
	void showConfirmFragment(Object obj){
		// obj must be a dmconfirm_code_token, or this cast throws ClassCastException; a null
		// passes through to RegisterFragment unchecked.
		dmconfirm_code_token confirm = (dmconfirm_code_token)obj;
		switchFragment(new RegisterFragment(confirm), R.id.fragment_content, R.anim.rry_anim_push_right_in, R.anim.rry_anim_push_left_out);
	}

	@OnClick(R.id.head_back)
	public void clickBack(View v){
		
		finish();
	}
	
	@OnClick(R.id.root_layout)
	public void clickRootLayout(View v){
		// Tapping anywhere on the page background dismisses the soft keyboard.
		KeyboardUtils.hideKeyboard(this);
	}

	@Override
	public void initData() {
		headTitle.setText("注  册");
		
		switchFragment(new Register1Fragment(new RegisterResultListener(this)), R.id.fragment_content, R.anim.rry_anim_push_right_in, R.anim.rry_anim_push_left_out);
		
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onMessageReceiver(Message msg) {
		
		
	}

}
