/*
 * Binds a list of dmuser records into rows of the cell_frient layout, one user per row. The
 * constructor loads the whole list through addData, and bindView fills each row from the item at
 * its position: a divider shown only above the first row, a gender icon, the nickname and the
 * avatar loaded asynchronously by Universal Image Loader. The row body and a score area each get a
 * click handler built from the same item, so both act on the user shown in that row.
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
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FrientAdapter extends MyBaseAdapter<dmuser> {

	public FrientAdapter(Context context, List<dmuser> data) {
		super(context);
		addData(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_frient;
	}

	@Override
	public String getLayoutName() {
		// Names the same layout that getLayoutId returns; the two must change together.
		return "cell_frient";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmuser item = getItem(position);
		RelativeLayout root_layout = (RelativeLayout) findViewById(convertView, R.id.root_layout);
		CircleImageView user_icon = (CircleImageView) findViewById(convertView, R.id.user_icon);
		TextView user_name_txt = (TextView) findViewById(convertView, R.id.user_name_txt);
		ImageView user_sex = (ImageView) findViewById(convertView, R.id.user_sex);
		View topline = findViewById(convertView, R.id.topline);
		// Both branches set visibility, so a reused row view never keeps the first row's divider.
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		if("man".equals(item.getGender())){
			user_sex.setImageDrawable(this.getDrawableById(R.drawable.male_2x));
		}else{
			user_sex.setImageDrawable(this.getDrawableById(R.drawable.female_2x));
		}
		
		user_name_txt.setText(item.getNickname());
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(item.getIcon_url()), user_icon, ImageOptions.getDisplayOptions());
		ViewClickBinder.bindUserDetail(context, root_layout, item.getId());
		LinearLayout remenber_score_layout = (LinearLayout) findViewById(convertView,R.id.remenber_score_layout);
		remenber_score_layout.setOnClickListener(new OpponentUserClickListener(FrientAdapter.this,item));
	}
}
