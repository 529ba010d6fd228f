/*
 * Shows team match score records, grouped first by calendar day and then, within each day, by the
 * opposing team. onBeforeInit reads the team id from the launching intent. initData clears the
 * shared team score list in dmDataManager and fetches the first page with
 * HisportApi.getTeamMatches. A message with what 13 regroups the shared list and refreshes the
 * adapter. For each record, the opposing team is chosen by checking whether the current user
 * belongs to the requesting team.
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
import com.gym.hisport.logic.activity.adapter.TeamMatchLogTimeGroupAdapter;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmteam_scoring;
import com.gym.hisport.logic.datamodel.dmteam_scoring_teamgroup;
import com.gym.hisport.logic.datamodel.dmteam_scoring_timegroup;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

//团队对战记分列表页
public class TeamMatchLogActivity extends BaseActivity{

	@ViewInject(value = R.id.head_title)
	TextView titleText;

	@ViewInject(value = R.id.progressBar)
	ProgressBar progressBar;

	@ViewInject(value = R.id.pull_refresh_list)
	PullToRefreshListView refreshList;
	
	ListView listView;
	
	/**
	 * Null until the first refreshAdapter call, which creates it; later calls only pass in new
	 * data.
	 */
	TeamMatchLogTimeGroupAdapter adapter ;
	
	//我的团队id
	int myTeamId = 0;
	
	
	/**
	 * Two-level grouping: each time group holds team groups, and each team group holds score
	 * records.
	 */
	List<dmteam_scoring_timegroup> timeGroupList = new ArrayList<dmteam_scoring_timegroup>();

	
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
		// Pull gestures go to TeamMatchLogRefreshListener, which is given this activity.
		this.refreshList.setOnRefreshListener(new TeamMatchLogRefreshListener(this));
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
		// Falls back to 0 when my_team_id was not passed, and that value is sent as-is in
		// loadLogs.
		this.myTeamId = intent.getIntExtra("my_team_id", 0);
	}

	@Override
	public void initData() {

		this.titleText.setText("对战记分");
		
		// Clears the shared singleton list before the first page so groupByDate sees no entries
		// left from an earlier screen.
		dmDataManager.GetInstance().clearTeamScoreList();
		this.loadLogs(0, dmConstanDefine.Pull_Listitem_Count);
		
	}

	void loadLogs( int off , int limit ){
		HisportApi.getTeamMatches(this.myTeamId, off, limit, new TeamMatchLogCallback(this));
	}

	void refreshAdapter() {
		
		// Regrouping has to happen before the adapter is created or updated, because it rebuilds
		// timeGroupList in place.
		this.groupByDate();
		if (this.adapter == null) {
			this.adapter = new TeamMatchLogTimeGroupAdapter(this,
					this.timeGroupList);
			this.listView.setAdapter(this.adapter);
		} else {
			this.adapter.setData(this.timeGroupList);
		}
		
	}
	
	void groupByDate() {
		this.timeGroupList.clear();
		// The current user's id, read once per grouping pass. getUserInfo is dereferenced without
		// a check, so a cached user must exist before this runs.
		int myId = dmDataManager.GetInstance().getUserInfo().getId();
		List<dmteam_scoring> scorelist = dmDataManager.GetInstance().getTeamScoreList();
		for( dmteam_scoring score : scorelist ){
			String created_at = score.getCreated_at();
			List<String> items = StringUtil.splitNonEmpty(created_at, " ");
			
			// A record whose created_at does not split into exactly two tokens is skipped
			// entirely.
			if( items.size() == 2 ){
				String date = items.get(0);
				dmteam_scoring_timegroup timegroup = null;
				
				for( dmteam_scoring_timegroup item : this.timeGroupList ){
					if( item.date.equals(date) ){
						timegroup = item;
						break;
					}
				}
				
				if( timegroup == null ){
					timegroup = new dmteam_scoring_timegroup();
					timegroup.date = date;
					this.timeGroupList.add(timegroup);
				}
				
				//要以团队为基础分组
				dmdouble_team team = score.getReq_team();
				//我是团队1，返回团队2
				if(team.getTeam_user_one().getId() == myId || team.getTeam_user_two().getId() == myId){
					team = score.getConfirm_team();
				}
				
				dmteam_scoring_teamgroup teamgroup = null;
				// Team groups are matched by team id within a single day, so a team gets one group
				// for each day it appears.
				for( dmteam_scoring_teamgroup item : timegroup.teamlist ){
					if( item.getId() == team.getId() ){
						teamgroup = item;
						break;
					}
				}
				if( teamgroup == null ){
					teamgroup = new dmteam_scoring_teamgroup();
					// Only the team id is copied into the new group; records are attached just
					// below.
					teamgroup.setId(team.getId());
					timegroup.teamlist.add(teamgroup);
				}
				
				teamgroup.team_score_list.add(score);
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
		switch (msg.what) {
		// what 13 sets RESULT_OK for the caller and then regroups and redisplays the list.
		case 13:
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
