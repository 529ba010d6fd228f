/*
 * Binds one team pairing inside a dated group of a team match log. Each row has a header with both
 * teams' names and the two member icons of each, and a nested ListView of that pairing's per-game
 * scores. The nested list gets a new TeamMatchLogGroupScoreAdapter on every bind, and the header
 * is filled from the first score in the list only. The current user's team is placed on the left
 * as team 1, and the other team goes on the right as team 2.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmteam_scoring;
import com.gym.hisport.logic.datamodel.dmteam_scoring_teamgroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TeamMatchLogTeamGroupAdapter extends MyBaseAdapter<dmteam_scoring_teamgroup> {

	public TeamMatchLogTeamGroupAdapter(Context context, List<dmteam_scoring_teamgroup> list) {
		super(context);
		addData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_teammatchlog_group;
	}

	@Override
	public String getLayoutName() {
		return "cell_teammatchlog_group";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		dmteam_scoring_teamgroup item = getItem(position);
		TextView team1NameTxt = (TextView) findViewById(convertView, R.id.team1_name_txt);
		CircleImageView team1Member1Icon = (CircleImageView) findViewById(convertView, R.id.team1_member1_icon);
		CircleImageView team1Member2Icon = (CircleImageView) findViewById(convertView, R.id.team1_member2_icon);
		TextView team2NameTxt = (TextView) findViewById(convertView, R.id.team2_name_txt);
		CircleImageView team2Member1Icon = (CircleImageView) findViewById(convertView, R.id.team2_member1_icon);
		CircleImageView team2Member2Icon = (CircleImageView) findViewById(convertView, R.id.team2_member2_icon);
		ListView listView = (ListView) findViewById(convertView, R.id.listView);
		listView.setAdapter(new TeamMatchLogGroupScoreAdapter(context, item.team_score_list));
		// Called after setAdapter, so the helper acts on the list once this item's scores are set
		// on it.
		ViewUtil.fitListViewHeight(listView);

		// An empty score list gives no score to tell the teams apart, so the header views are left
		// as they are.
		if (item.team_score_list.size() > 0) {
			dmteam_scoring scoring = item.team_score_list.get(0);

			// team icon/name
			dmdouble_team my_team = null;
			dmdouble_team his_team = null;
			int current_id = dmDataManager.GetInstance().getUserInfo().getId();
			// Same side test as in the score rows: if either user of the requesting team is the
			// current user, that team is the current user's team.
			if (scoring.getReq_team().getTeam_user_one().getId() == current_id
					|| scoring.getReq_team().getTeam_user_two().getId() == current_id) {
				my_team = scoring.getReq_team();
				his_team = scoring.getConfirm_team();
			} else {// me is on another side
				my_team = scoring.getConfirm_team();
				his_team = scoring.getReq_team();
			}
			team1NameTxt.setText(my_team.getName());
			// nullToEmpty turns a missing icon URL into an empty string before ImageLoader gets
			// it.
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(my_team.getTeam_user_one().getIcon_url()),
					team1Member1Icon, ImageOptions.getDisplayOptions());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(my_team.getTeam_user_two().getIcon_url()),
					team1Member2Icon, ImageOptions.getDisplayOptions());
			team2NameTxt.setText(his_team.getName());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(his_team.getTeam_user_one().getIcon_url()),
					team2Member1Icon, ImageOptions.getDisplayOptions());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(his_team.getTeam_user_two().getIcon_url()),
					team2Member2Icon, ImageOptions.getDisplayOptions());
		}
	}
}
