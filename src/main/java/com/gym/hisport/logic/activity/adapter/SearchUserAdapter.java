/*
 * Shows user search results in the shared cell_user_summaryinfo layout. Each row gets the avatar,
 * the sex icon and the nickname, with the search keyword highlighted in the nickname. The layout's
 * master section and arrow are hidden. The whole row is handed to ViewClickBinder with the user's
 * id. updateData swaps the list and the keyword together and then refreshes.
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
import com.gym.hisport.frame.util.HtmlBuilder;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchUserAdapter extends MyBaseAdapter<dmuser> {
	/**
	 * Keyword highlighted in nicknames; set in the constructor and by updateData.
	 */
	String keyword;
	
	public SearchUserAdapter(Context _context, List<dmuser> listdata, String _keyword){
		super(_context);
		keyword = _keyword;
		super.addData(listdata);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cell_user_summaryinfo;
	}
	
	@Override
	public String getLayoutName() {
		return "cell_user_summaryinfo";
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent){
		dmuser item = getItem(position);

		RelativeLayout root_layout = findViewById(view, R.id.root_layout);
		View topline = findViewById(view, R.id.topline);
		// Only the first row shows the top divider.
		if(position==0) topline.setVisibility(View.VISIBLE);
		else topline.setVisibility(View.GONE);

		CircleImageView icon_img = findViewById(view, R.id.user_icon);
		TextView name_txt = findViewById(view, R.id.user_name_txt);
		ImageView sex_icon_img = findViewById(view, R.id.user_sex);
		LinearLayout master_layout = findViewById(view, R.id.master_layout);
		ImageView arrow_img = findViewById(view, R.id.arrow_img);
		
		// Exact "man" gives the male icon; everything else, null included, gives the female icon.
		if("man".equals(item.getGender())){
			sex_icon_img.setImageDrawable(getDrawableById(R.drawable.male_2x));
		}else{
			sex_icon_img.setImageDrawable(getDrawableById(R.drawable.female_2x));
		}
		// Nickname in #000000 with keyword matches in #8ccc68.
		name_txt.setText(HtmlBuilder.highlightKeyword(item.getNickname(), "#000000", keyword, "#8ccc68"));
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(item.getIcon_url()), icon_img, ImageOptions.getDisplayOptions());
		// Both are hidden on every bind, so search rows never show the master section or the
		// arrow.
		master_layout.setVisibility(View.GONE);
		arrow_img.setVisibility(View.GONE);
		// The root layout, not only the avatar, is bound with the user's id.
		ViewClickBinder.bindUserDetail(context, root_layout, item.getId());
	}

	/**
	 * Shares the caller's list and changes the keyword in one step, then redraws.
	 */
	public void updateData(List<dmuser> listdata, String _keyword){
		data = listdata;
		keyword = _keyword;
		notifyDataSetChanged();
	}
}
