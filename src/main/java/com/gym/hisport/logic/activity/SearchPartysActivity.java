/*
 * Club search screen reached with no keyword: the inherited list starts empty, and a search runs
 * only when the box's editor action fires, through SearchPartysEditorListener into searchPartys.
 */
package com.gym.hisport.logic.activity;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;

/**
 * Search opened from the home page without a keyword: the keyword is typed into the search box.
 * The server has no party search; HisportApi.searchClubs finds clubs, so this is the club search
 * screen with a search box.
 */
public class SearchPartysActivity extends SearchClubActivity {
	@ViewInject(R.id.search_content_edit)
	EditText searchEdit;

	@Override
	public void initView() {
		// The parent's views are set up first; the box is then shown as a single-line text field
		// whose search action reaches the listener.
		super.initView();
		searchEdit.setVisibility(View.VISIBLE);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		searchEdit.setOnEditorActionListener(new SearchPartysEditorListener(this));
	}

	@Override
	public void initData() {
		// No super call, so only the title is set here.
		headTitle.setText("搜索");
	}

	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		// There is no extra; nothing is searched until the search box is used.
		keyword = "";
	}

	void searchPartys(String kw) {
		keyword = kw;
		// A new keyword starts again from the first page.
		dmDataManager.GetInstance().clearClubsList();
		searchClubs(keyword, 0, dmConstanDefine.Pull_Listitem_Count);
	}
}
