/*
 * Lists club members in the cell_user_summaryinfo layout, which it shares with UserInfoAdapter. It
 * reads the member's user fields through the getU_ getters for the icon, nickname and gender, and
 * hides the layout's master section on every bind.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub_member;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserSummaryInfoAdapter extends MyBaseAdapter<dmclub_member> {

	public UserSummaryInfoAdapter(Context context, List<dmclub_member> list) {
		super(context);
		addData(list);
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
	public void bindView(int position, View convertView, ViewGroup parent) {
		dmclub_member item = getItem(position);
		CircleImageView userIcon = (CircleImageView) findViewById(convertView, R.id.user_icon);
		TextView userNameTxt = (TextView) findViewById(convertView, R.id.user_name_txt);
		ImageView userSex = (ImageView) findViewById(convertView, R.id.user_sex);
		LinearLayout masterLayout = (LinearLayout) findViewById(convertView, R.id.master_layout);

		// Gender "man" gives the male icon, and every other value, null included, falls to the
		// female icon. Calling equals on the literal keeps a null gender from throwing.
		if ("man".equals(item.getU_gender())) {
			userSex.setImageDrawable(getDrawableById(R.drawable.male_2x));
		} else {
			userSex.setImageDrawable(getDrawableById(R.drawable.female_2x));
		}
		userNameTxt.setText(item.getU_nickname());
		// nullToEmpty replaces a null icon URL before it reaches ImageLoader.
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(item.getU_icon_url()), userIcon,
				ImageOptions.getDisplayOptions());
		masterLayout.setVisibility(View.GONE);
	}
}
