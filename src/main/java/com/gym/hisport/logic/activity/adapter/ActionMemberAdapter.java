/*
 * Binds a list of users into summary rows. Each row shows a round avatar loaded through Universal
 * Image Loader, the nickname and a gender icon, and the master layout is always hidden.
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

public class ActionMemberAdapter extends MyBaseAdapter<dmuser> {

	public ActionMemberAdapter(Context ctx, List<dmuser> users) {
		super(ctx);
		addData(users);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_user_summaryinfo;
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent) {

		dmuser item = getItem(position);
		CircleImageView icon = (CircleImageView) this.findViewById(view, R.id.user_icon);
		TextView user_name = (TextView) this.findViewById(view, R.id.user_name_txt);
		ImageView user_sex = (ImageView) this.findViewById(view, R.id.user_sex);

		LinearLayout master_layout = (LinearLayout) this.findViewById(view, R.id.master_layout);

		// Any gender other than exactly "man", including null, gets the female icon. Putting the
		// constant first keeps a null gender from throwing.
		if ("man".equals(item.getGender())) {
			user_sex.setImageDrawable(getDrawableById(R.drawable.male_2x));

		} else {
			user_sex.setImageDrawable(getDrawableById(R.drawable.female_2x));
		}

		user_name.setText(item.getNickname());

		// A null icon URL is passed as an empty string, and the shared display options decide what
		// the loader shows then.
		ImageLoader.getInstance().displayImage(
				StringUtil.nullToEmpty(item.getIcon_url()), icon,
				ImageOptions.getDisplayOptions());

		// Hidden on every bind, so no row in this list shows the master layout.
		master_layout.setVisibility(View.GONE);
	}

	@Override
	public String getLayoutName() {
		return "cell_user_summaryinfo";
	}
}
