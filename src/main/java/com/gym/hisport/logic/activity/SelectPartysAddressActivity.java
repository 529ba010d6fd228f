/*
 * Lets the user choose a party address from a pull-to-refresh list. The "from" extra picks the
 * mode: 0 shows the add button and loads with getPartyAddresses, while any other value hides the
 * button and loads with getMyMatchAddresses. Each load first clears dmDataManager's party address
 * list. showAddresses renders that list through an adapter that also receives the mode.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.activity.adapter.ActionAddressAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectPartysAddressActivity extends BaseActivity{
	@ViewInject(R.id.head_title)
	TextView headTitle;
	@ViewInject(R.id.add_address_btn)
	Button addAddressBtn;
	@ViewInject(R.id.pull_refresh_list)
	PullToRefreshListView refreshList;
	ListView listView;
	ActionAddressAdapter adapter;
	
	int source = 0; // 来源（intent 的 "from"），为 0 时可添加地址
	@Override
	public int getLayoutId() {
		
		return R.layout.activity_selactionsaddress;
	}

	@Override
	public String getLayoutName() {
		
		return "activity_selactionsaddress";
	}

	@Override
	public void initView() {
		listView=refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(new SelectPartysAddressRefreshListener(this));
		// Besides pull to refresh, reaching the last row is handled by
		// SelectPartysAddressEndListener.
		refreshList.setOnLastItemVisibleListener(new SelectPartysAddressEndListener(this));
	}

	@OnClick(R.id.add_address_btn)
	public void clickAddAddress(View v){
		Intent it = new Intent(this, AddAddressActivity.class);
		startActivityForResult(it, 10002);
	}
	
	@OnClick(R.id.head_back)
	public void clickBack(View v){
		finish();
	}

	@Override
	public void initData() {
		
		headTitle.setText("选择地址");
		// Depends on source, which onBeforeInit sets from the intent before this runs.
		if(source==0)
			addAddressBtn.setVisibility(View.VISIBLE);
		else
			addAddressBtn.setVisibility(View.GONE);
		
		loadAddresses();
	}

	@Override
	public String getPageName() {
		
		return null;
	}
	
	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		// Defaults to 0 when "from" is absent, which shows the add button and loads through
		// getPartyAddresses.
		source = getIntent().getIntExtra("from",0);
	}
	
	void loadAddresses(){
		// Emptied before either request so that a reload does not show old addresses next to new
		// ones.
		dmDataManager.GetInstance().clearPartysAddressList();
		if(source==0)
			HisportApi.getPartyAddresses( 0, new SelectPartysAddressListCallback(this));
		else
			HisportApi.getMyMatchAddresses(new SelectPartysAddressRefreshCallback(this));
	}
	
	void showAddresses(){
		// The adapter keeps the mode it was built with; later calls only replace its data.
		if(adapter==null){
			adapter = new ActionAddressAdapter(this, dmDataManager.GetInstance().getPartysAddressList(),this.source);
			listView.setAdapter(adapter);
		}else
			adapter.setData(dmDataManager.GetInstance().getPartysAddressList());
		refreshList.onRefreshComplete();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// When AddAddressActivity returns RESULT_OK for request 10002, the list is redrawn from
		// the shared data without a new request.
		if(10002==requestCode&&resultCode==RESULT_OK)
			showAddresses();
			
	}
	
	@Override
	public void onMessageReceiver(Message msg) {
		super.onMessageReceiver(msg);
		// Messages 3 and 2 both redraw the list; any other code gets only the base handling.
		if(msg.what == 3)
			showAddresses();
		else if(msg.what == 2){
			showAddresses();
		}
	}
}
