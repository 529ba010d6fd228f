/*
 * Shows one party's details and lets the user sign up, cancel, check in, open the member list, the
 * club, the organizer, the editor or route navigation. onBeforeInit reads partys_id, which every
 * request and intent here reuses. onAfterInit collects up to six member avatar views. initData
 * only starts the detail request. showParty renders the party cached in dmDataManager when message
 * 4 arrives or when the editor returns RESULT_OK. The field party is null until showParty finds a
 * cached entry, and most click handlers check it before using it.
 */
package com.gym.hisport.logic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmpartys;
import com.gym.hisport.logic.datamodel.dmsignup_user;
import com.gym.hisport.logic.map.LocationHelper;
import com.gym.hisport.logic.map.NaviHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PartysDetailActivity extends BaseActivity{

	@ViewInject(value=R.id.head_title)
	TextView headTitle;
	@ViewInject(value=R.id.head_right)
	TextView headRight;
	@ViewInject(value=R.id.head_right_layout)
	RelativeLayout headRightLayout;
	
	@ViewInject(value=R.id.action_name_txt)
	TextView actionName;
	@ViewInject(value=R.id.club_name_txt)
	TextView clubName;
	@ViewInject(value=R.id.member_count_txt)
	TextView memberCount;
	@ViewInject(value=R.id.master_name_txt)
	TextView masterName;
	
	@ViewInject(value=R.id.action_time_txt)
	TextView actionTime;
	@ViewInject(value=R.id.action_address_txt)
	TextView actionAddress;
	@ViewInject(value=R.id.action_cost_txt)
	TextView actionCost;
	@ViewInject(value=R.id.action_rule_txt)
	TextView actionRule;
	@ViewInject(value=R.id.action_progress_txt)
	TextView actionProgress;
	@ViewInject(value=R.id.action_progress_state_txt)
	TextView actionProgressState;
	@ViewInject(value=R.id.club_icon)
	CircleImageView clubIcon;
	@ViewInject(value=R.id.user_icon)
	CircleImageView userIcon;
	
	@ViewInject(value=R.id.checkin_btn)
	Button checkinBtn;
	@ViewInject(value=R.id.signup_btn)
	Button signupBtn;
	@ViewInject(value=R.id.cancel_signup_btn)
	Button cancelSignupBtn;
	
	/**
	 * Taken from the "partys_id" extra; it stays 0 when the extra is absent.
	 */
	int partysId = 0;
	/**
	 * Cached party that showParty last read; it is null before that, or if the cache has no entry
	 * for partysId.
	 */
	dmpartys party;
	NaviHelper routePlanner;
	/**
	 * Avatar slots found by name in onAfterInit; showParty fills them in order.
	 */
	ArrayList<CircleImageView> memberIcons = new ArrayList<CircleImageView>();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_partys_detail;
	}

	@Override
	public String getLayoutName() {
		return "activity_partys_detail";
	}
	
	@Override
	public void initView() {
	}
	
	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		// Must run before initData, because loadPartyDetail sends partysId.
		partysId = getIntent().getIntExtra("partys_id", 0);
	}
	
	@Override
	public void onAfterInit() {
		super.onAfterInit();
		// Looks up ids named member_icon0 to member_icon5 by name; any name the layout lacks is
		// skipped, so the list can hold fewer than six views.
		for(int i=0;i<6;i++){
			CircleImageView iconView = (CircleImageView) findViewById(getIdByName("member_icon"+i));
			if(iconView != null){
				memberIcons.add(iconView);
			}
		}
	}

	@Override
	public void onMessageReceiver(Message msg) {
		// Message 4 re-renders from the cache; it does not fetch anything.
		if(msg.what == 4){
			showParty();
		}
	}
	
	@OnClick(value=R.id.head_back)
	public void clickBack(View v){
		finish();
	}
	
	@OnClick(value=R.id.head_right)
	public void clickEdit(View v){
		Intent intent = new Intent(this, EditPartyActivity.class);
		intent.putExtra("partys_id", partysId);
		// Request code 10022 is matched in onActivityResult, which re-renders and passes RESULT_OK
		// on to this screen's caller.
		startActivityForResult(intent, 10022);
	}
	
	@OnClick(value=R.id.checkin_btn)
	public void clickCheckin(View v){
		HisportApi.checkinParty(partysId, new PartysSignInCallback(this));
	}
	
	@OnClick(value=R.id.signup_btn)
	public void clickSignup(View v){
		HisportApi.enrollParty(partysId, new PartysEnrollCallback(this));
	}
	
	@OnClick(value=R.id.cancel_signup_btn)
	public void clickCancelSignup(View v){
		// Cancelling is refused with a toast once the user has checked in or is waiting for
		// check-in confirmation; otherwise the cancel request is sent.
		if(party.isCheckin() || party.isCheckinConfirm()){
			StringUtil.showToast(this, "已经签到,无法取消报名");
			return;
		}
		HisportApi.cancelPartyEnroll(partysId, new PartysCancelEnrollCallback(this));
	}
	
	@OnClick(value=R.id.already_signup_member_layout)
	public void clickAlreadySignupMember(View v){
		Intent intent = new Intent(this, PartysMemberActivity.class);
		intent.putExtra("partys_id", partysId);
		startActivity(intent);
	}
	
	@OnClick(value=R.id.enter_club_layout)
	public void clickEnterClubs(View v){
		if(party != null){
			Intent intent = new Intent(this, ClubsDetailActivity.class);
			intent.putExtra("clubs_id", party.getClub_id());
			startActivity(intent);
		}
	}
	
	@OnClick(value=R.id.master_layout)
	public void clickMaster(View v){
		if(party != null){
			Intent intent = new Intent(this, UserDetailActivity.class);
			intent.putExtra("user_id", party.getUid());
			startActivity(intent);
		}
	}
	
	@OnClick(value=R.id.action_address_gps_txt)
	public void clickRoutePlan(View v){
		if(party != null){
			// Both points are given as longitude then latitude: x is longitude and y is latitude,
			// for the user's position and then the party's address.
			double sx = LocationHelper.getInstance().getLongitude();
			double sy = LocationHelper.getInstance().getLatitude();
			double ex = party.getParty_address_lon();
			double ey = party.getParty_address_lat();
			routePlanner.startNavigation(sx, sy, ex, ey);
		}
	}

	@Override
	public void initData() {
		headTitle.setText("活动信息");
		headRight.setText("编辑");
		// Created here and released in onDestroy.
		routePlanner = new NaviHelper(this);
		// Hidden until showParty sees isShow_top.
		headRightLayout.setVisibility(View.GONE);
		// Only starts the request; the party fields are filled by showParty, not here.
		loadPartyDetail();
	}
	
	@SuppressLint("NewApi")
	void showParty(){
		// Re-reads the cache each time, so edits saved elsewhere show up; if nothing is cached for
		// partysId the views keep their earlier contents.
		party = dmDataManager.GetInstance().getPartysById(partysId);
		if(party != null){
			clubName.setText(party.getClub_name());
			actionName.setText(party.getName());
			memberCount.setText(party.getClub_user_count());
			actionTime.setText(party.getParty_time_display());
			actionAddress.setText(party.getParty_address());
			masterName.setText(party.getOwner_name());
			// Price gets a per-person suffix; a price of 30 displays as "30元/人".
			actionCost.setText(party.getPrice()+"元/人");
			actionRule.setText(party.getDesc());
			// Shows signed-up count over capacity; for example, 8 signed up out of 12 gives
			// "8/12".
			actionProgress.setText(party.getSignup_user_count()+"/"+party.getPerson_count());
			ImageLoader.getInstance().displayImage(party.getClub_icon_url(), clubIcon, ImageOptions.getDisplayOptions());
			ImageLoader.getInstance().displayImage(party.getOwner_icon_url(), userIcon, ImageOptions.getDisplayOptions());
			
			// Branch order decides priority: check-in wins over enrollment, and enrollment wins
			// over pending confirmation. Only the final case, which is none of these, shows the
			// signup button and hides cancel.
			if(party.isCheckin()){
				checkinBtn.setText("已签到");
				checkinBtn.setBackground(getDrawableById(R.drawable.selector_btn_aaaaaa));
				checkinBtn.setEnabled(false);
				signupBtn.setVisibility(View.GONE);
				cancelSignupBtn.setVisibility(View.VISIBLE);
			}else if(party.isEnroll()){
				checkinBtn.setText("签到");
				checkinBtn.setBackground(getDrawableById(R.drawable.selector_btn_fc742a));
				checkinBtn.setEnabled(true);
				signupBtn.setVisibility(View.GONE);
				cancelSignupBtn.setVisibility(View.VISIBLE);
			}else if(party.isCheckinConfirm()){
				checkinBtn.setText("等待确认签到");
				checkinBtn.setBackground(getDrawableById(R.drawable.selector_btn_aaaaaa));
				checkinBtn.setEnabled(false);
				signupBtn.setVisibility(View.GONE);
				cancelSignupBtn.setVisibility(View.VISIBLE);
			}else{
				checkinBtn.setText("签到");
				checkinBtn.setBackground(getDrawableById(R.drawable.selector_btn_fc742a));
				checkinBtn.setEnabled(true);
				signupBtn.setVisibility(View.VISIBLE);
				cancelSignupBtn.setVisibility(View.GONE);
			}
			
			ArrayList<dmsignup_user> signupUserList = party.getSignup_user_list();
			// Fills slots in order from the signup list; for example, 3 signups with 6 slots show
			// slots 0 to 2 and hide 3 to 5, and a null list hides every slot.
			for(int i=0;i<memberIcons.size();i++){
				CircleImageView memberIcon = memberIcons.get(i);
				if(signupUserList != null && i<signupUserList.size()){
					dmsignup_user user = signupUserList.get(i);
					memberIcon.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(user.getIcon_url(), memberIcon, ImageOptions.getDisplayOptions());
				}else{
					memberIcon.setVisibility(View.GONE);
				}
			}
			
			// Both flags are reset first because showParty can run again. An ended party is
			// disabled, a running one is selected, and one not started is neither.
			actionProgressState.setEnabled(true);
			actionProgressState.setSelected(false);
			if(party.isPartyEnd()){
				actionProgressState.setText("已结束");
				actionProgressState.setEnabled(false);
			}else if(party.isPartyNotStart()){
				actionProgressState.setText("报名中");
			}else{
				actionProgressState.setText("进行中");
				actionProgressState.setSelected(true);
			}
			
			// The edit entry in the header appears only when the party's show_top flag is set.
			if(party.isShow_top()){
				headRightLayout.setVisibility(View.VISIBLE);
			}else{
				headRightLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public String getPageName() {
		return null;
	}
	
	public void loadPartyDetail(){
		HisportApi.getPartyById(partysId, new PartysDetailLoadCallback(this));
	}
	
	/**
	 * Request 10007 with RESULT_OK fetches the party again from the server; request 10022 with
	 * RESULT_OK re-renders from the cache and reports RESULT_OK upward. Any other result does
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(10007 == requestCode && resultCode == RESULT_OK){
			loadPartyDetail();
		}else if(10022 == requestCode && resultCode == RESULT_OK){
			showParty();
			setResult(RESULT_OK);
		}
	}
	
	/**
	 * Releases the route helper after the base teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		routePlanner.unregisterActivity();
	}

}
