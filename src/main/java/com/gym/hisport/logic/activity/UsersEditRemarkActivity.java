/*
 * Edits the private remark the current user keeps for another user, stored locally through
 * SharedPrefsUtil. onBeforeInit reads the target id from the intent, and initData builds the
 * "myId_userId" key and preloads the saved remark. Tapping the header's right text stores the
 * field text and closes the screen without setting a result code.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.datamodel.dmuser;

/**
 * 修改备注页面
 */
public class UsersEditRemarkActivity extends BaseActivity {

	/**
	 * Callers start this screen with this code; UserDetailActivity.onActivityResult matches it to
	 * reread the remark.
	 */
	public static int REMARK_REQUEST_CODE = 10023;
	// 界面上的标题，返回等按钮
	@ViewInject(value = R.id.head_title)
	TextView titleText;

	@ViewInject(value = R.id.head_right)
	TextView rightText;

	// 备注输入框
	@ViewInject(value = R.id.nickname_edit)
	EditText remarkEdit;

	@ViewInject(value = R.id.scrollView1)
	ScrollView scrollView;
	
	//要编辑备注的用户id
	int userId = 0;

	// 备注的存储键
	String remarkKey;
	/**
	 * 当前获取页面名称
	 */
	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public String getLayoutName() {
		return "activity_users_editremark";
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_users_editremark;
	}

	@Override
	public void initView() {
		// 监控ScrollView的触摸事件，用于隐藏键盘
		scrollView
				.setOnTouchListener(new UsersEditRemarkTouchListener(
						this));
	}

	// 返回
	@OnClick(value = R.id.head_back)
	public void clickBack(View view) {
		this.finish();
	}

	// 点击完成，保存提交修改后的备注信息
	@OnClick(value = R.id.head_right)
	public void clickFinished(View view) {
		
		// Stores whatever text is present, an empty string included; UserDetailActivity treats an
		// empty remark as none and shows the nickname instead.
		String remark = this.remarkEdit.getText().toString();
		SharedPrefsUtil.putRemark(this.remarkKey, remark);
		
		this.finish();
	}

	// 点击空白区域，隐藏键盘
	@OnClick(value = R.id.root_layout)
	public void clickRootLayout(View view) {
		KeyboardUtils.hideKeyboard(this);
	}

	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		
		Intent intent = this.getIntent();
		// 0 when user_id is missing, in which case the key ends in "_0".
		this.userId = intent.getIntExtra("user_id", 0);
	}
	
	@Override
	public void initData() {
		this.titleText.setText("备注信息");
		this.rightText.setText("完成");
		
		// getUserInfo is dereferenced without a check, so a logged-in user must already be cached
		// when this screen opens.
		dmuser user = dmDataManager.GetInstance().getUserInfo();
		// Must match the key format used in UserDetailActivity.refreshRemark, or remarks saved
		// here would not be found there.
		this.remarkKey = String.format("%d_%d", user.getId(), this.userId); 
		String remark = SharedPrefsUtil.getRemark(this.remarkKey);
		this.remarkEdit.setText(remark);
	}

}
