/*
 * Shows dmadmin_party_track entries in cell_users_mymgr_actioninfo rows: the user's nickname, the
 * created_at value as text, and a status area. The status area shows a button wired to
 * ConfirmPartyTrackClickListener when isCheckinConfirm_Status is true, a checked label when
 * isChecked_Status holds, and nothing otherwise. Tapping the row body is bound to the entry's user
 * id.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.logic.datamodel.dmadmin_party_track;

import java.util.List;

public class MyMgrActionInfoAdapter extends MyBaseAdapter<dmadmin_party_track> {

	public MyMgrActionInfoAdapter(Context context, List<dmadmin_party_track> data) {
		super(context);
		addData(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_users_mymgr_actioninfo;
	}

	@Override
	public String getLayoutName() {
		return "cell_users_mymgr_actioninfo";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmadmin_party_track item = getItem(position);
		View topline = findViewById(convertView, R.id.topline);
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		RelativeLayout action_mgr_layout = (RelativeLayout) findViewById(convertView, R.id.action_mgr_layout);
		TextView action_name = (TextView) findViewById(convertView, R.id.action_name);
		TextView time_txt = (TextView) findViewById(convertView, R.id.time_txt);
		Button signing_txt = (Button) findViewById(convertView, R.id.signing_txt);
		TextView checked_txt = (TextView) findViewById(convertView, R.id.checked_txt);
		
		action_name.setText(item.getUser_nickname());
		// created_at is shown exactly as the string the item returns, with no date formatting.
		time_txt.setText(item.getCreated_at());
		
		signing_txt.setVisibility(View.GONE);
		checked_txt.setVisibility(View.GONE);
		// The confirm check wins, so an item with both flags true shows only the button. Both
		// views were hidden first, so in the remaining case a reused row shows neither.
		if(item.isCheckinConfirm_Status()){
			signing_txt.setVisibility(View.VISIBLE);
			signing_txt.setOnClickListener(new ConfirmPartyTrackClickListener(MyMgrActionInfoAdapter.this,item));
		}else if(item.isChecked_Status()){
			checked_txt.setVisibility(View.VISIBLE);
		}
		
		ViewClickBinder.bindUserDetail(context, action_mgr_layout, item.getUser_id());
	}

}
