/*
 * Lists the opponents of the signed-in user's singles matches. Each row shows the opponent's
 * avatar, nickname and sex icon, the win rate and match count against them, and a red dot when a
 * score needs confirmation. A click on the row goes to a SingleScoresOpponentClickListener that
 * holds this adapter and the opponent user.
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
import com.gym.hisport.logic.datamodel.dmscore_list;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SingleScoresOpponentAdapter extends MyBaseAdapter<dmscore_list> {
	public SingleScoresOpponentAdapter(Context _context, List<dmscore_list> listdata){
		super(_context);
		addData(listdata);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cell_users_mysolo_opponent;
	}

	@Override
	public String getLayoutName() {
		return "cell_users_mysolo_opponent";
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent){
		dmscore_list item = getItem(position);
		// Each item's target must be a dmuser; any other type makes this cast throw
		// ClassCastException.
		dmuser user = (dmuser)item.getTarget();
		
		View topline = findViewById(view, R.id.topline);
		// Only the first row shows the top divider.
		if(position==0)topline.setVisibility(View.VISIBLE);
		else topline.setVisibility(View.GONE);
		
		RelativeLayout root_layout = findViewById(view, R.id.root_layout);
		CircleImageView icon_img = findViewById(view, R.id.user_icon);
		TextView name_txt = findViewById(view, R.id.user_name_txt);
		ImageView sex_icon_img = findViewById(view, R.id.user_sex);
		TextView winrate_txt = findViewById(view, R.id.win_rate_txt);
		TextView games_txt = findViewById(view, R.id.games_count_txt);
		ImageView red_point_img = findViewById(view, R.id.red_point);

		// The red dot follows isNeed_confirm on every bind, being shown or hidden each time.
		if(item.isNeed_confirm())red_point_img.setVisibility(View.VISIBLE);
		else red_point_img.setVisibility(View.GONE);

		// Exact "man" gives the male icon; any other gender value gives the female icon.
		if("man".equals(user.getGender())){
			sex_icon_img.setImageDrawable(getDrawableById(R.drawable.male_2x));
		}else{
			sex_icon_img.setImageDrawable(getDrawableById(R.drawable.female_2x));
		}
		name_txt.setText(user.getNickname());
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(user.getIcon_url()), icon_img, ImageOptions.getDisplayOptions());
		// Numbers get a unit appended as they are, e.g. 60 shows as "60%" and 12 matches as "12场".
		winrate_txt.setText(item.getRate_with_me() + "%");
		games_txt.setText(item.getMatch_count_with_me() + "场");
		
		// The listener receives the opponent user taken from the target, not the dmscore_list
		// item.
		root_layout.setOnClickListener(new SingleScoresOpponentClickListener(SingleScoresOpponentAdapter.this, user));
	}
}
