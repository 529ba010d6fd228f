/*
 * Binds the top level of the team match log. Each row shows a group's date text and a nested
 * ListView of that date's team pairings, and each pairing nests its own per-game scores. Every
 * bind makes a new TeamMatchLogTeamGroupAdapter from the group's teamlist, and
 * ViewUtil.fitListViewHeight is called on the nested list after its adapter is set.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.datamodel.dmteam_scoring_timegroup;

import java.util.List;

public class TeamMatchLogTimeGroupAdapter extends MyBaseAdapter<dmteam_scoring_timegroup> {

	public TeamMatchLogTimeGroupAdapter(Context context, List<dmteam_scoring_timegroup> list) {
		super(context);
		addData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_teammatchlog_timegroup;
	}

	@Override
	public String getLayoutName() {
		return "cell_teammatchlog_timegroup";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		dmteam_scoring_timegroup item = getItem(position);
		TextView timeTxt = (TextView) findViewById(convertView, R.id.time_txt);
		ListView listView = (ListView) findViewById(convertView, R.id.listView);
		timeTxt.setText(item.date);
		listView.setAdapter(new TeamMatchLogTeamGroupAdapter(context, item.teamlist));
		ViewUtil.fitListViewHeight(listView);
	}
}
