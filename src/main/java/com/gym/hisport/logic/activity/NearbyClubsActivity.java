/*
 * Lists clubs near the device's location. loadNearbyClubs builds a "latitude,longitude" string
 * from LocationHelper and sends it with a start offset and item count to
 * HisportApi.getClubNearWithMe, and the reply goes to NearbyClubsLoadCallback. refreshAdapter
 * binds or updates the adapter using this activity's own clubs list, which initData empties before
 * the first request.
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
import com.gym.hisport.logic.activity.adapter.NearbyClubAdapter;
import com.gym.hisport.logic.datamodel.dmnear_club;
import com.gym.hisport.logic.map.LocationHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class NearbyClubsActivity extends BaseActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	@ViewInject(id = R.id.progressBar)
	ProgressBar progressBar;
	
	@ViewInject(id = R.id.pull_refresh_list)
	PullToRefreshListView refreshListView;
	
	ListView listView;
	NearbyClubAdapter adapter;
	
	/**
	 * Unlike the other list screens, which read from dmDataManager, this list is held by the
	 * activity itself; the same list object is passed to the adapter on each refresh.
	 */
	ArrayList<dmnear_club> clubs = new ArrayList<dmnear_club>();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_nearbyclub;
	}

	void loadNearbyClubs(int start, int count) {
		// The two values are joined with a comma, so a latitude of 10.5 and a longitude of 20.25
		// give "10.5,20.25".
		String latlng = LocationHelper.getInstance().getLatitude() + "," + LocationHelper.getInstance().getLongitude();
		HisportApi.getClubNearWithMe(latlng, start, count, new NearbyClubsLoadCallback(this));
	}
	
	@Override
	public String getLayoutName() {
		return "activity_nearbyclub";
	}

	@Override
	public String getPageName() {
		return null;
	}

	
	@Override
	public void initView() {
		// Reset so the first refreshAdapter builds and binds a new adapter.
		adapter = null;
		
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new NearbyClubsPullListener(this));
	}

	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@Override
	public void initData() {
		
		titleView.setText("附近的俱乐部");
		
		clubs.clear();
		// The first page starts at offset 0 and asks for dmConstanDefine.Pull_Listitem_Count
		// clubs.
		loadNearbyClubs(0, dmConstanDefine.Pull_Listitem_Count);
	}

	void refreshAdapter() {
		// Created and bound once; later calls pass the same clubs list to the existing adapter.
		if (null == adapter) {
			adapter = new NearbyClubAdapter(this, clubs);
			listView.setAdapter(adapter);
		} else {
			adapter.setData(clubs);
		}
	}
}
