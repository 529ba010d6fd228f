/*
 * Renders a club ranking of individual members. Each row shows the rank, avatar, nickname, gender
 * icon and score, highlights the signed-in user's own row, and opens that member's detail through
 * ViewClickBinder on tap. Ranks 1 to 3 appear as medal images and any other rank as a number. Two
 * overlapping views serve this, and exactly one of them is made visible per row.
 */
package com.gym.hisport.logic.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.ImageOptions;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.CircleImageView;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub_single_rank;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 俱乐部排行-个人视图
 */
public class ClubsMemberSummaryInfoAdapter extends MyBaseAdapter<dmclub_single_rank> {

	public ClubsMemberSummaryInfoAdapter(Context ctx, List<dmclub_single_rank> list) {
		super(ctx);
		addData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_clubsmember_summaryinfo;
	}

	@SuppressLint("NewApi")
	@Override
	public void bindView(int position, View view, ViewGroup parent) {

		dmclub_single_rank item = getItem(position);

		// Only the first row shows its top divider line, and every other row resets it to gone.
		View topline = findViewById(view, R.id.topline);
		if (position == 0) {
			topline.setVisibility(View.VISIBLE);
		} else {
			topline.setVisibility(View.GONE);
		}

		RelativeLayout rootLayout = (RelativeLayout) findViewById(view, R.id.root_layout);

		// 前三名显示不同图片
		ImageView rank_icon_img = (ImageView) findViewById(view, R.id.rank_icon_img);
		TextView rank_num_txt = (TextView) findViewById(view, R.id.rank_num_txt);
		TextView condition_txt = (TextView) findViewById(view, R.id.score_txt);

		CircleImageView user_icon = (CircleImageView) findViewById(view, R.id.user_icon);
		TextView user_name_txt = (TextView) findViewById(view, R.id.user_name_txt);
		ImageView user_sex_img = (ImageView) findViewById(view, R.id.user_sex);

		// Both rank views start hidden on each bind, so the branch below leaves exactly one
		// visible. Without this, a row view bound earlier with another rank could show both a
		// medal and a number.
		rank_icon_img.setVisibility(View.INVISIBLE);
		rank_num_txt.setVisibility(View.INVISIBLE);

		// 排序text
		if (item.getRank() == 1) {
			rank_icon_img.setVisibility(View.VISIBLE);
			rank_icon_img.setImageDrawable(getDrawableById(R.drawable.no1_2x));
		} else if (item.getRank() == 2) {
			rank_icon_img.setVisibility(View.VISIBLE);
			rank_icon_img.setImageDrawable(getDrawableById(R.drawable.no2_2x));
		} else if (item.getRank() == 3) {
			rank_icon_img.setVisibility(View.VISIBLE);
			rank_icon_img.setImageDrawable(getDrawableById(R.drawable.no3_2x));
		} else {
			// Any rank outside 1 to 3, including 0 or a negative value, lands here and is printed
			// as its number; for example, rank 7 shows "7".
			rank_num_txt.setVisibility(View.VISIBLE);
			rank_num_txt.setText(String.valueOf(item.getRank()));
		}

		user_name_txt.setText(item.getNickname());

		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(item.getIcon_url()), user_icon, ImageOptions.getDisplayOptions());

		// 性别图标
		if ("man".equals(item.getGender())) {
			user_sex_img.setImageDrawable(getDrawableById(R.drawable.male_2x));

		} else {
			user_sex_img.setImageDrawable(getDrawableById(R.drawable.female_2x));
		}

		condition_txt.setText(String.valueOf(item.getScore())); // 排行榜判断性条件

		// 背景底
		if(dmDataManager.GetInstance().getUserInfo().getId() ==item.getUid()){

			// The highlighted background marks the row whose uid equals the signed-in user's id;
			// every other row gets the plain selector.
			rootLayout.setBackground(getDrawableById(R.drawable.selector_bg_fffdf6_e0ddd5));
		} else {
			rootLayout.setBackground(getDrawableById(R.drawable.selector_bg_ffffff_e0e0e0));
		}

		// 查看详细参与人信息 的listener
		ViewClickBinder.bindUserDetail(context, rootLayout, item.getUid());

	}

	@Override
	public String getLayoutName() {
		return "cell_clubsmember_summaryinfo";
	}
}
