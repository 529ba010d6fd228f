/*
 * Shows the account login form with username and password fields, a login button, links to
 * password recovery and registration, and an optional debug panel. initView attaches a touch
 * listener to the scroll view and text watchers to both fields. initData sets the header texts,
 * restores the saved account from shared preferences and sets the login button state. Pressing
 * login hides the keyboard, checks that neither field is empty, then passes the credentials to
 * HisportApi.loginAndOpen with a LoginSuccessCallback. When AppConfig.isDebug is set, a text view
 * lists screen metrics and device build properties.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.frame.util.StringUtil;

public class LoginActivity extends BaseActivity {
	@ViewInject(id = R.id.head_title)
	TextView titleText;
	@ViewInject(id = R.id.head_right)
	TextView rightText;
	@ViewInject(id = R.id.login_btn)
	Button loginButton;
	@ViewInject(id = R.id.debug_info)
	TextView debugInfoText;
	@ViewInject(id = R.id.edit_login_usename)
	EditText usernameEdit;
	@ViewInject(id = R.id.edit_login_password)
	EditText passwordEdit;
	@ViewInject(id = R.id.scrollView1)
	ScrollView scrollView;

	/**
	 * Taken from the "from_logout" intent extra in onBeforeInit, false when absent.
	 */
	boolean fromLogout = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public String getLayoutName() {
		return "activity_login";
	}

	@Override
	public void initView() {
		scrollView.setOnTouchListener(new LoginTouchListener(this));
		usernameEdit.addTextChangedListener(new LoginUsernameWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
	}

	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}

	@OnClick(id = R.id.find_psw_txt)
	public void clickFindPsw(View v) {
		Intent i = new Intent(this, PassworkOperateActivity.class);
		startActivity(i);
	}

	@OnClick(id = R.id.login_btn)
	public void clickLoginBtn(View v) {

		// hide keyboard
		KeyboardUtils.hideKeyboard(this);

		// get account and password input
		String username = usernameEdit.getText().toString();
		// Checked again here even though updateLoginButtonState disables the button on empty
		// input; an empty account shows a toast asking for it and stops.
		if (StringUtil.isEmpty(username)) {
			StringUtil.showToast(this, "请输入帐号！");
			return;
		}

		String password = passwordEdit.getText().toString();
		// The account is checked first, so when both fields are empty only the account prompt
		// appears.
		if (StringUtil.isEmpty(password)) {
			StringUtil.showToast(this, "请输入密码！");
			return;
		}

		// The text goes through exactly as typed, without trimming, so leading or trailing spaces
		// are part of the credentials.
		HisportApi
				.loginAndOpen(this, username, password,
						new LoginSuccessCallback(this));
	}

	@OnClick(id = R.id.head_right)
	public void clickRegister(View v) {
		Intent i = new Intent(this, RegisterActivity.class);
		startActivity(i);
	}

	@OnClick(id = R.id.root_layout)
	public void clickRootLayout(View v) {

		KeyboardUtils.hideKeyboard(this);
	}

	@Override
	public void initData() {

		titleText.setText("账号登录");
		rightText.setText("注册");

		// 从配置文件中读取以前保存的帐号
		String acct = SharedPrefsUtil.getPref("Login_Account");
		// Only a non-empty saved account is filled in; no password is restored here.
		if (!acct.isEmpty()) {
			usernameEdit.setText(acct);
		}

		// Runs after the account is filled in, so a restored account with an empty password still
		// leaves the button disabled.
		updateLoginButtonState();

		// 是否显示调试视图
		if (AppConfig.isDebug) {
			debugInfoText.setVisibility(View.VISIBLE);
			debugInfoText.setText(buildDebugInfo(this));
		} else {
			debugInfoText.setVisibility(View.GONE);
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onBeforeInit() {
		fromLogout = getIntent().getBooleanExtra("from_logout", false);
	}

	// 输入框是否都不为空，决定登录按钮是否可用
	void updateLoginButtonState() {
		String u = usernameEdit.getText().toString();
		String p = passwordEdit.getText().toString();

		// Either field empty disables the button; whitespace-only text is not empty, so "  " in
		// both fields enables it.
		if (u.isEmpty() || p.isEmpty()) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	// --- public function ---

	// 生成调试信息
	public static String buildDebugInfo(LoginActivity activity) {
		// Static and given the activity, so it can read the 1px dimension and the window's
		// display. Each group starts with CRLF and a tab, and paired values share a line with
		// underscores between them, for example "density:2.0_______densityDpi:320".
		String debugInfo = "";
		
		float dimens_1px = activity.getDimensionById(R.dimen.DIMEN_1PX);
		DisplayMetrics dm = new DisplayMetrics();// 获取屏幕分辨率
		// Fills dm with the default display's metrics; heightPixels and widthPixels are in
		// physical pixels.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// 生成调试视图
		debugInfo += "\r\n\tdimens_1px:" + dimens_1px;
		debugInfo += "\r\n\tdensity:" + dm.density;
		debugInfo += "_______densityDpi:" + dm.densityDpi;
		debugInfo += "_______scaledDensity:" + dm.scaledDensity;
		debugInfo += "\r\n\theightPixels:" + dm.heightPixels;
		debugInfo += "_______widthPixels:" + dm.widthPixels;
		debugInfo += "\r\n\txdpi:" + dm.xdpi;
		debugInfo += "_______ydpi:" + dm.ydpi;

		debugInfo += "\r\n\tProduct: " + android.os.Build.PRODUCT;
		debugInfo += "\r\n\t CPU_ABI: " + android.os.Build.CPU_ABI;
		debugInfo += "\r\n\t TAGS: " + android.os.Build.TAGS;
		// VERSION_CODES.BASE is the fixed constant 1, not the device's level; the device's SDK
		// level is on the SDK line below.
		debugInfo += "\r\n\t VERSION_CODES.BASE: "
				+ android.os.Build.VERSION_CODES.BASE;
		debugInfo += "\r\n\t MODEL: " + android.os.Build.MODEL;
		debugInfo += "\r\n\t SDK: " + android.os.Build.VERSION.SDK;
		debugInfo += "\r\n\t VERSION.RELEASE: "
				+ android.os.Build.VERSION.RELEASE;
		debugInfo += "\r\n\t DEVICE: " + android.os.Build.DEVICE;
		debugInfo += "\r\n\t DISPLAY: " + android.os.Build.DISPLAY;
		debugInfo += "\r\n\t BRAND: " + android.os.Build.BRAND;
		debugInfo += "\r\n\t BOARD: " + android.os.Build.BOARD;
		debugInfo += "\r\n\t FINGERPRINT: " + android.os.Build.FINGERPRINT;
		debugInfo += "\r\n\t ID: " + android.os.Build.ID;
		debugInfo += "\r\n\t MANUFACTURER: " + android.os.Build.MANUFACTURER;
		debugInfo += "\r\n\t USER: " + android.os.Build.USER;
		
		return debugInfo;
	}
}
