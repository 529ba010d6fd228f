/*
 * Shows another user's profile along with actions that depend on how that user relates to the
 * current one. onBeforeInit reads user_id from the intent, and initData requests the profile
 * through HisportApi.getUserById and sets up the header score button. refreshUserInfo fills the
 * views and shows buttons once the user field is set. The score, call, remark, team and avatar
 * handlers do nothing while user is null. Friend remarks are kept locally through SharedPrefsUtil
 * under a key built from both ids, and they are reread when the remark editor returns.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.AppUtil;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserDetailActivity extends BaseActivity{
	
	//对方用户
	dmuser user ;
	
	@ViewInject(value = R.id.head_title)
	TextView titleText;

	/**
	 * Header right text, which initData turns into the score entry button with an icon.
	 */
	@ViewInject(value = R.id.head_right)
	TextView rightText;
	
	
	//用户头像
	@ViewInject(value = R.id.user_icon_img)
	CircleImageView userIcon;
	
	//用户名
	@ViewInject(value = R.id.user_name_txt)
	TextView userNameText;
	
	//用户性别
	@ViewInject(value = R.id.user_gender_img)
	ImageView genderImg;
	
	//好友备注的部分
	@ViewInject(value = R.id.remark_layout)
	LinearLayout remarkLayout;
	/**
	 * Shows the locally saved remark, or the nickname when no remark is saved.
	 */
	@ViewInject(value = R.id.remark_txt)
	TextView remarkText;
	
	//用户签名
	@ViewInject(value = R.id.sign_txt)
	TextView signText;
	
	//场次统计
	@ViewInject(value = R.id.games_count_txt)
	TextView gamesCountText;
	
	//对战胜率统计
	@ViewInject(value = R.id.win_rate_txt)
	TextView winRateText;
	
	//对战积分统计
	@ViewInject(value = R.id.acc_score_txt)
	TextView accScoreText;
	
	//底部的按钮
	@ViewInject(value = R.id.req_add_frient_txt)
	Button addFriendBtn;
	
	/**
	 * The call, add-friend, request-team and quit-team buttons are all hidden at the start of each
	 * refreshUserInfo and then shown according to the relationship.
	 */
	@ViewInject(value = R.id.call_txt)
	Button callBtn;
	
	@ViewInject(value = R.id.req_doubles_txt)
	Button reqDoublesBtn;
	
	@ViewInject(value = R.id.quit_doubles_txt)
	Button quitDoublesBtn;
	
	//要查看的会员的id
	int userId = 0;
	
	@Override
	public String getLayoutName() {
		return "activity_userdetail";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_userdetail;
	}

	@Override
	public void initView() {
	}
	
	//请求添加好友
	@OnClick(value = R.id.req_add_frient_txt)
	public void clickAddFrient( View view ){
		// Uses userId from the intent, so unlike most handlers here it works before the profile
		// has loaded.
		Intent intent = new Intent(this, FrientVerifyActivity.class);
		intent.putExtra("target_user_id", this.userId);
		startActivity(intent);
	}
	
	//记分
	@OnClick(value = R.id.head_right)
	public void clickAddSoloRecordScore( View view ){
		if( this.user != null ){
			// The screen's userId is passed on as opponent_user_id.
			Intent intent = new Intent( this, AddSingleMatchLogActivity.class );
			//将对方用户的id传递过去
			intent.putExtra("opponent_user_id", this.userId);
			this.startActivity(intent);
		}
		
	}

	//跳转到返回
	@OnClick(value = R.id.head_back)
	public void clickBack( View view ){
		this.finish();
	}
	
	//给好友打电话
	@OnClick(value = R.id.call_txt)
	public void clickCallPhone( View view ){
		// Only acts when the loaded profile carries a non-empty friend phone number.
		if( this.user != null && !StringUtil.isEmpty( this.user.getFriend_phone() ) ){
			AppUtil.showCallDialog(
					this, 
					this.user.getFriend_phone(), 
					"是否要拨打好友电话？",
					this.user.getFriend_phone());
		}
	}
	
	//编辑备注
	@OnClick(value = R.id.modify_btn)
	public void clickModifyBtn( View view ){
		if( this.user != null ){
			Intent intent = new Intent(this, UsersEditRemarkActivity.class);
			intent.putExtra("user_id", this.userId);
			// Started for result so that onActivityResult can reread the stored remark when the
			// editor closes.
			this.startActivityForResult(intent, UsersEditRemarkActivity.REMARK_REQUEST_CODE);
		}
	}
	
	//点击我要组队，提交双打组队请求
	@OnClick(value = R.id.req_doubles_txt)
	public void clickRequestCreateTeam( View view ){
		if( this.user != null ){
			// The team name combines the current user's nickname and this user's nickname. The
			// current user's info is dereferenced directly, so it must be cached.
			String name = String.format("%s和%s的双打队伍", 
					dmDataManager.GetInstance().getUserInfo().getNickname(), 
					this.user.getNickname());
			HisportApi.inviteTeammate(this.userId, name, new UserDetailInviteTeammateCallback(this));
		}
	}
	
	//点击退出组队，提交退出组队请求
	@OnClick(value = R.id.quit_doubles_txt)
	public void clickRequestQuitTeam( View view ){
		if( this.user != null ){
			
			// Leaves the team this profile reports as shared with the current user; the response
			// goes to UserDetailLeaveTeamCallback.
			HisportApi.leaveTeam( this.user.getOur_team_id(), new UserDetailLeaveTeamCallback(this) );
			
		}
	}
	
	//点击用户头像
	@OnClick(value = R.id.userinfo_icon)
	public void clickUserHead( View view ){
		if( this.user != null ){
			// The user object is handed over through a static setter rather than the intent; the
			// type and selected_posistion extras go with the intent.
			ImageViewPagerActivity.setUser(this.user);
			Intent intent = new Intent( this, ImageViewPagerActivity.class );
			intent.putExtra("type", 1);
			intent.putExtra("selected_posistion", 0);
			this.startActivity( intent );
		}
	}

	@Override
	public void initData() {
		// The title stays blank until refreshUserInfo sets it to the nickname.
		this.titleText.setText("");
		//加载用户的所有信息
		this.loadUserDetail( );
		
		this.rightText.setText("记分");
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
		// minimum size first; otherwise the icon would not show.
		Drawable drawable = getDrawableById(R.drawable.mark_2x);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
		this.rightText.setCompoundDrawables(drawable, null, null, null);
	}
	
	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		
		Intent intent = this.getIntent();
		// 0 when user_id is missing, and that 0 is then requested as the user id.
		this.userId = intent.getIntExtra("user_id", 0);
	}
	
	void refreshUserInfo(){
		if( this.user != null ){
			//先刷新信息
			if( "man".equals( this.user.getGender() )  ){
				this.genderImg.setImageDrawable(this.getDrawableById( R.drawable.male_2x));
			}
			else{
				this.genderImg.setImageDrawable(this.getDrawableById( R.drawable.female_2x));
			}
			this.titleText.setText( this.user.getNickname() );
			//用户名
			this.userNameText.setText( this.user.getNickname() );
			//签名
			this.signText.setText( this.user.getIntroduction() );
			// Counts are shown as-is with unit suffixes appended; no number formatting happens
			// here.
			this.gamesCountText.setText(this.user.getSingle_match_count() + "场");
			this.winRateText.setText(this.user.getSingle_win_rate() + "%");
			this.accScoreText.setText(this.user.getTotal_single_score() + "分");
			
			//加载图像
			ImageLoader.getInstance().displayImage(
					StringUtil.nullToEmpty(this.user.getIcon_url()), this.userIcon,
							ImageOptions.getDisplayOptions());
			// Every button is reset to hidden first, and then one relationship case turns some
			// back on. A friend with our_team_id 0 shows call and request-team; a friend with a
			// nonzero team id shows call and quit-team; a non-friend shows add-friend unless it is
			// the current user, in which case none show.
			this.addFriendBtn.setVisibility(View.GONE);
			this.callBtn.setVisibility(View.GONE);
			this.reqDoublesBtn.setVisibility(View.GONE);
			this.quitDoublesBtn.setVisibility(View.GONE);
			//刷新按钮
			if(this.user.isIs_my_friend() ){
				this.callBtn.setVisibility(View.VISIBLE);
				if( this.user.getOur_team_id() == 0 ){
					this.reqDoublesBtn.setVisibility(View.VISIBLE);
				}
				else{
					this.quitDoublesBtn.setVisibility(View.VISIBLE);
				}
			}
			else{
				//看看是不是自己，如果是自己，则不显示按钮
				dmuser myuser = dmDataManager.GetInstance().getUserInfo( );
				if( myuser != null && myuser.getId() == this.user.getId() ){
					//是自己，则什么也不显示
				}
				else{
					this.addFriendBtn.setVisibility(View.VISIBLE);
				}
			}
			
			//刷新备注部分
			this.refreshRemark();
		}
	}

	//加载用户信息
	void loadUserDetail( ) {
		// The response is handled by UserDetailUserCallback, which receives this activity.
		HisportApi.getUserById(this.userId, new UserDetailUserCallback(this));
	}
	
	void refreshRemark(){
		//刷新备注信息
		if( this.user != null ){
			// Hidden by default; shown only for a friend who is not the current user.
			this.remarkLayout.setVisibility(View.GONE);
			if( this.user.isIs_my_friend() ){
				//如果是好友，就显示备注
				dmuser myuser = dmDataManager.GetInstance().getUserInfo();
				if( myuser != null && myuser.getId() != this.user.getId() ){
					this.remarkLayout.setVisibility(View.VISIBLE);
					// The key pairs viewer and viewed user. For example, viewer 3 looking at user
					// 7 uses "3_7", so each account keeps its own remarks.
					String remarkKey = String.format("%d_%d", myuser.getId(), this.userId);
					String remark = SharedPrefsUtil.getRemark(remarkKey);
					if (StringUtil.isEmpty(remark)) {
						// 如果备注信息为空，则使用用户的昵称
						this.remarkText.setText(this.user.getNickname());
					} else {
						this.remarkText.setText(remark);
					}
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rereads on any result code, so closing the editor without saving also refreshes the
		// remark.
		if (requestCode == UsersEditRemarkActivity.REMARK_REQUEST_CODE) {
			this.refreshRemark();
		}
	}
	
}
