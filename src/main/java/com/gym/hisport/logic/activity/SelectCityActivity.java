/*
 * Lets the user pick a city and returns it to the caller in the "sel_city" extra. initData starts
 * a one-shot location and runs LoadCitiesTask on a background thread. On message 996,
 * refreshCityList turns areas into SortModel rows with a pinyin index letter, sorts them and shows
 * them; the side bar and the item listener handle jumping and picking. The located city appears on
 * message 997, and tapping its row returns it directly.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.rewriteview.SideBar;
import com.gym.hisport.logic.activity.adapter.SortAdapter;
import com.gym.hisport.logic.datamodel.SortModel;
import com.gym.hisport.logic.datamodel.dmarea_obj;
import com.gym.hisport.logic.map.LocationHelper;
import com.gym.hisport.logic.sort.CharacterParser;
import com.gym.hisport.logic.sort.PinyinConverter;
import com.gym.hisport.logic.sort.SortModelComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends BaseActivity {

	@Override
	public int getLayoutId() {

		return R.layout.activity_sel_city;
	}

	@Override
	public String getLayoutName() {
		return "activity_sel_city";
	}

	@ViewInject(R.id.head_title)
	TextView headTitle;
	@ViewInject(R.id.locator_city_txt)
	TextView locatorCityText;
	@ViewInject(R.id.sideBar)
	SideBar sideBar;
	@ViewInject(R.id.country_lvcountry)
	ListView cityList;
	@ViewInject(R.id.dialog)
	TextView letterDialog;

	SortAdapter sortAdapter;

	List<dmarea_obj> areas = null;

	private List<SortModel> sortModels;
	private CharacterParser characterParser;
	private SortModelComparator pinyinComparator;
	

	/**
	 * Uses pinyinHelper, which initData creates, so this can only run after initData. A null or
	 * empty areas list gives an empty result.
	 */
	private List<SortModel> toSortModels(List<dmarea_obj> areas) {
		List<SortModel> ret = new ArrayList<SortModel>();
		if (areas != null && areas.size() > 0) {
			for (int i = 0; i < areas.size(); i++) {
				dmarea_obj area = areas.get(i);

				SortModel sortModel = new SortModel();
				sortModel.setName(area.name);
				// 汉字转换成拼音
				String pinyin = pinyinHelper.getPinyin(area.name);
				/* 多音字修正：让“长”“重”开头的城市归入正确的首字母 */
				if (pinyin.equals("zhangchunshi")) {
					pinyin = "changchunshi";
				}else if (pinyin.equals("zhangzhishi")) {
					pinyin = "changzhishi";
				} else if (pinyin.equals("zhangshashi")) {
					pinyin = "changshashi";
				} else if (pinyin.equals("zhongqingshi")) {				
					pinyin = "chongqingshi";
				}

				// The index letter is the first pinyin letter in upper case; for example,
				// "changshashi" gives "C". A first character outside A-Z files the city under "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());// 值传 到左侧索引
				} else {
					sortModel.setSortLetters("#");
				}

				ret.add(sortModel);
			}
		}

		return ret;
	}

	private PinyinConverter pinyinHelper = null;

	@Override
	public void initView() {
		sideBar.setTextView(letterDialog);
		sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
		
		cityList.setOnItemClickListener(new SelectCityItemClickListener(this));

	}

	@OnClick(R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@OnClick(R.id.sel_locator_city_layout)
	public void clickSelectLocaterCity(View v) {
		String locaterCity = locatorCityText.getText().toString();
		// When the label is still empty, as it is before message 997 has set it, the city is taken
		// from LocationHelper instead.
		if(locaterCity.isEmpty())
			locaterCity = LocationHelper.getInstance().getCity();
		
		// The result is written onto the launching intent; SearchLocatorActivity reads it back
		// under the same key.
		Intent it = getIntent(); 
		it.putExtra("sel_city", locaterCity);
		setResult(RESULT_OK, it);
		finish();
	}

	@Override
	public void initData() {
		headTitle.setText("所在地选择");
		
		LocationHelper.getInstance().startOnce();

		// 实例化汉字转拼音类
		pinyinHelper = new PinyinConverter();

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new SortModelComparator();
		
		// The new thread runs LoadCitiesTask, so initData returns without waiting for it.
		new Thread(new LoadCitiesTask(this)).start();
	}

	@Override
	public String getPageName() {

		return null;
	}

	void refreshCityList() {
		// Skipped while areas is still null. Each call rebuilds the whole row list and re-sorts it
		// with pinyinComparator before display.
		if (areas != null) {
			sortModels = toSortModels(areas);
			Collections.sort(sortModels, pinyinComparator);

			if (sortAdapter == null) {
				sortAdapter = new SortAdapter(this, sortModels);
				cityList.setAdapter(sortAdapter);
			} else
				sortAdapter.setData(sortModels);

		}

	}

	@Override
	public void onMessageReceiver(Message msg) {
		// 996：城市列表已加载；997：定位结果已就绪
		if (msg.what == 996) {
			refreshCityList();
		}else if(msg.what == 997){
			locatorCityText.setText(LocationHelper.getInstance().getCity());
		}


	}
}
