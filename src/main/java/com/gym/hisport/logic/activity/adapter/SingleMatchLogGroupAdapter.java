/*
 * Shows single-match score history grouped by date. Each group row holds a date, two player icons
 * and an inner ListView of that group's score records. The inner list uses a
 * SingleMatchLogGroupScoreAdapter and is resized to fit its rows. The icons come from the group's
 * first record, ordered so that the signed-in user, as given by dmDataManager, takes the left
 * slot.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.datamodel.dmsingle_scoring;
import com.gym.hisport.logic.datamodel.dmsingle_scoring_group;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SingleMatchLogGroupAdapter extends MyBaseAdapter<dmsingle_scoring_group> {
	public SingleMatchLogGroupAdapter(Context _context, List<dmsingle_scoring_group> listdata){
		super(_context);
		addData(listdata);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cell_singlematchlog_group;
	}

	@Override
	public String getLayoutName() {
		return "cell_singlematchlog_group";
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent){
		dmsingle_scoring_group item = getItem(position);
		
		CircleImageView me_img = findViewById(view, R.id.my_icon_img);
		CircleImageView he_img = findViewById(view, R.id.his_icon_img);
		TextView time_txt = findViewById(view, R.id.time_txt);
		ListView listview = findViewById(view, R.id.listView);
		
		// The group's date field is shown as given.
		time_txt.setText(item.date);
		// Each bind builds a fresh inner adapter over this group's own item.list.
		listview.setAdapter(new SingleMatchLogGroupScoreAdapter(context, item.list));
		// Runs after setAdapter so the fit uses this group's score rows.
		ViewUtil.fitListViewHeight(listview);
		
		// Icons come from the first record only. An empty list skips this block and leaves both
		// icon views as they were.
		if(item.list.size()>0){
			dmsingle_scoring single_scoring = item.list.get(0);

			dmuser my_user = null;
			dmuser his_user = null;
			
			// the current user's icon always goes on the left
			if(single_scoring.getReq_user().getId() == dmDataManager.GetInstance().getUserInfo().getId()){
				// E.g. if the signed-in user's id equals record 0's requester id, the requester
				// goes left and the confirmer right; otherwise the confirmer goes left.
				my_user = single_scoring.getReq_user();
				his_user = single_scoring.getConfirm_user();
			}else{
				my_user = single_scoring.getConfirm_user();
				his_user = single_scoring.getReq_user();
			}

			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(my_user.getIcon_url()), me_img, ImageOptions.getDisplayOptions());
			// Null icon URLs are passed through StringUtil.nullToEmpty before loading.
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(his_user.getIcon_url()), he_img, ImageOptions.getDisplayOptions());
		}
	}
}
