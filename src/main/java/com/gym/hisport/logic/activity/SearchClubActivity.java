/*
 * Shows club search results for a keyword that the launching intent passes under "keywork".
 * initData empties the club list held by dmDataManager and requests the first page from offset 0.
 * showClubs renders that shared list: it builds the adapter once, afterwards only hands it new
 * data, and then ends the pull-to-refresh indicator.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.activity.adapter.SearchClubAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchClubActivity extends BaseActivity{
	@ViewInject(R.id.head_title)
	TextView headTitle;
	@ViewInject(R.id.pull_refresh_list)
	PullToRefreshListView refreshList;
	ListView listView;
	SearchClubAdapter adapter;
	String keyword="";

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_searchresult;
	}
	
	void searchClubs(String kw,int offset,int limit){
		HisportApi.searchClubs(kw, offset, limit, new SearchClubLoadCallback(this, kw));
	}

	@Override
	public String getLayoutName() {
		
		return "activity_searchresult";
	}

	@Override
	public void initView() {
		// Reset so that the first showClubs after view setup builds and attaches a new adapter
		// instead of updating an existing one.
		adapter=null;
		listView=refreshList.getRefreshableView(); 
		refreshList.setOnRefreshListener(new SearchClubPullListener(this));
		
	}

	@OnClick(R.id.head_back)
	public void clickBack(View v){
		finish();
	}


	@Override
	public void initData() {
		headTitle.setText(keyword);
		// Cleared before the first request so that entries from an earlier search do not stay in
		// the shared list.
		dmDataManager.GetInstance().clearClubsList();
		searchClubs(keyword,0,dmConstanDefine.Pull_Listitem_Count);
	}
	
	void showClubs(String kw){
		if(adapter==null){
			adapter = new SearchClubAdapter(this, dmDataManager.GetInstance().getClubsList(),kw);
			listView.setAdapter(adapter);
			
		}else{
			adapter.updateData(dmDataManager.GetInstance().getClubsList(),kw);
		}
		
		refreshList.onRefreshComplete();
	}

	@Override
	public String getPageName() {
		
		return null;
	}

	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		// initData reads keyword, so this must run before it. A missing extra makes getStringExtra
		// return null, which replaces the empty default.
		keyword = getIntent().getStringExtra("keywork");
	}
	


	
}
