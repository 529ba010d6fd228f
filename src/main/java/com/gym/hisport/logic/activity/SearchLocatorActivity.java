/*
 * Lets the user pick an address for the caller. The address comes either from the device's current
 * position or from a typed place name that fetches Baidu map suggestions limited to the chosen
 * city. Typing flows through SuggestionTextWatcher into requestSuggestion, and refreshSuggestions
 * draws the suggestions list. The city starts as the located city and can be changed through
 * SelectCityActivity. When the location message arrives, the position, address and city are put on
 * the launching intent and returned with RESULT_OK.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.adapter.SuggestionSearchAdapter;
import com.gym.hisport.logic.map.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchLocatorActivity extends BaseActivity{
	@ViewInject(R.id.head_title)
	TextView headTitle;
	@ViewInject(R.id.city_txt)
	TextView cityText;
	@ViewInject(R.id.suggestion_search_listview)
	ListView suggestionListView;
	@ViewInject(R.id.search_content_edit)
	EditText searchEdit;
	
	String city;
	SuggestionSearchAdapter suggestionAdapter;

	
	/**
	 * Created in initView and released in onDestroy; it stays null until initView runs.
	 */
	SuggestionSearch suggestionSearch = null; 
	List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
	OnGetSuggestionResultListener suggestionListener = new SearchLocatorSuggestionListener(this);
	
	@Override
	public int getLayoutId() {
		
		return R.layout.activity_search_locator;
	}

	@Override
	public String getLayoutName() {
		
		return "activity_search_locator";
	}

	@Override
	public void initView() {
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
		
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		
		searchEdit.setOnEditorActionListener(new SearchLocatorEditorListener(this));
		
		searchEdit.addTextChangedListener(new SuggestionTextWatcher());
		
		suggestionListView.setOnTouchListener(new SearchLocatorTouchListener(this));
		
		suggestionListView.setOnItemClickListener(new SearchLocatorItemClickListener(this));
	}

	@OnClick(R.id.head_back)
	public void clickBack(View v){
		finish();
	}
	
	@OnClick(R.id.locator_curr_layout)
	public void clickLocatorCurr(View v){		
		LocationHelper.getInstance().startOnce();
	}
	
	@OnClick(R.id.sle_city_layout)
	public void clickSelectCity(View v){		
		// 10005 is the request code that onActivityResult checks before taking the picked city
		// from the "sel_city" extra, which SelectCityActivity sets.
		startActivityForResult(new Intent(this, SelectCityActivity.class), 10005);
	}

	@Override
	public void initData() {
		headTitle.setText("定位地址");
		city = LocationHelper.getInstance().getCity();
		cityText.setText(city);
	}

	@Override
	public String getPageName() {
		return null;
	}
	
	class SuggestionTextWatcher implements TextWatcher{
		/**
		 * Holds the full text captured in onTextChanged. TextWatcher calls onTextChanged before
		 * afterTextChanged for each edit, so the request below uses the current contents.
		 */
		String keyword = null;

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text sends no request. city narrows the suggestions to the selected city.
			if(StringUtil.isNotEmpty(keyword))
				suggestionSearch.requestSuggestion((new SuggestionSearchOption())
					.keyword(keyword)
					.city(city));
			
		} 

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			keyword = ""+s;
		}
		
	}
	
	void refreshSuggestions(){
		// The adapter is created once over suggestions; later calls pass the same list again
		// through setData.
		if(suggestionAdapter == null){
			suggestionAdapter = new SuggestionSearchAdapter(this, suggestions);
			suggestionListView.setAdapter(suggestionAdapter);
		}else
			suggestionAdapter.setData(suggestions);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled pick is ignored, so the city and its label stay as they were unless the
		// picker returns RESULT_OK.
		if(requestCode==10005 && resultCode==RESULT_OK){
			city = data.getStringExtra("sel_city");
			cityText.setText(city);
		}
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where initView never created the search object.
		if(suggestionSearch!=null)
			suggestionSearch.destroy();
		
	}
	
	@Override
	public void onMessageReceiver(Message msg) {
	
		// 定位结果已就绪
		if(msg.what == 997){
			String address = LocationHelper.getInstance().getAddress();
			city =LocationHelper.getInstance().getCity();
			// Joined as "latitude,longitude"; for example, 31.2 and 121.5 give "31.2,121.5".
			String latlon = LocationHelper.getInstance().getLatitude() + "," +LocationHelper.getInstance().getLongitude();
			
			// The extras are added to the launching intent itself, so the caller gets back its own
			// extras plus lat_lng, sel_address and sel_city.
			Intent it = getIntent();
			it.putExtra("lat_lng", latlon);
			it.putExtra("sel_address", address);
			it.putExtra("sel_city", city);
			setResult(RESULT_OK, it);
			finish();
		}
		
	}
}
