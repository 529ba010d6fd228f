/*
 * Fills cell_users_myclub rows from a list of dmclub records handed to the constructor. For each
 * position bindView shows the top divider only on the first row, writes name, address and owner
 * nickname into three text views, starts an asynchronous icon load, and hands the row layout and
 * club id to ViewClickBinder.bindClubsDetailForResult.
 */
package com.gym.hisport.logic.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.logic.datamodel.dmclub;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyClubAdapter extends MyBaseAdapter<dmclub> {

	public MyClubAdapter(Context context, ArrayList<dmclub> clubs) {
		super(context);
		addData(clubs);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cell_users_myclub;
	}

	@Override
	public String getLayoutName() {
		// Must name the same layout as getLayoutId.
		return "cell_users_myclub";
	}
	
	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmclub item = getItem(position);
		View topline = findViewById(convertView, R.id.topline);
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		RelativeLayout root_layout = (RelativeLayout) findViewById(convertView, R.id.root_layout);
		CircleImageView club_icon = (CircleImageView) findViewById(convertView, R.id.club_icon);
		TextView club_name_txt = (TextView) findViewById(convertView, R.id.club_name_txt);
		TextView club_address_txt = (TextView) findViewById(convertView, R.id.club_address_txt);
		TextView club_founder_txt = (TextView) findViewById(convertView, R.id.club_founder_txt);
		
		club_name_txt.setText(item.getName());
		club_address_txt.setText(item.getAddress());
		club_founder_txt.setText(item.getOwner_nickname());
		ImageLoader.getInstance().displayImage(item.getIcon_url(), club_icon, ImageOptions.getDisplayOptions());
		// Casts context to Activity, so this adapter must be built with an Activity; any other
		// Context throws ClassCastException on the first bind.
		ViewClickBinder.bindClubsDetailForResult((Activity)context, root_layout, item.getId());
	}

}
