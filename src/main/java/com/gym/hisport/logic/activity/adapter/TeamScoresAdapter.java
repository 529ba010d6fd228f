/*
 * Lists teams, one per row, showing the team name, win rate and match count, the friend's icon,
 * nickname and gender, and a red dot for pending confirmations. Tapping a row hands the team to
 * TeamScoresClickListener, which opens that team's match log.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.gym.hisport.logic.datamodel.dmuser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TeamScoresAdapter extends MyBaseAdapter<dmdouble_team> {

	public TeamScoresAdapter(Context context, List<dmdouble_team> list) {
		super(context);
		addData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_myscores_group;
	}

	@Override
	public String getLayoutName() {
		return "cell_myscores_group";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		dmdouble_team item = getItem(position);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(convertView, R.id.main_layout);
		TextView teamNameTxt = (TextView) findViewById(convertView, R.id.team_name_txt);

		CircleImageView userIcon = (CircleImageView) findViewById(convertView, R.id.user_icon);
		TextView userNameTxt = (TextView) findViewById(convertView, R.id.user_name_txt);
		ImageView userSex = (ImageView) findViewById(convertView, R.id.user_sex);

		TextView winRateTxt = (TextView) findViewById(convertView, R.id.win_rate_txt);
		TextView gamesCountTxt = (TextView) findViewById(convertView, R.id.games_count_txt);
		ImageView redPoint = (ImageView) findViewById(convertView, R.id.red_point);

		// The red dot shows when at least one score waits for confirmation, for example a count of
		// 2; a count of 0 hides it.
		if (item.getNeed_confirm_count() > 0) {
			redPoint.setVisibility(View.VISIBLE);
		} else {
			redPoint.setVisibility(View.GONE);
		}
		teamNameTxt.setText(item.getName());
		// The win rate is shown as given with a percent sign, so 75 becomes "75%"; the match count
		// gets the "场" suffix.
		winRateTxt.setText(item.getWin_rate() + "%");
		gamesCountTxt.setText(item.getMatch_count() + "场");
		dmuser friend = item.getFriend();
		// When the team has no friend, this bind does not set the friend's icon, name or gender.
		if (friend != null) {
			// Only the exact value "man" picks the male icon; any other gender, null included,
			// picks the female one. Calling equals on the literal avoids a null dereference.
			if ("man".equals(friend.getGender())) {
				userSex.setImageDrawable(getDrawableById(R.drawable.male_2x));
			} else {
				userSex.setImageDrawable(getDrawableById(R.drawable.female_2x));
			}
			userNameTxt.setText(friend.getNickname());
			ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(friend.getIcon_url()), userIcon,
					ImageOptions.getDisplayOptions());
		}

		mainLayout.setOnClickListener(new TeamScoresClickListener(this, item));
	}
}
