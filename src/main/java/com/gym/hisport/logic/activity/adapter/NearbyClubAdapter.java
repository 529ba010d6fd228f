/*
 * Shows nearby clubs (dmnear_club) in cell_nearbyclub rows built from the constructor's list. Each
 * row gets the top divider only at position 0, the club icon loaded asynchronously, a club-detail
 * binding on the whole row, and name, address, founder and distance text. It calls bindClubsDetail
 * with the plain Context, so this adapter makes no Activity cast.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.logic.datamodel.dmnear_club;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NearbyClubAdapter extends MyBaseAdapter<dmnear_club> {

	public NearbyClubAdapter(Context context, List<dmnear_club> clubs) {
		super(context);
		addData(clubs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_nearbyclub;
	}

	@Override
	public String getLayoutName() {
		return "cell_nearbyclub";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmnear_club item = getItem(position);
		RelativeLayout root_layout = (RelativeLayout) findViewById(convertView, R.id.root_layout);
		CircleImageView club_icon = (CircleImageView) findViewById(convertView, R.id.club_icon);
		TextView club_name_txt = (TextView) findViewById(convertView, R.id.club_name_txt);
		TextView club_address_txt = (TextView) findViewById(convertView, R.id.club_address_txt);
		TextView club_founder_txt = (TextView) findViewById(convertView, R.id.club_founder_txt);
		TextView distance_txt = (TextView) findViewById(convertView, R.id.distance_txt);
		View topline = findViewById(convertView, R.id.topline);
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		ImageLoader.getInstance().displayImage(item.getIcon_url(), club_icon, ImageOptions.getDisplayOptions());
		ViewClickBinder.bindClubsDetail(context, root_layout, item.getId());
		
		club_name_txt.setText(item.getName());
		club_address_txt.setText(item.getAddress());
		// The founder line gets a fixed label prefix; a null owner name would be rendered as the
		// text "null" by string concatenation.
		club_founder_txt.setText("创始人:"+item.getOwner_name());
		// Distance is displayed as the string the item returns, with no unit or formatting added
		// here.
		distance_txt.setText(item.getDistance());
	}

}
