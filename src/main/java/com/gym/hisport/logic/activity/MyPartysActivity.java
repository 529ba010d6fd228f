/*
 * Lists the user's parties. initData clears dmDataManager's shared parties list and requests the
 * first page of type "my_party" through HisportApi, and the reply arrives in MyPartysLoadCallback.
 * The list view is rebuilt from the shared list when a message with what equal to 4 arrives, or
 * when a child screen started with request 10016 returns RESULT_OK. Pull refresh, item click and
 * tab changes are handled by separate listener classes that are given this activity.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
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
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.activity.adapter.PartysAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPartysActivity extends BaseActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	@ViewInject(id = R.id.progressBar)
	ProgressBar progressBar;
			
	@ViewInject(id = R.id.myparttTypeRadioGroup)
	MyRadioGroup radioGroup;
	
	@ViewInject(id = R.id.underline_0)
	View publishUnderline;
	@ViewInject(id = R.id.underline_1)
	View joinUnderline;
	
	@ViewInject(id = R.id.pull_refresh_list)
	PullToRefreshListView refreshListView;
	
	ListView listView;
	PartysAdapter adapter;
	
	/**
	 * The type string that initData passes to loadPartys; it starts as "my_party".
	 */
	String partyType = "my_party";
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mypartys;
	}

	@Override
	public String getLayoutName() {
		return "activity_mypartys";
	}

	@Override
	public String getPageName() {
		return null;
	}

	
	/**
	 * Forwards the type, start offset and item count straight to the API, with a callback bound to
	 * this activity.
	 */
	void loadPartys(String type, int start, int count) {
		HisportApi.getMyParties(type, start, count, new MyPartysLoadCallback(this));
	}
	
	@Override
	public void initView() {
		
		// Reset so the first refreshList builds and binds a new adapter.
		adapter = null;
		
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new MyPartysPullListener(this));
		listView.setOnItemClickListener(new MyPartysItemClickListener(this));
		radioGroup.setOnCheckedChangeListener(new MyPartysRadioListener(this));
	}

	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@Override
	public void initData() {
		titleView.setText("我的活动");
		// The progress bar is made visible before the first request is sent.
		progressBar.setVisibility(View.VISIBLE);
		
		dmDataManager.GetInstance().clearPartysList();
		// The first page starts at offset 0 and asks for dmConstanDefine.Pull_Listitem_Count
		// items.
		loadPartys(partyType, 0, dmConstanDefine.Pull_Listitem_Count);
	}

	/**
	 * Both underlines are hidden first and then only the one matching the radio id is shown; any
	 * other id leaves both hidden.
	 */
	void updateUnderline(int radioId) {
		publishUnderline.setVisibility(View.INVISIBLE);
		joinUnderline.setVisibility(View.INVISIBLE);
		
		if (radioId == R.id.radio_mypublish) {
			publishUnderline.setVisibility(View.VISIBLE);
		} else if (radioId == R.id.radio_myjoin) {
			joinUnderline.setVisibility(View.VISIBLE);
		}
	}
	
	void refreshList() {
		// The adapter is created and bound once; after that, new data from the shared list goes
		// into the existing adapter.
		if (null == adapter) {
			adapter = new PartysAdapter(this, dmDataManager.GetInstance().getPartysList());
			listView.setAdapter(adapter);
		} else {
			adapter.setData(dmDataManager.GetInstance().getPartysList());
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a RESULT_OK reply to request 10016 triggers a rebuild; other requests and results
		// are ignored here.
		if (10016 == requestCode) {
			
			if (Activity.RESULT_OK == resultCode) {
				refreshList(); 
			}
		}
	}
	
	@Override
	public void onMessageReceiver(Message msg) {
		
		if (msg.what == 4) {
			refreshList();
		}
	}
}
