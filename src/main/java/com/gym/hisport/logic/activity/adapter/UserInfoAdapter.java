/*
 * Lists users in the cell_user_summaryinfo layout, showing each user's icon, nickname and a male
 * or female mark. The layout's master section is hidden on every bind. UserSummaryInfoAdapter uses
 * the same layout but reads these values from club member records.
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
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserInfoAdapter extends MyBaseAdapter<dmuser> {

	public UserInfoAdapter(Context context, List<dmuser> list) {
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
		dmuser item = getItem(position);
		CircleImageView userIcon = (CircleImageView) findViewById(convertView, R.id.user_icon);
		TextView userNameTxt = (TextView) findViewById(convertView, R.id.user_name_txt);
		ImageView userSex = (ImageView) findViewById(convertView, R.id.user_sex);
		LinearLayout masterLayout = (LinearLayout) findViewById(convertView, R.id.master_layout);

		// Only the exact value "man" gives the male icon; any other value, null included, gives
		// the female icon without throwing.
		if ("man".equals(item.getGender())) {
			userSex.setImageDrawable(getDrawableById(R.drawable.male_2x));
		} else {
			userSex.setImageDrawable(getDrawableById(R.drawable.female_2x));
		}
		userNameTxt.setText(item.getNickname());
		// nullToEmpty turns a null icon URL into an empty string before ImageLoader loads it into
		// the circle view.
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(item.getIcon_url()), userIcon,
				ImageOptions.getDisplayOptions());
		masterLayout.setVisibility(View.GONE);
	}
}
