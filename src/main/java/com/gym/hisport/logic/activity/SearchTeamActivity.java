/*
 * Shows team search results for the keyword passed under "keywork". initData clears the
 * double-opponent list that dmDataManager keeps and asks the API for the first page. showTeams
 * renders that shared list: it creates the adapter on first use, replaces its data after that, and
 * closes the pull-to-refresh indicator. Taps on rows go to SearchTeamItemClickListener.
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
import com.gym.hisport.logic.activity.adapter.SearchTeamDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchTeamActivity extends BaseActivity{
	@ViewInject(R.id.head_title)
	TextView headTitle;
	@ViewInject(R.id.pull_refresh_list)
	PullToRefreshListView refreshList;
	ListView listView;
	SearchTeamDetailAdapter adapter;
	String keyword="";

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_searchresult;
	}
	
	void searchTeams(String kw,int offset,int limit){
		HisportApi.searchTeams(kw, offset, limit, new SearchTeamOpponentsCallback(this, kw));
	 
	}

	@Override
	public String getLayoutName() {
		
		return "activity_searchresult";
	}

	@Override
	public void initView() {
		adapter=null;
		listView=refreshList.getRefreshableView(); 
		refreshList.setOnRefreshListener(new SearchTeamPullListener(this));
		
		listView.setOnItemClickListener(new SearchTeamItemClickListener(this));
		
	}

	@OnClick(R.id.head_back)
	public void clickBack(View v){
		finish();
	}


	@Override
	public void initData() {
		headTitle.setText(keyword);
		// Team results share dmDataManager's opponent list, so the list is emptied first so that
		// earlier entries do not mix with this search.
		dmDataManager.GetInstance().clearMyDoubleOpponentList();
		searchTeams(keyword,0,dmConstanDefine.Pull_Listitem_Count);
	}
	
	void showTeams(String word){
		
		if(adapter==null){
			adapter = new SearchTeamDetailAdapter(this, dmDataManager.GetInstance().getMyDoubleOpponentList());
			listView.setAdapter(adapter);
			
		}else{
			adapter.setData(dmDataManager.GetInstance().getMyDoubleOpponentList());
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
		// Must run before initData, which puts keyword into the title and the request; without the
		// extra, keyword becomes null.
		keyword = getIntent().getStringExtra("keywork");
	}
	


	
}
