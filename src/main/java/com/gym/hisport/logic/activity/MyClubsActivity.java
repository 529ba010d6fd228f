/*
 * Lists clubs of one type in a pull-to-refresh list backed by the club list in the dmDataManager
 * singleton. initData clears that list and requests the first page of "my_club" clubs through
 * HisportApi with MyClubsLoadCallback. A message with what 5 makes refreshClubList bind the shared
 * list to the adapter. The first refresh also shows a message box if the user's club id list is
 * empty. A result for request code 10014 clears and reloads the list, and finish clears the shared
 * list.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.activity.adapter.MyClubAdapter;
import com.gym.hisport.logic.datamodel.dmuser;
import com.gym.hisport.logic.dialog.MessageBoxDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyClubsActivity extends BaseActivity {
	@ViewInject(id = R.id.head_title)
	TextView titleText;
	@ViewInject(id = R.id.pull_refresh_list)
	PullToRefreshListView clubListView;
	@ViewInject(id = R.id.myclubTypeRadioGroup)
	MyRadioGroup typeRadioGroup;

	@ViewInject(id = R.id.underline_0)
	View myClubUnderline;
	@ViewInject(id = R.id.underline_1)
	View myJoinUnderline;
	@ViewInject(id = R.id.progressBar)
	ProgressBar progressBar;

	ListView listView;
	MyClubAdapter clubAdapter;
	/**
	 * Type passed to getClubsByType; starts as "my_club".
	 */
	String clubType = "my_club";
	/**
	 * True until the first refresh, so the no-club check runs at most once per activity.
	 */
	boolean firstLoad = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_myclubs;
	}

	@Override
	public String getLayoutName() {
		return "activity_myclubs";
	}

	@Override
	public void initView() {

		// Forces the first refreshClubList call to build and attach a new adapter.
		clubAdapter = null;

		listView = clubListView.getRefreshableView();

		// 刷新列表
		clubListView.setOnRefreshListener(new MyClubsRefreshListener(this));

		// 我的俱乐部和我参加的
		typeRadioGroup.setOnCheckedChangeListener(new MyClubsRadioListener(
				this));
	}

	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}

	@Override
	public void initData() {

		titleText.setText("我的俱乐部");
		// The list lives in a shared singleton, so it is emptied before the first page is
		// requested.
		dmDataManager.GetInstance().clearClubsList();

		// Offset 0 with Pull_Listitem_Count items requests the first page.
		loadClubs(clubType, 0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public String getPageName() {
		return null;
	}

	void updateUnderline(int checkId) {

		// Both underlines are hidden first, then only the one matching checkId is shown; any other
		// id leaves both hidden.
		myClubUnderline.setVisibility(View.INVISIBLE);
		myJoinUnderline.setVisibility(View.INVISIBLE);

		if (checkId == R.id.radio_myclub) {
			myClubUnderline.setVisibility(View.VISIBLE);
		} else if (checkId == R.id.radio_myjoin) {
			myJoinUnderline.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		super.finish();

		dmDataManager.GetInstance().clearClubsList();
	}

	void loadClubs(String clubtype, int offset, int count) {

		HisportApi.getClubsByType(clubtype, offset, count,
				new MyClubsLoadCallback(this));
	}

	// 如果没有参加任何俱乐部，提示
	void checkJoinedClubs() {
		if (firstLoad) {
			// Cleared before the user lookup, so if there is no user info the check is never
			// retried.
			firstLoad = false;

			dmuser user = dmDataManager.GetInstance().getUserInfo();
			if (user != null) {
				if (user.getClubs_ids().size() == 0) {

					MessageBoxDialog.getInstance().showMessage(
							3,
							"您目前还没有参加过任何俱乐部!",
							new MyClubsMenuListener(this));

				}
			}
		}
	}

	void refreshClubList() {

		// The first call binds a new adapter over the shared list; later calls pass the current
		// list to setData.
		if (clubAdapter == null) {
			clubAdapter = new MyClubAdapter(this, dmDataManager.GetInstance()
					.getClubsList());
			listView.setAdapter(clubAdapter);

		} else {
			clubAdapter.setData(dmDataManager.GetInstance().getClubsList());
		}

		checkJoinedClubs();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Clears the shared list and reloads from offset 0 with the current clubType.
		if (10014 == requestCode) {
			dmDataManager.GetInstance().clearClubsList();

			// refresh
			loadClubs(clubType, 0, dmConstanDefine.Pull_Listitem_Count);
		}
	}

	@Override
	public void onMessageReceiver(Message msg) {

		// what 5 is the only message this screen handles.
		if (msg.what == 5) {
			refreshClubList();
		}
	}
}
