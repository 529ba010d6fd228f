/*
 * Lists dmadmin_party_status entries in cell_commom_item1 rows, each showing the party name and,
 * when there are unread notices, a bracketed unread count. The constructor is protected, passes a
 * null context and adds no data. Tapping a row's layout runs MyMgrActionsClickListener for that
 * item.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.logic.datamodel.dmadmin_party_status;

public class MyMgrActionsAdapter extends MyBaseAdapter<dmadmin_party_status> {

	protected MyMgrActionsAdapter() {
		super(null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_commom_item1;
	}

	@Override
	public String getLayoutName() {
		return "cell_commom_item1";
	}


	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmadmin_party_status item = getItem(position);
		View topline = findViewById(convertView, R.id.topline);
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		RelativeLayout action_mgr_layout = (RelativeLayout) findViewById(convertView,R.id.action_mgr_layout);
		TextView item_name = (TextView) findViewById(convertView,R.id.item_name);
		TextView item_name_content = (TextView) findViewById(convertView,R.id.item_name_content);
		
		item_name.setText(item.getParty_name());
		// A count above zero shows the suffix; for example, 3 gives "(3条未读新通知)". A zero or
		// negative count hides the view.
		if(item.getUnread_count() > 0){
			item_name_content.setVisibility(View.VISIBLE);
			item_name_content.setText("("+item.getUnread_count()+"条未读新通知)");
		}else{
			item_name_content.setVisibility(View.GONE);
		}
		
		// Rebound on each bind so a reused row acts on its current item.
		action_mgr_layout.setOnClickListener(new MyMgrActionsClickListener(MyMgrActionsAdapter.this,item));
	}

}
