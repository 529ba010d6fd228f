/*
 * Runs a password-reset form made of phone, verification code and new password. Text watchers on
 * the three fields let updateSubmitState enable the submit text only when all three are non-empty.
 * Requesting a code validates and formats the phone, saves it in formattedPhone and starts a
 * countdown that message 998 advances until the button can be used again. Submitting sends
 * formattedPhone, the code and the password to the reset call.
 */
package com.gym.hisport.logic.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.util.StringUtil;

import java.util.TimerTask;

public class PassworkOperateActivity extends BaseActivity {
	
	@ViewInject(value=R.id.head_title)
	TextView headTitle;
	@ViewInject(value=R.id.edit_phone_number)
	EditText phoneEdit;
	@ViewInject(value=R.id.edit_verification_code)
	EditText codeEdit;
	@ViewInject(value=R.id.edit_password)
	EditText passwordEdit;
	@ViewInject(value=R.id.find_modify_psw_txt)
	TextView submitText;
	@ViewInject(value=R.id.txt_verification_code)
	TextView codeTxt;
	
	
	int codeState = dmConstanDefine.VCodeState_CanRequest;    //0代表初始状态，1代表倒计时状态
	int countdown = dmConstanDefine.VCode_RequsetCD;   //倒计时的长度
	/**
	 * Region used to validate and format the phone number.
	 */
	String countryCode = "CN";
	/**
	 * Countdown timer; it is non-null only while the cooldown runs, and updateCountdown and
	 * onDestroy cancel it.
	 */
	TimerTask countdownTask;
	/**
	 * Set only when a code request passes validation; submit reuses this value, not the current
	 * text in the phone field.
	 */
	String formattedPhone;

	@Override
	public int getLayoutId() {
		return R.layout.activity_passwork_operate;
	}

	@Override
	public String getLayoutName() {
		return "activity_passwork_operate";
	}

	@Override
	public void initView() {
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	@OnClick(value=R.id.head_back)
	public void clickBack(View v){
		finish();
	}
	
	@OnClick(value=R.id.txt_verification_code)
	public void clickReqVerificationCode(View v){
		// Clicks during the cooldown do nothing, because the state is InRequest until
		// updateCountdown resets it.
		if(codeState == dmConstanDefine.VCodeState_CanRequest){
			String phoneNumber = phoneEdit.getText().toString();
			if(StringUtil.isEmpty(phoneNumber)){
				showToast("请填写手机号码！");
			}else if(!StringUtil.isValidMobile(this, phoneNumber, countryCode)){
				showToast("请输入正确的手机号码");
			}else{
				// Formatting can still return empty for a number that passed validation, so the
				// result is checked before any request is sent.
				formattedPhone = StringUtil.formatPhoneNumber(this, phoneNumber, countryCode);
				if(StringUtil.isEmpty(formattedPhone)){
					showToast("请输入正确的手机号码");
				}else{
					HisportApi.requestConfirmCode(formattedPhone, dmConstanDefine.VerificationCodeType_FindPsw, true, new PasswordConfirmCodeCallback(this));
					// Set right after the request is sent, so a second click in the same tick is
					// already ignored.
					codeState = dmConstanDefine.VCodeState_InRequest;
					codeTxt.setTextColor(getColorById(R.color.clr_666666));
					// posts message 998 every second to drive the countdown
					countdownTask = MessageCenter.getInstance().scheduleTask(998, 0L, 1000L);
				}
			}
		}
	}
	
	@OnClick(value=R.id.find_modify_psw_txt)
	public void clickFindOrModifyPsw(View v){
		String code = codeEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// The callback receives the raw phone text and the password, while the server call
		// receives formattedPhone.
		HisportApi.resetPassword(formattedPhone, code, password, new PasswordChangeCallback(this, phoneEdit.getText().toString(), password));
	}

	@Override
	public void initData() {
		headTitle.setText("找回密码");
	}
	
	void updateSubmitState(){
		String phoneNumber = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		
		// The button turns enabled with its active background only when all three fields have
		// text; any empty field disables it.
		if(phoneNumber.isEmpty() || code.isEmpty() || password.isEmpty()){
			submitText.setEnabled(false);
			submitText.setBackgroundDrawable(getDrawableById(R.drawable.rr_f9cfb9_4));
		}else{
			submitText.setEnabled(true);
			submitText.setBackgroundDrawable(getDrawableById(R.drawable.rr_fc742a_4));
		}
	}
	
	@Override
	public void onMessageReceiver(Message msg) {
		if(msg.what == 998){
			updateCountdown();
		}
	}
	
	void updateCountdown(){
		// Ticks after the task is cleared are ignored.
		if(countdownTask != null){
			if(codeState == dmConstanDefine.VCodeState_InRequest){
				// The label counts down from VCode_RequsetCD. If that value were 3, ticks would
				// show "2s后重发" and "1s后重发", and the third tick would reset the counter and the
				// label.
				countdown --;
				if(countdown == 0){
					countdown = dmConstanDefine.VCode_RequsetCD;
					codeTxt.setText("重获验证码");
					codeState = dmConstanDefine.VCodeState_CanRequest;
					// Cancelling and clearing the task stops further ticks, so the next code
					// request starts a new one.
					countdownTask.cancel();
					countdownTask = null;
					codeTxt.setTextColor(getColorById(R.color.clr_2370a1));
				}else{
					codeTxt.setText(countdown + "s后重发");
				}
			}else{
				// A tick that arrives when no cooldown is running just stops the timer.
				countdownTask.cancel();
				countdownTask = null;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so no more tick messages are handled after the screen is gone.
		if (countdownTask != null)
			countdownTask.cancel();
	}

	@Override
	public String getPageName() {
		return null;
	}
}
