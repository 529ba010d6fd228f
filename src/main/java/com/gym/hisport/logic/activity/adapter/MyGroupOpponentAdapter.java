/*
 * Shows opponent doubles teams (dmdouble_team) in cell_mydoubles_opponent rows, each with the team
 * name and two member slots. The two slots are filled the same way from getTeam_user_one and
 * getTeam_user_two: a gender icon, the nickname, the avatar, and a user-detail binding on that
 * member's own layout. Because each slot has its own binding, the two members can be tapped
 * separately. A missing member leaves its slot untouched. The scores area gets a
 * MyGroupOpponentClickListener built from the whole team item.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class MyGroupOpponentAdapter extends MyBaseAdapter<dmdouble_team> {

	public MyGroupOpponentAdapter(Context context, List<dmdouble_team> frients) {
		super(context);
		addData(frients);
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
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmdouble_team item = getItem(position);
		TextView team_name_txt = (TextView) findViewById(convertView,R.id.team_name_txt);
		RelativeLayout member1_layout =  (RelativeLayout) findViewById(convertView,R.id.member1_layout);
		CircleImageView member1_head_img = (CircleImageView) findViewById(convertView,R.id.member1_head_img);
		TextView member1_name_txt = (TextView) findViewById(convertView,R.id.member1_name_txt);
		ImageView member1_sex_icon = (ImageView) findViewById(convertView,R.id.member1_sex_icon);
		
		RelativeLayout member2_layout =  (RelativeLayout) findViewById(convertView,R.id.member2_layout);
		CircleImageView member2_head_img = (CircleImageView) findViewById(convertView,R.id.member2_head_img);
		TextView member2_name_txt = (TextView) findViewById(convertView,R.id.member2_name_txt);
		ImageView member2_sex_icon = (ImageView) findViewById(convertView,R.id.member2_sex_icon);
		LinearLayout scores_layout = (LinearLayout) findViewById(convertView,R.id.scores_layout);
		
		team_name_txt.setText(item.getName());
		dmuser_brief teammate = item.getTeam_user_one();
		if(teammate != null){
			// Only the exact string "man" picks the male icon; null or any other gender value
			// falls through to the female icon.
			if("man".equals(teammate.getGender())){
				member1_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.male_2x));
			}else{
				member1_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.female_2x));
			}
			
			member1_name_txt.setText(teammate.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(teammate.getIcon_url()), member1_head_img, ImageOptions.getDisplayOptions());
			// Binds member1_layout rather than the whole row, so each member slot carries its own
			// user id.
			ViewClickBinder.bindUserDetail(context, member1_layout, teammate.getId());
		}
		
		// The second member mirrors the first, writing into the member2 views.
		dmuser_brief teammate2 = item.getTeam_user_two();
		if(teammate2 != null){
			if("man".equals(teammate2.getGender())){
				member2_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.male_2x));
			}else{
				member2_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.female_2x));
			}
			
			member2_name_txt.setText(teammate2.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(teammate2.getIcon_url()), member2_head_img, ImageOptions.getDisplayOptions());
			ViewClickBinder.bindUserDetail(context, member2_layout, teammate2.getId());
		}
		
		// Set on every bind, so a reused row's listener always refers to the item now at this
		// position.
		scores_layout.setOnClickListener(new MyGroupOpponentClickListener(MyGroupOpponentAdapter.this,item));
	}

}
