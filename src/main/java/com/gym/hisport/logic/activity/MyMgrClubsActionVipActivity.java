/*
 * Recharges the visit count on a club member card. The admin picks a member in
 * ClubsVipMemberActivity (request 10010), which returns "select_user_id" and "select_user_name".
 * The activity then stores the id, shows the name and reloads that member's card for the admin's
 * own club. clickAffirm checks that a member is picked and that the count is nonzero before
 * calling HisportApi.updateUserTimes. myClubId and selectedUserId gate both API calls, and vipCard
 * is read only by refreshCountText.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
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
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.datamodel.dmclub_card;

public class MyMgrClubsActionVipActivity extends BaseActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	
	@ViewInject(id = R.id.remain_count_txt)
	TextView remainCountView;
	
	@ViewInject(id = R.id.vip_user_name)
	TextView vipNameView;
	
	@ViewInject(id = R.id.recharge_count_edit)
	EditText rechargeCountEdit;
	
	@ViewInject(id = R.id.scrollView1)
	ScrollView scrollView;
	
	/**
	 * Filled from the current user's info in initData; while it is 0, reloadVipCard makes no
	 * request.
	 */
	int myClubId = 0;
	dmclub_card vipCard = null; 
	/**
	 * 0 means no member is picked yet; clickAffirm and reloadVipCard both test for it.
	 */
	int selectedUserId = 0;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mymgr_clubs_actionvip;
	}

	@Override
	public String getLayoutName() {
		return "activity_mymgr_clubs_actionvip";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initView() {
		scrollView.setOnTouchListener(new ClubsVipTouchListener(this));
	}

	@OnClick(id = R.id.affirm_txt)
	public void clickAffirm(View v) {
		if (this.selectedUserId == 0) {
			StringUtil.showToast(this, "请选择要充值的会员!");
		} else {
			// The text is filtered by StringUtil.digitsOnly and then parsed with a fallback of 0,
			// so text that yields no number becomes 0 and is rejected below rather than sent.
			String inputString = rechargeCountEdit.getText().toString();
			inputString = StringUtil.digitsOnly(inputString);
			int inputCount = StringUtil.toIntOrDefault(inputString, 0);
			
			// Only zero is rejected here; no upper bound is applied before the count goes to the
			// API.
			if (inputCount == 0) {
				StringUtil.showToast(this, "请输入有效的充值次数!");
			} else {
				HisportApi.updateUserTimes(this.selectedUserId, inputCount, new VipRechargeCallback(this));
			}
		}
	}
	
	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@OnClick(id = R.id.root_layout)
	public void clickRootLayout(View v) {
		KeyboardUtils.hideKeyboard(this);
	}
	
	/**
	 * Selecting the actions row just closes this screen.
	 */
	@OnClick(id = R.id.sel_actions_layout)
	public void clickSelAction(View v) {
		finish();
	}
	
	@OnClick(id = R.id.sel_vip_layout)
	public void clickSelVip(View v) {
		// The picker is limited to the current user's own club by passing its id as "clubs_id".
		int clubs_id = dmDataManager.GetInstance().getUserInfo().getMy_club_id();
		Intent intent = new Intent(this, ClubsVipMemberActivity.class);
		intent.putExtra("clubs_id", clubs_id);
		startActivityForResult(intent, 10010);
	}
	
	@Override
	public void initData() {
		titleView.setText("活动会员卡");
		
		myClubId = dmDataManager.GetInstance().getUserInfo().getMy_club_id();
		
		reloadVipCard();
		
		// Adds ViewUtil's focus listener with the unit suffix " 次" to the count field; clickAffirm
		// filters the entered text through digitsOnly before parsing it.
		ViewUtil.attachFocusListener(rechargeCountEdit, " 次");
	}

	void refreshCountText() {
		// A missing card shows "0次"; otherwise the counter gets the suffix, so a counter of 12
		// shows "12次".
		if (null == vipCard) {
			remainCountView.setText("0次");
		} else {
			remainCountView.setText(vipCard.getCounter() + "次");
		}
	}
	
	public void reloadVipCard() {
		// The old card and its count are cleared first, so the previous member's count is not
		// shown while the new one loads; if either id is 0 the display stays at "0次".
		vipCard = null;
		refreshCountText();
		
		if (this.myClubId != 0 && this.selectedUserId != 0) {
			HisportApi.getClubMemberCard(this.selectedUserId, this.myClubId, new VipCardLoadCallback(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a RESULT_OK reply to request 10010 is handled; a missing id extra gives 0, which
		// stops reloadVipCard from calling the API.
		if (requestCode == 10010) {
			if (resultCode == Activity.RESULT_OK) {
				this.selectedUserId = data.getIntExtra("select_user_id", 0);
				String selectUserName = data.getStringExtra("select_user_name");
				vipNameView.setText(selectUserName);
				
				reloadVipCard();
			}
		}
	}
}
