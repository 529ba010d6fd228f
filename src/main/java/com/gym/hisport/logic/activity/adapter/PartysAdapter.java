/*
 * Fills each party row with the party's address, time, club, name, owner, a signup count and bar,
 * distance, up to six member icons and a status label. Rows are laid out from cell_partys. Icons
 * and the owner avatar are loaded through the shared ImageLoader with the common display options.
 * The club icon, the owner icon and each member icon are handed to ViewClickBinder with their ids.
 * The status label's text, enabled flag and selected flag follow whether the party has ended, has
 * not started, or is neither.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.logic.datamodel.dmpartys;
import com.gym.hisport.logic.datamodel.dmsignup_user;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PartysAdapter extends MyBaseAdapter<dmpartys> {
	public PartysAdapter(Context _context, ArrayList<dmpartys> listdata){
		super(_context);
		addData(listdata);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cell_partys;
	}

	@Override
	public String getLayoutName() {
		return "cell_partys";
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent){
		dmpartys item = getItem(position);
		
		TextView address_txt = findViewById(view, R.id.address_txt);
		TextView time_txt = findViewById(view, R.id.time_txt);
		TextView gym_name_txt = findViewById(view, R.id.gym_name_txt);
		TextView action_name_txt = findViewById(view, R.id.action_name_txt);
		CircleImageView gym_icon_img = findViewById(view, R.id.gym_icon);
		CircleImageView owner_icon_img = findViewById(view, R.id.userinfo_icon);
		TextView member_count_txt = findViewById(view, R.id.member_count_txt);
		TextView distance_txt = findViewById(view, R.id.distance_txt);
		TextView state_txt = findViewById(view, R.id.state_txt);
		ProgressBar progressbar = findViewById(view, R.id.partys_progress);
		
		// member icons are looked up by resource name: member_icon0 .. member_icon5
		ArrayList<CircleImageView> user_views = new ArrayList<CircleImageView>();
		for(int i=0; i<6; i++) {
			CircleImageView user_img = findViewByName(view, "member_icon" + i);
			// Names that don't resolve are skipped, so user_views may hold fewer than six icons,
			// and the loop below only touches the ones that were found.
			if(user_img!=null) user_views.add(user_img);
		}

		address_txt.setText(item.getParty_address());
		time_txt.setText(item.getParty_time_display());
		gym_name_txt.setText(item.getClub_name());
		action_name_txt.setText(item.getName());
		ImageLoader.getInstance().displayImage(item.getClub_icon_url(), gym_icon_img, ImageOptions.getDisplayOptions());
		ViewClickBinder.bindClubsDetail(context, gym_icon_img, item.getClub_id());
		ImageLoader.getInstance().displayImage(item.getOwner_icon_url(), owner_icon_img, ImageOptions.getDisplayOptions());
		ViewClickBinder.bindUserDetail(context, owner_icon_img, item.getUid());
		// Shows signed-up count over capacity, e.g. 3 and 8 give "3/8".
		member_count_txt.setText(item.getSignup_user_count() + "/" + item.getPerson_count());
		// Integer percentage that rounds down: 3 of 8 gives 300 / 8 = 37.
		progressbar.setProgress((item.getSignup_user_count()*100) / item.getPerson_count());
		distance_txt.setText(item.getDistance());
		ArrayList<dmsignup_user> signup_list = item.getSignup_user_list();
		// The i-th found icon shows the i-th signup. With 2 signups, icons 0 and 1 are shown and
		// the rest are set to GONE. A null signup list hides every icon.
		for(int i=0; i<user_views.size(); i++){
			CircleImageView user_img = user_views.get(i);
			if(signup_list!=null && i<signup_list.size()){
				dmsignup_user user = signup_list.get(i);
				user_img.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(user.getIcon_url(), user_img, ImageOptions.getDisplayOptions());
				ViewClickBinder.bindUserDetail(context, user_img, user.getId());
			}else{
				user_img.setVisibility(View.GONE);
			}
		}

		// Both flags are reset before the branch because each branch changes at most one of them,
		// so flags set on this view by an earlier bind would otherwise remain.
		state_txt.setEnabled(true);
		state_txt.setSelected(false);

		// The ended check comes first, so an ended party shows 已结束 with the label disabled
		// whatever the start check says. A party not yet started shows 报名中. Anything else shows
		// 进行中 with the label selected.
		if(item.isPartyEnd()){
			state_txt.setText("已结束");
			state_txt.setEnabled(false);
		}else if(item.isPartyNotStart()){
			state_txt.setText("报名中");
		}else{
			state_txt.setText("进行中");
			state_txt.setSelected(true);
		}
	}
}
