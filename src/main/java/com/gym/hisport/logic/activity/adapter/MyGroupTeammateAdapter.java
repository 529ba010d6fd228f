/*
 * Lists the current user's doubles teams in cell_mygroup_teammate rows. Every row pairs the same
 * left member, the logged-in user read from dmDataManager on each bind, with the team's friend on
 * the right. Each member is shown with a gender icon, nickname and avatar. The hideActions flag,
 * fixed at construction, decides whether those two member layouts get user-detail click bindings.
 * The exit control is hidden on each bind.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyGroupTeammateAdapter extends MyBaseAdapter<dmdouble_team> {

	/**
	 * Set once in the constructor; true suppresses the bindUserDetail calls for both member slots.
	 */
	boolean hideActions = false;
	public MyGroupTeammateAdapter(Context context, List<dmdouble_team> teammates,boolean hideActions) {
		super(context);
		this.hideActions = hideActions;
		addData(teammates);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_mygroup_teammate;
	}

	@Override
	public String getLayoutName() {
		// Must name the same layout as getLayoutId.
		return "cell_mygroup_teammate";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmdouble_team item = getItem(position);
		TextView team_name_txt = (TextView) findViewById(convertView, R.id.team_name_txt);
		TextView exit_txt = (TextView) findViewById(convertView, R.id.exit_txt);
		
		RelativeLayout member1_layout = (RelativeLayout) findViewById(convertView, R.id.member1_layout);
		CircleImageView member1_head_img = (CircleImageView) findViewById(convertView, R.id.member1_head_img);
		TextView member1_name_txt = (TextView) findViewById(convertView, R.id.member1_name_txt);
		ImageView member1_sex_icon = (ImageView) findViewById(convertView, R.id.member1_sex_icon);
		
		RelativeLayout member2_layout = (RelativeLayout) findViewById(convertView, R.id.member2_layout);
		CircleImageView member2_head_img = (CircleImageView) findViewById(convertView, R.id.member2_head_img);
		TextView member2_name_txt = (TextView) findViewById(convertView, R.id.member2_name_txt);
		ImageView member2_sex_icon = (ImageView) findViewById(convertView, R.id.member2_sex_icon);
		
		team_name_txt.setText(item.getName());
		// The left slot is not taken from the item but is the logged-in user, so it is identical
		// on every row and skipped when no user is loaded.
		dmuser member = dmDataManager.GetInstance().getUserInfo();
		if(member != null){
			if("man".equals(member.getGender())){
				member1_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.male_2x));
			}else{
				member1_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.female_2x));
			}
			
			member1_name_txt.setText(member.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(member.getIcon_url()), member1_head_img, ImageOptions.getDisplayOptions());
			
			if(!hideActions){
				ViewClickBinder.bindUserDetail(context, member1_layout, member.getId());
			}
			
		}
		
		// The same local is reused for the right slot, now holding the team's friend; a null
		// friend leaves the right slot as it was.
		member = item.getFriend();
		if(member != null){
			// Null or any gender other than "man" shows the female icon.
			if("man".equals(member.getGender())){
				member2_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.male_2x));
			}else{
				member2_sex_icon.setImageDrawable(this.getDrawableById(R.drawable.female_2x));
			}
			
			member2_name_txt.setText(member.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(member.getIcon_url()), member2_head_img, ImageOptions.getDisplayOptions());
			
			if(!hideActions){
				ViewClickBinder.bindUserDetail(context, member2_layout, member.getId());
			}
		}
		
		exit_txt.setVisibility(View.GONE);
		exit_txt.setOnClickListener(new MyGroupTeammateClickListener(MyGroupTeammateAdapter.this,item));
	}

}
