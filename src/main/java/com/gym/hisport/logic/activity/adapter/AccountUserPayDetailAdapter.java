/*
 * Shows a list of pay-history records, one row per record, with each record's party name and
 * creation time. The base adapter supplies the rows and calls bindView for each position.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.logic.datamodel.dmpay_history;

import java.util.List;

public class AccountUserPayDetailAdapter extends MyBaseAdapter<dmpay_history> {

	public AccountUserPayDetailAdapter(Context ctx, List<dmpay_history> list) {
		super(ctx);
		addData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_account_userpaydetail;
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent) {
		dmpay_history item = getItem(position);

		TextView pay_detail_txt = (TextView) this.findViewById(view, R.id.pay_detail_txt);
		TextView pay_time_txt = (TextView) this.findViewById(view, R.id.pay_time_txt);
		View topline = this.findViewById(view, R.id.topline);

		// Only position 0 shows the top divider, so the list has one line above its first row and
		// none between rows. The else branch resets the divider, so a row view that was bound
		// earlier at position 0 does not keep it.
		if (position == 0) {
			topline.setVisibility(View.VISIBLE);
		} else {
			topline.setVisibility(View.GONE);
		}

		pay_detail_txt.setText(item.getParty_name());
		pay_time_txt.setText(item.getCreated_at());

	}

	@Override
	public String getLayoutName() {
		return "cell_account_userpaydetail";
	}
}
