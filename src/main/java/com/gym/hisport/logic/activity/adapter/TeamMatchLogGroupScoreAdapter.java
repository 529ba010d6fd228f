/*
 * Binds one row per game inside a team match log: the game number, the two scores as seen from the
 * current user's side, and a confirm button. Scores are read from the requesting team's side when
 * the current user belongs to that team, and from the confirming team's side otherwise. The
 * confirm button appears only while the score awaits confirmation and the current user is on the
 * confirming team; its click goes to TeamMatchLogGroupScoreClickListener.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmteam_scoring;

import java.util.List;

public class TeamMatchLogGroupScoreAdapter extends MyBaseAdapter<dmteam_scoring> {

	public TeamMatchLogGroupScoreAdapter(Context context, List<dmteam_scoring> list) {
		super(context);
		addData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_matchlog_groupscore;
	}

	@Override
	public String getLayoutName() {
		return "cell_matchlog_groupscore";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		dmteam_scoring item = getItem(position);
		RelativeLayout cellLayout = (RelativeLayout) findViewById(convertView, R.id.cell_layout);
		Button affirmBtn = (Button) findViewById(convertView, R.id.affirm_btn);
		TextView myScoreTxt = (TextView) findViewById(convertView, R.id.my_score);
		TextView hisScoreTxt = (TextView) findViewById(convertView, R.id.his_score);
		TextView gamesNumberTxt = (TextView) findViewById(convertView, R.id.games_number);
		View topLine = findViewById(convertView, R.id.topline);

		// Only the first row shows its top line, so the divider appears once above the list.
		if (position == 0) {
			topLine.setVisibility(View.VISIBLE);
		} else {
			topLine.setVisibility(View.GONE);
		}
		// Games are numbered from one, so position 2 shows "场3".
		gamesNumberTxt.setText("场" + String.valueOf(position + 1));

		// myscore/hisscore
		int current_id = dmDataManager.GetInstance().getUserInfo().getId();
		if (item.getReq_team().getTeam_user_one().getId() == current_id
				|| item.getReq_team().getTeam_user_two().getId() == current_id) {
			myScoreTxt.setText(item.getReq_teamid_score() + "");
			hisScoreTxt.setText(item.getConfirm_teamid_score() + "");
		} else {// me is on another side
			myScoreTxt.setText(item.getConfirm_teamid_score() + "");
			hisScoreTxt.setText(item.getReq_teamid_score() + "");
		}

		// affirm btn
		affirmBtn.setVisibility(View.GONE);
		// The button was hidden just above, so a row view reused from a confirmable item does not
		// keep it visible.
		if (item.isConfirmingStatus()) {
			if (item.getConfirm_team().getTeam_user_one().getId() == current_id
			 || item.getConfirm_team().getTeam_user_two().getId() == current_id) {
				affirmBtn.setVisibility(View.VISIBLE);

				affirmBtn.setOnClickListener(new TeamMatchLogGroupScoreClickListener(this, item));
			}
		}
	}
}
