/*
 * Shows a pull-to-refresh list of weekly activity sessions backed by WeekActionAdapter. initView
 * wires the pull-to-refresh, last-item and item-click listeners, each given this activity.
 * initData creates the adapter and attaches it. LoadWeekActionsTask routes doInBackground through
 * loadInBackground and onPostExecute through onLoaded, which notifies the adapter and ends the
 * refresh indicator.
 */
package com.gym.hisport.logic.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.logic.activity.adapter.WeekActionAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

// 周活动场次页
public class WeekActionsActivity extends BaseActivity {

	@ViewInject(value = R.id.head_title)
	TextView titleText;

	@ViewInject(value = R.id.pull_refresh_list)
	PullToRefreshListView refreshList;

	ListView listView;

	WeekActionAdapter adapter;

	@Override
	public String getLayoutName() {
		return "activity_weekactions";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_weekactions;
	}

	@Override
	public void initView() {
		// The inner ListView gets the item-click listener, while the pull-to-refresh wrapper gets
		// the refresh and end-of-list listeners.
		this.listView = this.refreshList.getRefreshableView();

		this.refreshList
				.setOnRefreshListener(new WeekActionsRefreshListener(this));
		this.refreshList
				.setOnLastItemVisibleListener(new WeekActionsEndListener(this));
		this.listView
				.setOnItemClickListener(new WeekActionsItemClickListener(this));
	}

	// 返回
	@OnClick(value = R.id.head_back)
	public void clickBack(View view) {
		this.finish();
	}

	@Override
	public void initData() {
		this.titleText.setText("周活动场次");

		// The adapter is built from the activity alone and set on the inner ListView.
		this.adapter = new WeekActionAdapter(this);
		this.listView.setAdapter(this.adapter);
	}

	class LoadWeekActionsTask extends AsyncTask<Void, Void, String[]> {

		protected void onLoaded(String[] newsList) {

			// Runs from onPostExecute, so it is on the UI thread, where adapter notifications and
			// onRefreshComplete must happen.
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
			super.onPostExecute(newsList);
		}

		protected String[] loadInBackground(Void... voids) {
			return null;
		}

		@Override
		protected String[] doInBackground(Void... voids) {

			return loadInBackground(voids);
		}

		@Override
		protected void onPostExecute(String[] result) {

			onLoaded(result);
		}
	}

}
