/*
 * Lets the current user edit their nickname, signature and avatar, and submits all three together.
 * refreshInfo copies the cached profile from dmDataManager into the fields. Tapping the avatar
 * opens CameraDialog wired to the ImagePicker created in initData, and the photo results that come
 * back pass through onActivityResult into PhotoResultHandler with cropping on. Tapping the
 * header's right text sends the current field texts and photoFile through
 * HisportApi.updateProfile.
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
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.photo.CameraDialog;
import com.gym.hisport.frame.photo.ImagePicker;
import com.gym.hisport.frame.photo.PhotoResultHandler;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class UsersEditInfoActivity extends BaseActivity{

	/**
	 * Public static request code exposed for callers that start this screen for a result.
	 */
	public static int EDIT_INFO_REQUEST_CODE = 10001;
	
	
	@ViewInject(value = R.id.head_title)
	TextView titleText;
	
	@ViewInject(value = R.id.head_right)
	TextView rightText;
	
	//用户头像
	@ViewInject(value = R.id.userinfo_icon)
	CircleImageView userIcon;
	
	/**
	 * No code in this class assigns it; whatever it holds when the user taps submit is sent as the
	 * avatar, and that may be null.
	 */
	File photoFile;
	
	//昵称
	@ViewInject(value = R.id.nickname_edit)
	EditText nicknameEdit;
	
	//签名
	@ViewInject(value = R.id.signing_edit)
	EditText signingEdit;
	
	@ViewInject(value = R.id.scrollView1)
	ScrollView scrollView;

	//当前用户
	dmuser user;
	
	/**
	 * Created in initData; the avatar click and the photo results both pass it along, so it must
	 * exist before either happens.
	 */
	private ImagePicker imagePicker;
	
	@Override
	public String getLayoutName() {
		return "activity_users_editinfo";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_users_editinfo;
	}

	@Override
	public void initView() {
		
		//监控ScrollView的触摸事件，用于隐藏键盘
		scrollView.setOnTouchListener(new UsersEditInfoTouchListener(this));
	}
	
	//返回
	@OnClick(value = R.id.head_back)
	public void clickBack( View view ){
		this.finish();
	}
	
	//点击完成，保存提交
	@OnClick(value = R.id.head_right)
	public void clickFinished( View view ){
		// Both text fields are sent exactly as they are, even if empty or unchanged; the result
		// goes to UsersEditInfoSaveCallback.
		HisportApi.updateProfile(
				this.nicknameEdit.getText().toString(), 
				this.signingEdit.getText().toString(), 
				this.photoFile, 
				new UsersEditInfoSaveCallback(this));
	}
	
	//点击空白区域，隐藏键盘
	@OnClick(value = R.id.root_layout)
	public void clickRootLayout( View view ){
		KeyboardUtils.hideKeyboard(this);
	}
	
	//点击上传头像
	@OnClick(value = R.id.userinfo_icon)
	public void clickUploadHead( View view ){
		//弹出窗口，选择照片
		CameraDialog.getInstance().setListener(this.imagePicker).show();
	}

	@Override
	public void initData() {
		this.titleText.setText("编辑资料");
		this.rightText.setText("完成");
		
		// Built before refreshInfo, and before any click or activity result can reach code that
		// uses it.
		this.imagePicker = new ImagePicker(this);
		
		this.refreshInfo();
	}
	
	public void handleResult(int requestCode, int resultCode, Intent data) {
		// Turns on cropping in the shared handler before forwarding the result; the processed
		// photo is delivered to UsersEditInfoPhotoCallback.
		PhotoResultHandler.getInstance().setCropEnabled(true)
				.onActivityResult(this, data, requestCode, resultCode,
						this.imagePicker ,new UsersEditInfoPhotoCallback(this));
	}
	
	//刷新用户的原始信息到界面上
	void refreshInfo(){
		// Reads the cached profile each time. If no user is cached, the fields keep their layout
		// defaults.
		this.user = dmDataManager.GetInstance().getUserInfo();
		if( this.user != null ){
			//签名
			this.signingEdit.setText( this.user.getIntroduction() );
			this.nicknameEdit.setText( this.user.getNickname() );
			
			//加载图像
			ImageLoader.getInstance().displayImage(
					StringUtil.nullToEmpty( this.user.getIcon_url() ),
					this.userIcon, ImageOptions.getDisplayOptions());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these three request codes are forwarded to the photo handler; any other result is
		// left to the base class.
		if (requestCode == 3004 || requestCode == 3333 || requestCode == 3222) {
			this.handleResult(requestCode, resultCode, data);
		}
		
	}
	
	
}
