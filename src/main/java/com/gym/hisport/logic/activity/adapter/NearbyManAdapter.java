/*
 * Shows nearby users (dmnear_user) in cell_nearbyman rows, one per item from the constructor's
 * list. bindView fills each row with the divider on the first row only, a gender icon, the
 * nickname, the avatar via Universal Image Loader and the distance text. It also binds the row
 * layout to the user's id through ViewClickBinder.bindUserDetail.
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
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmnear_user;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NearbyManAdapter extends MyBaseAdapter<dmnear_user> {

	public NearbyManAdapter(Context context, List<dmnear_user> users) {
		super(context);
		addData(users);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_nearbyman;
	}

	@Override
	public String getLayoutName() {
		return "cell_nearbyman";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmnear_user item = getItem(position);
		RelativeLayout root_layout = (RelativeLayout) findViewById(convertView, R.id.root_layout);
		CircleImageView user_icon = (CircleImageView) findViewById(convertView, R.id.user_icon);
		TextView user_name_txt = (TextView) findViewById(convertView, R.id.user_name_txt);
		ImageView user_sex = (ImageView) findViewById(convertView, R.id.user_sex);
		TextView distance_txt = (TextView) findViewById(convertView, R.id.distance_txt);
		View topline = findViewById(convertView, R.id.topline);
		// Set in both branches so a reused row view does not carry the divider from position 0.
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		// The comparison is null-safe: only "man" gives the male icon, and anything else,
		// including null, gives the female one.
		if("man".equals(item.getGender())){
			user_sex.setImageDrawable(this.getDrawableById(R.drawable.male_2x));
		}else{
			user_sex.setImageDrawable(this.getDrawableById(R.drawable.female_2x));
		}

		user_name_txt.setText(item.getNickname());
		// nullToEmpty gives the loader a non-null URI string when the user has no icon.
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(item.getIcon_url()), user_icon,
				ImageOptions.getDisplayOptions());
		ViewClickBinder.bindUserDetail(context, root_layout, item.getId());
		distance_txt.setText(item.getDistance());
	}

}
