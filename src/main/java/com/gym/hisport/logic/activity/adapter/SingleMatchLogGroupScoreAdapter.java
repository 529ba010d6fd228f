/*
 * Binds one score record per row inside a date group: a one-based game number, both scores and a
 * confirm button. The scores are ordered from the signed-in user's side, as given by
 * dmDataManager. The confirm button appears only for the user who must confirm a record still
 * awaiting confirmation. Clicks go to a SingleMatchLogGroupScoreClickListener that holds this
 * adapter and the record.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmsingle_scoring;

import java.util.List;

public class SingleMatchLogGroupScoreAdapter extends MyBaseAdapter<dmsingle_scoring> {
	public SingleMatchLogGroupScoreAdapter(Context _context, List<dmsingle_scoring> listdata){
		super(_context);
		addData(listdata);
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
	public void bindView(int position, View view, ViewGroup parent){
		dmsingle_scoring item = getItem(position);
		
		Button accept_btn = findViewById(view, R.id.affirm_btn);
		TextView my_score = findViewById(view, R.id.my_score);
		TextView he_score = findViewById(view, R.id.his_score);
		TextView game_no = findViewById(view, R.id.games_number);
		View topline = findViewById(view, R.id.topline);

		// Only the first row of the group shows the top divider.
		if(position==0) topline.setVisibility(View.VISIBLE);
		else topline.setVisibility(View.GONE);

		// Game number is one-based: position 0 shows 场1, position 2 shows 场3.
		game_no.setText("场" + (position + 1));

		// If the signed-in user is the requester, the requester's score goes on the left;
		// otherwise the confirmer's does. So my_score holds the signed-in user's score whether
		// they requested or confirmed.
		if(item.getReq_user().getId() == dmDataManager.GetInstance().getUserInfo().getId()){
			my_score.setText(item.getReq_uid_score() + "");
			he_score.setText(item.getConfirm_uid_score() + "");
		}else{
			my_score.setText(item.getConfirm_uid_score() + "");
			he_score.setText(item.getReq_uid_score() + "");
		}
		
		// only the user who has to confirm the score sees the confirm button
		accept_btn.setVisibility(View.GONE);
		// The button is hidden first, so a view bound earlier with it visible does not keep it. It
		// is shown again only when the record is awaiting confirmation and the signed-in user is
		// its confirmer.
		if(item.isConfirmingStatus()){
			if(item.getConfirm_user().getId() == dmDataManager.GetInstance().getUserInfo().getId()){
				accept_btn.setVisibility(View.VISIBLE);
				// The listener gets this adapter and the record the button confirms.
				accept_btn.setOnClickListener(new SingleMatchLogGroupScoreClickListener(SingleMatchLogGroupScoreAdapter.this, item));
			}
		}
	}
}
