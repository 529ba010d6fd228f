/*
 * When constructed, it fills its list with ten placeholder strings made by createTestItems,
 * "test:0" to "test:9", and shows one per cell_week_action cell. bindView leaves each cell's views
 * untouched.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;

import java.util.ArrayList;

public class WeekActionAdapter extends MyBaseAdapter<String> {

	public WeekActionAdapter(Context context) {
		super(context);
		addData(createTestItems(10));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_week_action;
	}

	@Override
	public String getLayoutName() {
		return "cell_week_action";
	}

	@Override
	public void bindView(int position, View convertView, ViewGroup parent) {

	}

	public ArrayList<String> createTestItems(int count) {
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			items.add("test:" + i);
		}
		return items;
	}
}
