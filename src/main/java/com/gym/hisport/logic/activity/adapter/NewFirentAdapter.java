/*
 * Lists friendship records (dmfriendship) in cell_newfrient rows, each showing the other person's
 * nickname, avatar, greeting and an unread dot. The action area is chosen by comparing the
 * record's sender and recipient ids with the logged-in user's id. The user as sender sees a
 * waiting label, the user as recipient sees an agree button, and anyone else sees an add button.
 * The agree and add listeners receive this row's views alongside the friend.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmfriendship;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewFirentAdapter extends MyBaseAdapter<dmfriendship> {

	public NewFirentAdapter(Context context, List<dmfriendship> newFirients) {
		super(context);
		addData(newFirients);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_newfrient;
	}

	@Override
	public String getLayoutName() {
		return "cell_newfrient";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		final dmfriendship item = getItem(position);
		// The friend is dereferenced unchecked below, so each record must carry one.
		final dmuser friend = item.getFriend();
		
		View topline = findViewById(convertView, R.id.topline);
		if(position == 0){
			topline.setVisibility(View.VISIBLE);
		}else{
			topline.setVisibility(View.GONE);
		}
		
		RelativeLayout root_layout = (RelativeLayout) findViewById(convertView,R.id.root_layout);
		CircleImageView user_icon = (CircleImageView) findViewById(convertView,R.id.user_icon);
		TextView user_name_txt = (TextView) findViewById(convertView, R.id.user_name_txt);
		TextView req_content_txt = (TextView) findViewById(convertView, R.id.req_content_txt);
		ImageView red_point_img = (ImageView) findViewById(convertView, R.id.red_point_img);
		final Button agree_txt = (Button) findViewById(convertView, R.id.agree_txt);
		final Button add_txt = (Button) findViewById(convertView, R.id.add_txt);
		final TextView waitingauth_txt = (TextView) findViewById(convertView, R.id.waitingauth_txt);
		final TextView already_add_txt = (TextView) findViewById(convertView, R.id.already_add_txt);
		
		user_name_txt.setText(friend.getNickname());
		// An empty or missing greeting falls back to a fixed placeholder line.
		if(StringUtil.isNotEmpty(item.getHello())){
			req_content_txt.setText(item.getHello());
		}else{
			req_content_txt.setText("(对方很懒，什么都没说.)");
		}
		
		if(item.isIs_unread()){
			red_point_img.setVisibility(View.VISIBLE);
		}else{
			red_point_img.setVisibility(View.GONE);
		}
		
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(friend.getIcon_url()), user_icon, ImageOptions.getDisplayOptions());
		ViewClickBinder.bindUserDetail(context, root_layout, friend.getId());
		
		// All four action views start hidden so exactly one becomes visible below, whatever the
		// reused row showed before.
		agree_txt.setVisibility(View.GONE);
		add_txt.setVisibility(View.GONE);
		waitingauth_txt.setVisibility(View.GONE);
		already_add_txt.setVisibility(View.GONE);
		
		// Requires a loaded user, because getUserInfo() is not null-checked. Sender is tested
		// first, so a record whose sender and recipient both match shows the waiting label.
		int user_id = dmDataManager.GetInstance().getUserInfo().getId();
		if(item.getSender_id() == user_id ){
			waitingauth_txt.setVisibility(View.VISIBLE);
		}else if(item.getRecipient_id() == user_id){
			agree_txt.setVisibility(View.VISIBLE);
			// Besides the friend, the listener gets this row's agree button, already-added label
			// and red dot.
			agree_txt.setOnClickListener(new AcceptFriendClickListener(NewFirentAdapter.this,friend,agree_txt,already_add_txt,red_point_img));
		}else{
			add_txt.setVisibility(View.VISIBLE);
			add_txt.setOnClickListener(new SendFriendRequestClickListener(NewFirentAdapter.this,friend,add_txt,waitingauth_txt));
		}
				
	}

}
