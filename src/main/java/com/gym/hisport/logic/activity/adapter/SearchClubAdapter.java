/*
 * Shows club search results, each row with the club icon, a name in which the search keyword is
 * highlighted, the address and the founder's nickname. The keyword is stored before the first data
 * is added. updateData replaces the list and the keyword in one call and then refreshes, so
 * redrawn rows use the keyword of the list they show.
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
import com.gym.hisport.frame.util.HtmlBuilder;
import com.gym.hisport.logic.datamodel.dmclub;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchClubAdapter extends MyBaseAdapter<dmclub> {
	/**
	 * Keyword passed to HtmlBuilder.highlightKeyword on every bind; it changes only through
	 * updateData.
	 */
	String keyword;
	
	public SearchClubAdapter(Context _context, List<dmclub> listdata, String _keyword){
		super(_context);
		keyword = _keyword;
		super.addData(listdata);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.cell_searchclub;
	}
	
	@Override
	public String getLayoutName() {
		return "cell_nearbyclub";
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent){
		dmclub item = getItem(position);
		
		RelativeLayout root_layout = findViewById(view, R.id.root_layout);
		CircleImageView club_icon = findViewById(view, R.id.club_icon);
		TextView club_name_txt = findViewById(view, R.id.club_name_txt);
		TextView club_address_txt = findViewById(view, R.id.club_address_txt);
		TextView club_founder_txt = findViewById(view, R.id.club_founder_txt);

		View topline = findViewById(view, R.id.topline);
		// Only the first row draws the top divider line.
		if(position==0) topline.setVisibility(View.VISIBLE);
		else topline.setVisibility(View.GONE);
		
		ImageLoader.getInstance().displayImage(item.getIcon_url(), club_icon, ImageOptions.getDisplayOptions());
		// The whole row, not only the icon, is handed to ViewClickBinder with the club id.
		ViewClickBinder.bindClubsDetail(context, root_layout, item.getId());

		// Club name in #000000 with the keyword in #8ccc68, built by HtmlBuilder.
		club_name_txt.setText(HtmlBuilder.highlightKeyword(item.getName(), "#000000", keyword, "#8ccc68"));
		club_address_txt.setText(item.getAddress());
		club_founder_txt.setText("创始人:" + item.getOwner_nickname());
	}

	/**
	 * Assigns the caller's list to data directly instead of going through addData, so the adapter
	 * then holds that same list object. The keyword changes in the same call, so the next redraw
	 * uses both together.
	 */
	public void updateData(List<dmclub> listdata, String _keyword){
		data = listdata;
		keyword = _keyword;
		notifyDataSetChanged();
	}
}
