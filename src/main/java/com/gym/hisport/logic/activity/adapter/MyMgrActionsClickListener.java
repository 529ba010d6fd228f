/*
 * Launches the same screen as MyMgrActionInfoClickListener, but for rows of MyMgrActionsAdapter.
 * It opens MyMgrActionInfoActivity for one admin party status id and expects its result under
 * request code 10009.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.logic.activity.MyMgrActionInfoActivity;
import com.gym.hisport.logic.datamodel.dmadmin_party_status;

class MyMgrActionsClickListener implements View.OnClickListener
{
	final MyMgrActionsAdapter adapter;
	final dmadmin_party_status status;
	
	MyMgrActionsClickListener(MyMgrActionsAdapter adapter, dmadmin_party_status status)
	{
		this.adapter = adapter;
		this.status = status;
	}

	@Override
	public void onClick(View v) 
	{
		// adapter.context must be a BaseActivity, because the next step casts it to one.
		Intent intent = new Intent(adapter.context, MyMgrActionInfoActivity.class);
		intent.putExtra("admin_party_status_id", status.getId());
		((BaseActivity) adapter.context).startActivityForResult(intent, 10009);
	}
}
