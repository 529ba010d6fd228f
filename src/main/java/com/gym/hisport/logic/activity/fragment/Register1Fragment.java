/*
 * Runs the first registration step, where a phone number and verification code are entered.
 * Requesting a code validates and formats the number, sends the request, and starts a repeating
 * task whose 998 messages drive tickCountdown until a new code may be requested. Next verifies the
 * code for the stored number through Register1CodeCallback, which hands a new account's token to
 * the ResultCallback.
 */
package com.gym.hisport.logic.activity.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.StringUtil;

import java.util.TimerTask;

public class Register1Fragment extends BaseFragment {

	/**
	 * Receives the verified token for a new account, so the host can show the next step.
	 */
	public interface ResultCallback {
		void onResult(Object result);
	}

	// bind view
	@ViewInject(id = R.id.txt_verification_code)
	TextView sendCodeText;
	@ViewInject(id = R.id.next_btn)
	Button nextButton;
	@ViewInject(id = R.id.edit_phone_number)
	EditText phoneEdit;
	@ViewInject(id = R.id.edit_verification_code)
	EditText codeEdit;
	@ViewInject(id = R.id.scrollView1)
	ScrollView scrollView;

	// data
	String phoneNumber;// 手机号
	/**
	 * Becomes VCodeState_InRequest when a code is requested and returns to VCodeState_CanRequest
	 * when the countdown ends.
	 */
	int sendState = dmConstanDefine.VCodeState_CanRequest;// 0-发送验证码状态,1-重新获取验证码状态
	int countdownSeconds = dmConstanDefine.VCode_RequsetCD;// 发送计时
	String countryCode = "CN";
	TimerTask timer;

	ResultCallback callback;

	public Register1Fragment() {
	}

	public Register1Fragment(ResultCallback pCallback) {
		callback = pCallback;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_register1;
	}

	@Override
	public String getLayoutName() {
		return "fragment_register1";
	}

	@Override
	public void initView() {
		// set touch event listener for hide keyboard
		scrollView.setOnTouchListener(new Register1TouchListener(this));

		phoneEdit.addTextChangedListener(new Register1PhoneWatcher(this));

		codeEdit.addTextChangedListener(new Register1CodeWatcher(this));
	}

	@Override
	public void initData() {
		// update ui status
		updateNextButton();
	}

	@OnClick(id = R.id.next_btn)
	public void clickNext(View view) {
		KeyboardUtils.hideKeyboard(activity);

		String number = phoneEdit.getText().toString();
		if (StringUtil.isEmpty(number)) {
			showToast("请填写手机号码！");
			return;
		}

		// The code is sent with phoneNumber, the formatted number saved when a code was requested,
		// not with the raw edit text checked above.
		String code = codeEdit.getText().toString();
		if (StringUtil.isEmpty(code)) {
			showToast("请填写验证码！");
			return;
		}

		// check if account exist
		HisportApi.verifyConfirmCode(phoneNumber, code, true,
				new Register1CodeCallback(this));
	}

	@OnClick(id = R.id.txt_verification_code)
	public void clickReqVerificationCode(View view) {
		// Only CanRequest lets a tap through; the request below switches to InRequest, so taps are
		// ignored until tickCountdown restores it.
		if (sendState == dmConstanDefine.VCodeState_CanRequest) {
			KeyboardUtils.hideKeyboard(activity);

			String number = phoneEdit.getText().toString();
			if (StringUtil.isEmpty(number)) {
				showToast("请填写手机号码！");
				return;
			}

			// check if phone number is valid
			if (!StringUtil.isValidMobile(activity, number, countryCode)) {
				showToast("请输入正确的手机号码");
				return;
			}

			// format phone number
			phoneNumber = StringUtil
					.formatPhoneNumber(activity, number, countryCode);
			// A number that passes validation can still format to empty, so it is checked again
			// before use.
			if (StringUtil.isEmpty(phoneNumber)) {
				// validate phone number
				showToast("请输入正确的手机号码");
				return;
			}

			// request verify code
			HisportApi.requestConfirmCode(phoneNumber, dmConstanDefine.VerificationCodeType_UserRegister, 
					true,	new Register1SendCodeCallback(this));

			// modify sending state
			sendState = dmConstanDefine.VCodeState_InRequest;
			// change text color
			sendCodeText.setTextColor(getColorById(R.color.clr_666666));
			// start countdown
			timer = MessageCenter.getInstance().scheduleTask(
					998, 0L, 1000L);
		}
	}
	
	@Override
	public void onEvent(int msg, Object param) {
		
	}

	void updateNextButton() {
		String number = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();

		// Next is enabled only when both fields hold text; no format check happens here.
		if (number.isEmpty() || code.isEmpty()) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
	}

	/**
	 * Called for each 998 message. For a cooldown of 3, ticks show 2s and 1s, and the third resets
	 * the count, restores the request text and colour, switches back to CanRequest and cancels the
	 * task.
	 */
	void tickCountdown() {
		// A null timer means no countdown is running, so stray ticks are ignored.
		if (timer != null) {
			if (sendState == dmConstanDefine.VCodeState_InRequest) {
				countdownSeconds--;
				if (countdownSeconds == 0) {
					countdownSeconds = dmConstanDefine.VCode_RequsetCD;

					sendCodeText.setText("重获验证码");
					sendState = dmConstanDefine.VCodeState_CanRequest;

					timer.cancel();
					timer = null;

					sendCodeText.setTextColor(getColorById(R.color.clr_2370a1));
				} else {
					sendCodeText.setText(countdownSeconds + "s后重发");
				}
			} else {
				// Ticks arriving in any other state just stop the task.
				timer.cancel();
				timer = null;
			}
		}
	}

	// ========================================================================================
	// handle messages
	// ========================================================================================
	@Override
	public void onMessageReceiver(Message msg) {
		if (msg.what == 998) {
			// countdown timer arrive
			tickCountdown();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the repeating task so it stops posting ticks once the fragment is gone.
		if (timer != null)
			timer.cancel();
	}

}
