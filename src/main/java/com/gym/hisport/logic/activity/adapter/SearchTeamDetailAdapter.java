/*
 * Shows doubles teams in the same cell_mydoubles_opponent layout used for search results, but
 * without keyword highlighting. Each row gets the team name, plus each of the two members'
 * nickname, sex icon and avatar. Clicks on the scores area go to a SearchTeamDetailClickListener
 * that holds this adapter and the row's team. The adapter keeps no state of its own beyond the
 * base class data.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmuser_brief;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchTeamDetailAdapter extends MyBaseAdapter<dmdouble_team> {
	public SearchTeamDetailAdapter(Context _context, List<dmdouble_team> listdata){
		super(_context);
		super.addData(listdata);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cell_mydoubles_opponent;
	}
	
	@Override
	public String getLayoutName() {
		return "cell_mydoubles_opponent";
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent){
		dmdouble_team item = getItem(position);
		
		TextView team_name_txt = findViewById(view, R.id.team_name_txt);
		CircleImageView member1_head_img = findViewById(view, R.id.member1_head_img);
		TextView member1_name_txt = findViewById(view, R.id.member1_name_txt);
		ImageView member1_sex_icon_img = findViewById(view, R.id.member1_sex_icon);
		CircleImageView member2_head_img = findViewById(view, R.id.member2_head_img);
		TextView member2_name_txt = findViewById(view, R.id.member2_name_txt);
		ImageView member2_sex_icon_img = findViewById(view, R.id.member2_sex_icon);
		LinearLayout scores_layout = findViewById(view, R.id.scores_layout);

		// Plain team name, because this adapter holds no keyword to highlight.
		team_name_txt.setText(item.getName());

		dmuser_brief user1 = item.getTeam_user_one();
		// A null member leaves that member's views as they were from any earlier bind.
		if(user1!=null){
			// Only the exact string "man" gives the male icon; null or any other gender value
			// gives the female icon.
			if("man".equals(user1.getGender())){
				member1_sex_icon_img.setImageDrawable(getDrawableById(R.drawable.male_2x));
			}else{
				member1_sex_icon_img.setImageDrawable(getDrawableById(R.drawable.female_2x));
			}
			member1_name_txt.setText(user1.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(user1.getIcon_url()), member1_head_img, ImageOptions.getDisplayOptions());
		}
		dmuser_brief user2 = item.getTeam_user_two();
		// The second member follows the same rule, and a null second member is skipped.
		if(user2!=null){
			if("man".equals(user2.getGender())){
				member2_sex_icon_img.setImageDrawable(getDrawableById(R.drawable.male_2x));
			}else{
				member2_sex_icon_img.setImageDrawable(getDrawableById(R.drawable.female_2x));
			}
			member2_name_txt.setText(user2.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(user2.getIcon_url()), member2_head_img, ImageOptions.getDisplayOptions());
		}
		
		// Each bind creates a listener bound to this adapter and the row's current team.
		scores_layout.setOnClickListener(new SearchTeamDetailClickListener(SearchTeamDetailAdapter.this, item));
	}
}
