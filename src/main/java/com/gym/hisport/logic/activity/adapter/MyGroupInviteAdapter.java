/*
 * Lists doubles-team invitations (dmdouble_team) in cell_mygroup_invite rows. Each row shows the
 * team name as the request text. When the item carries a friend, the row also shows that friend's
 * nickname and avatar and gets a ViewClickBinder.bindUserDetail binding. The action area depends
 * on whether the invite is pending and on whether its request uid matches the logged-in user from
 * dmDataManager: a match shows a waiting label, otherwise an agree button wired to
 * MyGroupInviteClickListener.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyGroupInviteAdapter extends MyBaseAdapter<dmdouble_team> {

	public MyGroupInviteAdapter(Context context, List<dmdouble_team> teammates) {
		super(context);
		addData(teammates);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_mygroup_invite;
	}

	@Override
	public String getLayoutName() {
		// Kept identical to the layout returned by getLayoutId.
		return "cell_mygroup_invite";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmdouble_team item = getItem(position);
		View topline = findViewById(convertView, R.id.topline);
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		RelativeLayout root_layout = (RelativeLayout) findViewById(convertView, R.id.root_layout);
		CircleImageView user_icon = (CircleImageView) findViewById(convertView, R.id.user_icon);
		TextView user_name_txt = (TextView) findViewById(convertView, R.id.user_name_txt);
		TextView req_content_txt = (TextView) findViewById(convertView, R.id.req_content_txt);
		Button agree_txt = (Button) findViewById(convertView, R.id.agree_txt);
		TextView wait_agree_txt = (TextView) findViewById(convertView, R.id.wait_agree_txt);;
		
		req_content_txt.setText(item.getName());
		
		dmuser friend = item.getFriend();
		if(friend != null){
			user_name_txt.setText(friend.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(friend.getIcon_url()), user_icon, ImageOptions.getDisplayOptions());
			ViewClickBinder.bindUserDetail(context, root_layout, friend.getId());
		}
		
		// Both action views start hidden, so a reused row shows at most one of them; a non-pending
		// invite shows neither.
		agree_txt.setVisibility(View.GONE);
		wait_agree_txt.setVisibility(View.GONE);
		if(item.isStatus_pending()){
			// Requires a logged-in user, because getUserInfo() is dereferenced without a null
			// check.
			if(item.getRequeset_uid() == dmDataManager.GetInstance().getUserInfo().getId()){
				//我发出的申请
				wait_agree_txt.setVisibility(View.VISIBLE);
			}else{
				//别人发出的申请
				agree_txt.setVisibility(View.VISIBLE);
				agree_txt.setOnClickListener(new MyGroupInviteClickListener(MyGroupInviteAdapter.this,item));
			}
		}
		
	}

}
