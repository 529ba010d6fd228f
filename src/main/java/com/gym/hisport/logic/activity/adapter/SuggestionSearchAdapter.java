/*
 * Lists map search suggestions in one-line text cells. The list given to the constructor goes into
 * MyBaseAdapter's data straight away. bindView takes the SuggestionInfo at the row's position and
 * shows the text that RoutePlanActivity.formatSuggestionInfo builds for it.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.logic.map.RoutePlanActivity;

import java.util.List;

public class SuggestionSearchAdapter extends MyBaseAdapter<SuggestionResult.SuggestionInfo> {

	public SuggestionSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
		super(context);
		addData(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_common_strlist;
	}

	@Override
	public String getLayoutName() {
		return "cell_common_strlist";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {
		SuggestionResult.SuggestionInfo item = getItem(position);
		TextView itemContentTxt = (TextView) findViewById(convertView, R.id.item_content_txt);
		itemContentTxt.setText(RoutePlanActivity.formatSuggestionInfo(item, true));
	}
}
