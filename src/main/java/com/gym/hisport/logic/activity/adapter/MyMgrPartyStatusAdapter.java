/*
 * Drives an expandable list of managed parties grouped under date strings. Each
 * dmadmin_party_status_group gives a group label from its date field and a child list from its
 * list field. setData rebuilds both and refreshes the view. getChildView shows each party's name,
 * sign-up progress and unread notice count, and sets a click handler that opens the party's detail
 * screen for a result.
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
import com.gym.hisport.logic.datamodel.dmadmin_party_status;
import com.gym.hisport.logic.datamodel.dmadmin_party_status_group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMgrPartyStatusAdapter extends BaseExpandableAdapter<String, dmadmin_party_status>
{

	public MyMgrPartyStatusAdapter(Context context, List<dmadmin_party_status_group> list) 
	{
		super(context);
		setData(list);
	}

	public void setData(List<dmadmin_party_status_group> list)
	{
		buildGroups(list);
		this.notifyDataSetChanged();
	}

	/**
	 * Child list i is stored under key i, so it pairs with the i-th date label.
	 */
	void buildGroups(List<dmadmin_party_status_group> list)
	{
		ArrayList<String> groups = new ArrayList<String>();
		Map<Integer, List<dmadmin_party_status>> children = new HashMap<Integer, List<dmadmin_party_status>>();
		for (int i=0; i<list.size(); i++)
		{
			dmadmin_party_status_group one = list.get(i);
			groups.add(one.date);
			children.put(i, one.list);
		}
		this.setGroups(groups);
		this.setChildren(children);
	}

	@Override
	@SuppressLint("NewApi")
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) 
	{
		// A new row is inflated only when no recycled view is passed, and null is returned if
		// inflation fails.
		if (view == null)
		{
			view = this.inflateLayout(parent, R.layout.cell_mypartys_mgr);
			if (view == null) return null;
		}

		final dmadmin_party_status dm = this.getChild(groupPosition, childPosition);

		View topline = this.findViewById(view, R.id.topline);
		// Only the first party under each date shows the topline view.
		if (childPosition == 0)
		{
			topline.setVisibility(View.VISIBLE);
		}
		else
		{
			topline.setVisibility(View.GONE);
		}
		
		RelativeLayout actionMgrLayout = (RelativeLayout) this.findViewById(view, R.id.action_mgr_layout);
		TextView itemName = (TextView) this.findViewById(view, R.id.item_name);
		TextView partyMsgTxt = (TextView) this.findViewById(view, R.id.party_msg_txt);
		TextView partyProgressTxt = (TextView) this.findViewById(view, R.id.party_progress_txt);
		
		itemName.setText(dm.getParty_name());
		// For example, 3 sign-ups out of 10 allowed reads 已报名3/10.
		partyProgressTxt.setText("已报名" + dm.getSignup_count() + "/" + dm.getSignup_max_count());
		// The unread notice appears only for a positive count, so 2 gives (2条未读新通知). Otherwise it
		// is hidden, so a recycled row does not keep an old count.
		if (dm.getUnread_count() > 0)
		{
			partyMsgTxt.setVisibility(View.VISIBLE);
			partyMsgTxt.setText("(" + dm.getUnread_count() + "条未读新通知)");
		}
		else
		{
			partyMsgTxt.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind, so a recycled row always opens the party it now
		// shows.
		actionMgrLayout.setOnClickListener(new MyMgrActionInfoClickListener(this, dm));
		return view;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) 
	{
		if (view == null)
		{
			view = this.inflateLayout(parent, R.layout.cell_mypartymgr_group);
			if (view == null) return null;
		}

		String content = this.getGroup(groupPosition);
		TextView itemTxt = (TextView) this.findViewById(view, R.id.item_content_txt);
		itemTxt.setText(content);
		return view;
	}
}
