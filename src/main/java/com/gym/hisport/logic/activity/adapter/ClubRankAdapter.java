/*
 * Feeds an expandable list of club rankings: each dmclub_single_top becomes one group headed by
 * its club name, and its rank entries become that group's children. setData rebuilds the group
 * list and a map from group index to child list, then tells the list to redraw. getGroupView and
 * getChildView fill recycled or newly inflated rows from that data. Each child row highlights the
 * signed-in user's own entry and opens the ranked user's detail page on tap.
 */
package com.gym.hisport.logic.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.BaseExpandableAdapter;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub;
import com.gym.hisport.logic.datamodel.dmclub_single_rank;
import com.gym.hisport.logic.datamodel.dmclub_single_top;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubRankAdapter extends BaseExpandableAdapter<dmclub, dmclub_single_rank> {

	public ClubRankAdapter(Context context, List<dmclub_single_top> list) {
		super(context);
		this.setData(list);
	}

	public void setData(List<dmclub_single_top> list) {
		buildGroups(list);
		this.notifyDataSetChanged();
	}

	/**
	 * Groups and children are matched by position: child list i belongs to group i, so the
	 * incoming list order is the displayed order. An empty list gives no groups.
	 */
	void buildGroups(List<dmclub_single_top> list) {
		ArrayList<dmclub> groups = new ArrayList<dmclub>();
		Map<Integer, List<dmclub_single_rank>> children = new HashMap<Integer, List<dmclub_single_rank>>();
		for (int i = 0; i < list.size(); i++) {
			dmclub_single_top dm = list.get(i);
			groups.add(dm.getClub_obj());
			children.put(i, dm.getList());
		}

		this.setGroups(groups);
		this.setChildren(children);
	}

	@SuppressLint("NewApi")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		// A passed-in view is reused as it is. A new one is inflated only when none is passed, and
		// null is returned if inflation fails.
		if (view == null) {
			view = inflateLayout(parent, R.layout.cell_rank_children);
			if (view == null) {
				return null;
			}
		}

		final dmclub_single_rank rank = getChild(groupPosition, childPosition);

		RelativeLayout rootLayout = (RelativeLayout) findViewById(view, R.id.root_layout);
		// Compares the entry's uid with the stored current user id, so the user's own row gets a
		// distinct background selector and every other row the plain one. Both branches set a
		// background because recycled rows keep their old one.
		if (rank.getUid() == dmDataManager.GetInstance().getUserInfo().getId())
		{
			rootLayout.setBackground(getDrawableById(R.drawable.selector_bg_fffdf6_e0ddd5));
		}
		else
		{
			rootLayout.setBackground(getDrawableById(R.drawable.selector_bg_ffffff_e0e0e0));
		}

		View topline = findViewById(view, R.id.topline);
		// Only the first child in each group shows the topline view.
		if (childPosition == 0) {
			topline.setVisibility(View.VISIBLE);
		} else {
			topline.setVisibility(View.GONE);
		}

		TextView ranktxt = (TextView) findViewById(view, R.id.rank_txt);
		TextView nametxt = (TextView) findViewById(view, R.id.name_txt);
		TextView scoretxt = (TextView) findViewById(view, R.id.score_txt);
		CircleImageView icon = (CircleImageView) findViewById(view, R.id.user_icon);

		ranktxt.setText(String.valueOf(rank.getRank()));
		nametxt.setText(rank.getNickname());
		scoretxt.setText(String.valueOf(rank.getScore()));
		
		ImageLoader.getInstance().displayImage(
				StringUtil.nullToEmpty(rank.getIcon_url()), icon,
				ImageOptions.getDisplayOptions());
		
		// Re-binds the tap target on every call, so the row opens the user it currently shows.
		ViewClickBinder.bindUserDetail(context, rootLayout, rank.getUid());

		return view;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {
		if (view == null) {
			view = inflateLayout(parent, R.layout.cell_rank_groud);
			if (view == null) {
				return null;
			}
		}

		dmclub group = getGroup(groupPosition);
		TextView clubname = (TextView) findViewById(view, R.id.club_name_txt);
		clubname.setText(group.getName());

		return view;
	}

}
