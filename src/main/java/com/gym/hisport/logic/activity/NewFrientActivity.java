/*
 * Shows incoming friend requests. initData sets the title and asks the server for the "pending"
 * friend list, giving the callback this activity. updateAdapter binds friendRequests to the list,
 * creating the adapter only once. Message 6 marks the result as RESULT_OK so the caller can tell
 * something changed. Every finish, including the back button, also marks friend notifications as
 * read.
 */
package com.gym.hisport.logic.activity;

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
import com.gym.hisport.logic.activity.adapter.NewFirentAdapter;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmfriendship;

import java.util.ArrayList;

public class NewFrientActivity extends BaseActivity{
	
	@ViewInject(value=R.id.head_title)
	TextView headTitle;
	@ViewInject(value=R.id.listview)
	ListView listView;
	@ViewInject(value=R.id.progressBar)
	ProgressBar progressBar;
	
	/**
	 * Null until the first updateAdapter call; initView resets it so that call builds and attaches
	 * a new adapter.
	 */
	NewFirentAdapter adapter;
	/**
	 * List handed to the adapter; updateAdapter always passes this same object.
	 */
	ArrayList<dmfriendship> friendRequests = new ArrayList<dmfriendship>();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_newfrient;
	}

	@Override
	public String getLayoutName() {
		return "activity_newfrient";
	}

	@Override
	public void initView() {
		adapter = null;
	}

	@Override
	public void onMessageReceiver(Message msg) {
		// Only message 6 sets RESULT_OK; other messages are ignored, and an earlier result is
		// never cleared.
		if(6 == msg.what){
			setResult(RESULT_OK);
		}
	}
	
	@OnClick(value=R.id.head_back)
	public void clickBack(View v){
		finish();
	}

	@Override
	public void initData() {
		headTitle.setText("新朋友");
		requestPending();
	}
	
	void requestPending(){
		HisportApi.getFriendList("pending", new NewFriendLoadCallback(this));
	}

	@Override
	public String getPageName() {
		return null;
	}

	/**
	 * Overridden so that every way of closing this screen, including clickBack, also marks friend
	 * notifications as read after the normal finish.
	 */
	@Override
	public void finish() {
		super.finish();
		NotifyManager.getInstance().markFriendsRead();
	}
	
	void updateAdapter(){
		if(adapter == null){
			adapter = new NewFirentAdapter(this, friendRequests);
			listView.setAdapter(adapter);
		}else{
			adapter.setData(friendRequests);
		}
	}
}
