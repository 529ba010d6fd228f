/*
 * Shows SortModel names in an alphabetical list with letter headers, implementing SectionIndexer.
 * A section number is the char code of an item's first sort letter. A row shows its letter header
 * only when it is the first row found for that section. No section labels are supplied.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.base.MyBaseAdapter;
import com.gym.hisport.logic.datamodel.SortModel;

import java.util.List;

public class SortAdapter extends MyBaseAdapter<SortModel> implements SectionIndexer {	
	public SortAdapter(Context _context, List<SortModel> listdata){
		super(_context);
		addData(listdata);
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_common_item2;
	}
	
	@Override
	public String getLayoutName() {
		return "cell_common_item2";
	}

	@Override
	public void bindView(int position, View view, ViewGroup parent){
		SortModel item = getItem(position);
		
		TextView title_txt = findViewById(view, R.id.title);
		TextView catalog_txt = findViewById(view, R.id.catalog);

		// show the letter header only on the first item of its section
		int section = getSectionForPosition(position);
		// The section is the first sort letter's char code, e.g. 'B' gives 66. The header shows
		// only if this row is the first position found for 66.
		if (position == getPositionForSection(section)) {
			catalog_txt.setVisibility(View.VISIBLE);
			catalog_txt.setText(item.getSortLetters());
		} else {
			catalog_txt.setVisibility(View.GONE);
		}
		
		title_txt.setText(item.getName());
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top, so each lookup costs time in proportion to the list length.
		// Returns the first item whose upper-cased first sort letter equals the section code, or
		// -1 if none matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getItem(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		SortModel sortModel = getItem(position);
		// Returns the first char as stored, without upper-casing. A null item gives section 0.
		if(sortModel != null) return sortModel.getSortLetters().charAt(0);
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
