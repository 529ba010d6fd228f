/*
 * Shows the friend page: the friend list, unread counts for new friends and doubles, and links to
 * related screens. initData defers the friend load and draws the counts at once; loadFriends
 * clears the cached list and requests friends, and message 7 makes refreshFriendList bind the list
 * to the data manager's friends. onResume asks NotifyManager to fetch notifications, and message
 * 900 redraws the unread labels from its counts. Coming back from the new-friend screen with
 * RESULT_OK reloads the list.
 */
package com.gym.hisport.logic.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.MyDoublesActivity;
import com.gym.hisport.logic.activity.NearbyClubsActivity;
import com.gym.hisport.logic.activity.NearbyManActivity;
import com.gym.hisport.logic.activity.NewFrientActivity;
import com.gym.hisport.logic.activity.adapter.FrientAdapter;
import com.gym.hisport.logic.common.NotifyManager;

public class FrientFragment extends BaseFragment {

	// bind view
	@ViewInject(id = R.id.newfriend_unread_msg_txt)
	TextView unreadFriendMsgText;
	@ViewInject(id = R.id.mydouble_unread_msg_txt)
	TextView unreadDoublesMsgText;
	@ViewInject(id = R.id.search_content_edit)
	EditText searchEdit;
	@ViewInject(id = R.id.frient_list)
	ListView friendList;
	@ViewInject(id = R.id.progressBar)
	ProgressBar progressBar;
	@ViewInject(id = R.id.scrollView)
	ScrollView scrollView;
	// data
	FrientAdapter friendAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_frient;
	}

	@Override
	public String getLayoutName() {
		return "fragment_frient";
	}

	@Override
	public void initView() {
		// Dropping the adapter makes the next refreshFriendList build a new one for the current
		// list view.
		friendAdapter = null;
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	public void initData() {
		// The friend load runs 300 ms later through RefreshRunnable, while the unread counts
		// below are drawn at once.
		new Handler().postDelayed(new RefreshRunnable(this), 300);

		// refresh unread messages counts
		refreshUnreadCounts();
	}

	@OnClick(id = R.id.mydoubles_layout)
	public void clickMyDoubles(View view) {
		Intent intent = new Intent(activity, MyDoublesActivity.class);
		activity.startActivity(intent);
	}

	@OnClick(id = R.id.nearby_club_layout)
	public void clickNearbyClub(View view) {
		Intent intent = new Intent(activity, NearbyClubsActivity.class);
		activity.startActivity(intent);
	}

	@OnClick(id = R.id.nearby_man_layout)
	public void clickNearbyMan(View view) {
		Intent intent = new Intent(activity, NearbyManActivity.class);
		activity.startActivity(intent);
	}

	@OnClick(id = R.id.new_frient_layout)
	public void clickNewFrient(View view) {
		Intent intent = new Intent(activity, NewFrientActivity.class);
		// Request code 10006 is the value onActivityResult checks before reloading friends.
		activity.startActivityForResult(intent, 10006);
	}

	void loadFriends() {
		// The cached list is emptied before the request, so a redraw in between shows no friends
		// rather than old ones.
		dmDataManager.GetInstance().clearFriendList();

		HisportApi.getMyFriends(new FriendListLoadCallback(this));
	}

	void refreshFriendList() {
		// The first call creates the adapter over the data manager's friend list; later calls hand
		// it the current list through setData.
		if (friendAdapter == null) {
			friendAdapter = new FrientAdapter(activity, dmDataManager
					.GetInstance().getFriendList());
			friendList.setAdapter(friendAdapter);
		} else {
			friendAdapter
					.setData(dmDataManager.GetInstance().getFriendList());
		}

		// After the rows change, ViewUtil fits the list's height and the surrounding scroll view
		// is moved back to the top.
		ViewUtil.fitListViewHeight(friendList);
		ViewUtil.scrollToTop(scrollView);
	}

	void refreshUnreadCounts() {
		// Each label is shown with its count only when the count is positive; zero hides it with
		// GONE, so it takes no space.
		if (NotifyManager.getInstance().getNewFriendsCount() > 0) {
			unreadFriendMsgText.setVisibility(View.VISIBLE);
			unreadFriendMsgText.setText(NotifyManager.getInstance()
					.getNewFriendsCount() + "条未处理");
		} else {
			unreadFriendMsgText.setVisibility(View.GONE);
		}

		if (NotifyManager.getInstance().getNewDoubleTeamCount() > 0) {
			unreadDoublesMsgText.setVisibility(View.VISIBLE);
			unreadDoublesMsgText.setText(NotifyManager.getInstance()
					.getNewDoubleTeamCount() + "条未处理");
		} else {
			unreadDoublesMsgText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		NotifyManager.getInstance().fetchNotifys();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both checks must pass: a cancelled return from the new-friend screen keeps the current
		// list.
		if (requestCode == 10006
				&& resultCode == Activity.RESULT_OK) {
			// reload friends list
			loadFriends();
		}
	}

	@Override
	public void onMessageReceiver(Message msg) {
		// Only messages 900 and 7 are handled; any other what value is ignored.
		if (msg.what == 900) {
			// refresh unread messages counts
			refreshUnreadCounts();
		} else if (msg.what == 7) {
			// show friend list
			refreshFriendList();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onEvent(int msg, Object param) {

	}
}
