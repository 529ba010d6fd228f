/*
 * Shows the score records against one opponent in a pull-to-refresh list, grouped by calendar day.
 * onBeforeInit reads the opponent id from the launching intent. initData clears the shared score
 * list in dmDataManager and requests the first page through HisportApi. When a message with what
 * 11 arrives, the activity regroups whatever the shared list holds and passes the groups to the
 * adapter, which is created on the first refresh and reused after that.
 */
package com.gym.hisport.logic.activity;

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
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.adapter.SingleMatchLogGroupAdapter;
import com.gym.hisport.logic.datamodel.dmsingle_scoring;
import com.gym.hisport.logic.datamodel.dmsingle_scoring_group;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

//个人对战记分列表页
public class SingleMatchLogActivity extends BaseActivity{

	@ViewInject(value = R.id.head_title)
	TextView titleText;

	@ViewInject(value = R.id.progressBar)
	ProgressBar progressBar;

	@ViewInject(value = R.id.pull_refresh_list)
	PullToRefreshListView refreshList;
	
	/**
	 * Inner ListView of refreshList, taken in initView and used to attach the adapter.
	 */
	ListView listView;
	
	/**
	 * Stays null until the first refreshAdapter call, which uses that null to choose between
	 * creating the adapter and updating it.
	 */
	SingleMatchLogGroupAdapter adapter ;
	
	
	//对方用户的id
	int opponentId ;
	
	
	/**
	 * Cleared and refilled in place by groupByDate on every refresh; this same list instance is
	 * what the adapter receives.
	 */
	List<dmsingle_scoring_group> groupList = new ArrayList<dmsingle_scoring_group>();

	
	@Override
	public String getLayoutName() {
		return "activity_singlematchlog";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_singlematchlog;
	}

	@Override
	public void initView() {
		this.adapter = null;
		this.listView = this.refreshList.getRefreshableView();
		// Pull gestures go to SingleMatchLogRefreshListener, which is given this activity.
		this.refreshList.setOnRefreshListener(new SingleMatchLogRefreshListener(this));
	}
	
	//返回
	@OnClick(value = R.id.head_back)
	public void clickBack( View view ){
		this.finish();
	}

	@Override
	public void onBeforeInit() {
		super.onBeforeInit();

		//接收传递过来的一些参数
		Intent intent = getIntent();
		// Falls back to 0 when the launcher passed no opponent_id, and that 0 is then sent as the
		// opponent id in loadLogs.
		this.opponentId = intent.getIntExtra("opponent_id", 0);
	}

	@Override
	public void initData() {

		this.titleText.setText("对战记分");
		
		// groupByDate reads the shared singleton list rather than a page of its own, so clearing
		// first keeps entries left from an earlier screen out of the groups.
		dmDataManager.GetInstance().clearSingleScoreList();
		// First page: offset 0, with the page size taken from dmConstanDefine.Pull_Listitem_Count.
		this.loadLogs(0, dmConstanDefine.Pull_Listitem_Count);
		
	}

	void loadLogs( int off , int limit ){
		// Nothing is returned here; the response is handed to SingleMatchLogCallback, which
		// receives this activity.
		HisportApi.getUserScoreList(this.opponentId, off, limit, new SingleMatchLogCallback(this));
	}

	void refreshAdapter() {
		
		// Grouping has to run before the adapter is touched, because groupByDate rebuilds the list
		// the adapter holds.
		this.groupByDate();
		if (this.adapter == null) {
			this.adapter = new SingleMatchLogGroupAdapter(this,
					this.groupList);
			this.listView.setAdapter(this.adapter);
		} else {
			this.adapter.setData(this.groupList);
		}
		
	}
	
	/**
	 * Buckets each record by the first token of created_at, keeping groups in first-seen order.
	 * Example: values "A 10:00" and "A 18:30" both split into two tokens with "A" first, so both
	 * land in group A.
	 */
	void groupByDate() {
		this.groupList.clear();
		List<dmsingle_scoring> scorelist = dmDataManager.GetInstance().getSingleScoreList();
		for( dmsingle_scoring score : scorelist ){
			String created_at = score.getCreated_at();
			List<String> items = StringUtil.splitNonEmpty(created_at, " ");
			
			// A created_at that does not split into exactly two tokens leaves its record out of
			// every group.
			if( items.size() == 2 ){
				String date = items.get(0);
				dmsingle_scoring_group group = null;
				
				// Linear search over the groups built so far, so the cost grows with the number of
				// records times the number of distinct days.
				for( dmsingle_scoring_group item : this.groupList ){
					if( item.date.equals(date) ){
						group = item;
						break;
					}
				}
				
				if( group == null ){
					group = new dmsingle_scoring_group();
					group.date = date;
					this.groupList.add(group);
				}
				
				// Within a group, records keep the order they have in the shared list.
				group.list.add(score);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onMessageReceiver(Message msg) {
		super.onMessageReceiver(msg);
		// what 11 sets RESULT_OK, so the caller sees a successful result when this screen
		// finishes, and then regroups and redisplays the list.
		switch (msg.what) {
		case 11:
		{
			this.setResult(RESULT_OK);
			this.refreshAdapter();
		}
			break;
		default:
			break;
		}
	}
	
	
}
