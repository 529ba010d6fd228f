/*
 * Shows user search results for the keyword passed under "keywork". initData requests the first
 * page through searchUsersByKeyword, with a SearchUserCallback that also receives the keyword.
 * showUsers renders this activity's own users list together with that word, creating the adapter
 * once and updating it afterwards, and then ends the pull-to-refresh indicator.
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
import com.gym.hisport.logic.activity.adapter.SearchUserAdapter;
import com.gym.hisport.logic.datamodel.dmuser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity{
	@ViewInject(R.id.head_title)
	TextView headTitle;
	@ViewInject(R.id.pull_refresh_list)
	PullToRefreshListView refreshList;
	ListView listView;
	SearchUserAdapter adapter;
	String keyword="";
	
	/**
	 * Unlike the club and team searches, these results are held in this activity, not in
	 * dmDataManager, and initData does not clear them.
	 */
	ArrayList<dmuser> users = new ArrayList<dmuser>();

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_searchresult;
	}
	
	void searchUsers(String kw,int offset,int limit){
		HisportApi.searchUsersByKeyword(kw, offset, limit, new SearchUserCallback(this, kw));
	 
	}

	@Override
	public String getLayoutName() {
		
		return "activity_searchresult";
	}

	@Override
	public void initView() {
		// Reset so that the first showUsers after view setup attaches a new adapter to this list
		// view.
		adapter=null;
		listView=refreshList.getRefreshableView(); 
		refreshList.setOnRefreshListener(new SearchUserLoadMoreListener(this));
		
		listView.setOnItemClickListener(new SearchUserItemClickListener(this));
		
	}

	@OnClick(R.id.head_back)
	public void clickBack(View v){
		finish();
	}


	@Override
	public void initData() {
		headTitle.setText(keyword);
		searchUsers(keyword,0, dmConstanDefine.Pull_Listitem_Count);
	}
	
	void showUsers(String word){
		if(adapter==null){
			adapter = new SearchUserAdapter(this, users,word);
			listView.setAdapter(adapter);
			
		}else{
			adapter.updateData(users, word);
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
		keyword = getIntent().getStringExtra("keywork");
	}
	


	
}
