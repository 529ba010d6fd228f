/*
 * Shows a paged list of nearby users with pull-to-refresh and a three-way radio filter. initView
 * wires the pull-to-refresh listener and the radio listener, each holding this activity. initData
 * clears the shared nearbyUsers list and requests the first page. updateAdapter binds that list to
 * the ListView, creating the adapter on the first call. updateUnderline shows the one underline
 * that matches the checked radio id.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.activity.adapter.NearbyManAdapter;
import com.gym.hisport.logic.datamodel.dmnear_user;
import com.gym.hisport.logic.map.LocationHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Lists nearby users around the current location, loaded in pages with pull-to-refresh; the radio
 * group filters them by gender and moves the underline.
 */
public class NearbyManActivity extends BaseActivity {
	
	@ViewInject(value=R.id.head_title)
	TextView headTitle;
	@ViewInject(value=R.id.pull_refresh_list)
	PullToRefreshListView refreshListView;
	/**
	 * Inner list taken from refreshListView in initView; it is null until then, so updateAdapter
	 * must not run earlier.
	 */
	ListView listView;
	/**
	 * Null until the first updateAdapter call, which creates it; later calls only pass it the list
	 * again.
	 */
	NearbyManAdapter adapter;
	/**
	 * One list object that lives as long as the activity and is given to the adapter; initData
	 * empties it before the first page is requested.
	 */
	ArrayList<dmnear_user> nearbyUsers = new ArrayList<dmnear_user>();
	
	@ViewInject(value=R.id.progressBar)
	ProgressBar progressBar;
	
	@ViewInject(value=R.id.mLookatType_RadioGroup)
	MyRadioGroup radioGroup;
	
	@ViewInject(value=R.id.underline_0)
	View underline0;
	@ViewInject(value=R.id.underline_1)
	View underline1;
	@ViewInject(value=R.id.underline_2)
	View underline2;
	
	/**
	 * Search keyword sent with every nearby-user request; it stays empty unless something else
	 * assigns it.
	 */
	String keyword = "";
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_nearbyman;
	}

	@Override
	public String getLayoutName() {
		return "activity_nearbyman";
	}
	
	@Override
	public void initView() {
		// Resetting the adapter makes the next updateAdapter build a new adapter and attach it to
		// the freshly obtained ListView.
		adapter = null;
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new NearbyManPullListener(this));
		
		radioGroup.setOnCheckedChangeListener(new NearbyManRadioListener(this));
	}

	@OnClick(value=R.id.head_back)
	public void clickBack(View v){
		finish();
	}

	@Override
	public void initData() {
		headTitle.setText("附近的人");
		nearbyUsers.clear();
		// The first page starts at offset 0 and asks for dmConstanDefine.Pull_Listitem_Count
		// items.
		loadNearbyUsers(keyword, 0, dmConstanDefine.Pull_Listitem_Count);
	}
	
	void loadNearbyUsers(String keyword,int offset,int limit){
		// Builds the location as latitude first, then longitude, joined by a comma; for example,
		// 31.2 and 121.5 give "31.2,121.5".
		String location = LocationHelper.getInstance().getLatitude() + "," + LocationHelper.getInstance().getLongitude();
		HisportApi.getUsersNearWithMe(location, keyword, offset, limit, new NearbyManLoadCallback(this));
	}

	@Override
	public String getPageName() {
		return null;
	}
	
	/**
	 * Binds nearbyUsers to the list: the first call creates the adapter and sets it on listView,
	 * and later calls hand the same list to setData.
	 */
	void updateAdapter(){
		if(adapter == null){
			adapter = new NearbyManAdapter(this, nearbyUsers);
			listView.setAdapter(adapter);
		}else{
			adapter.setData(nearbyUsers);
		}
	}
	
	void updateUnderline(int checkId){
		// All three underlines are hidden first, so at most one is visible afterwards; an id
		// matching none of the three radios leaves all of them hidden.
		underline0.setVisibility(View.INVISIBLE);
		underline1.setVisibility(View.INVISIBLE);
		underline2.setVisibility(View.INVISIBLE);
		if(checkId == R.id.radio_lookat_all){
			underline0.setVisibility(View.VISIBLE);
		}else if(checkId == R.id.radio_lookat_male){
			underline1.setVisibility(View.VISIBLE);
		}else if(checkId == R.id.radio_lookat_female){
			underline2.setVisibility(View.VISIBLE);
		}
	}
}
