/*
 * Lists the users signed up for one party, paged with pull-to-refresh. onBeforeInit reads
 * partys_id before initData, which clears the member list, requests the first page and fills the
 * summary. The pull listener, the item-click listener and the load callback each hold this
 * activity. updateAdapter binds the members list, creating the adapter once.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.activity.adapter.ActionMemberAdapter;
import com.gym.hisport.logic.datamodel.dmpartys;
import com.gym.hisport.logic.datamodel.dmuser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class PartysMemberActivity extends BaseActivity{
	
	@ViewInject(value=R.id.head_title)
	TextView headTitle;
	@ViewInject(value=R.id.info_layout)
	LinearLayout infoLayout;
	@ViewInject(value=R.id.signup_count_txt)
	TextView signupCountTxt;
	@ViewInject(value=R.id.pay_count_txt)
	TextView payCountTxt;
	@ViewInject(value=R.id.offline_pay_count_txt)
	TextView offlinePayCountTxt;
	@ViewInject(value=R.id.pull_refresh_list)
	PullToRefreshListView refreshList;
	/**
	 * Taken from refreshList in initView; the item-click listener is attached to it there.
	 */
	ListView listView;
	
	/**
	 * Null until the first updateAdapter call; initView resets it.
	 */
	ActionMemberAdapter adapter;
	/**
	 * Taken from the "partys_id" extra, or 0 when the extra is absent; it is used for every member
	 * page request and for the cache lookup.
	 */
	int partysId = 0;
	
	/**
	 * The same list is passed to the adapter on every update; initData empties it before the first
	 * page.
	 */
	ArrayList<dmuser> members = new ArrayList<dmuser>();
	@Override
	public int getLayoutId() {
		return R.layout.activity_alreadsignup_member;
	}

	@Override
	public String getLayoutName() {
		return "activity_alreadsignup_member";
	}

	@Override
	public void initView() {
		adapter = null;
		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(new PartysMemberPullListener(this));
		listView.setOnItemClickListener(new PartysMemberItemClickListener(this));
	}
	
	@OnClick(value=R.id.head_back)
	public void clickBack(View v){
		finish();
	}

	@Override
	public void initData() {
		headTitle.setText("已报名球友");
		members.clear();
		// The first page starts at offset 0 and holds dmConstanDefine.Pull_Listitem_Count members.
		loadMembers(0, dmConstanDefine.Pull_Listitem_Count);
		// Runs right after the request starts, so it reads whatever party is already in
		// dmDataManager's cache.
		updateInfo();
	}
	
	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		partysId = getIntent().getIntExtra("partys_id", 0);
	}
	
	void loadMembers(int offset,int limit){
		HisportApi.getPartyMembers(partysId, offset, limit, new PartysMemberLoadCallback(this));
	}

	@Override
	public String getPageName() {
		return null;
	}
	
	/**
	 * Fills the summary counts from the cached party; for example, a signup count of 12 displays
	 * as "12人".
	 */
	void updateInfo(){
		dmpartys party = dmDataManager.GetInstance().getPartysById(partysId);
		// Only makes the layout visible; when the party is missing or show_top is off, the layout
		// keeps its current visibility.
		if(party != null && party.isShow_top()){
			infoLayout.setVisibility(View.VISIBLE);
			signupCountTxt.setText(party.getSignup_user_count() + "人");
			payCountTxt.setText(party.getPaid_count() + "人");
			offlinePayCountTxt.setText(party.getOffline_paid_count() +"人");
		}
	}
	
	void updateAdapter(){
		if(adapter == null){
			adapter = new ActionMemberAdapter(this, members);
			listView.setAdapter(adapter);
		}else{
			adapter.setData(members);
		}
	}
}
