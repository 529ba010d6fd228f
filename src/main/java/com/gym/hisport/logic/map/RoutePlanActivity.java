/*
 * Holds the state of a two-point route search driven by Baidu suggestion and geocode callbacks
 * registered in initView. focusedEdit names the field a suggestion popup anchors to, and
 * geocodeAddress copies that choice into geocodingStart so setGeocodedPoint stores the point in
 * the right slot. Once both points exist, every new point starts navigation through NaviHelper.
 */
package com.gym.hisport.logic.map;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.dialog.AreaSearchPopup;

import java.util.List;

/**
 * 路线规划: the start and end are picked from place suggestions and geocoded; once both are known
 * the navigation starts, and again whenever another route mode is checked.
 */
public class RoutePlanActivity extends BaseActivity {

	@ViewInject(id = R.id.start_edit)
	EditText startEdit;
	@ViewInject(id = R.id.end_edit)
	EditText endEdit;
	@ViewInject(id = R.id.planRadioGroup)
	MyRadioGroup planRadioGroup;
	@ViewInject(id = R.id.underline_0)
	View driveUnderline;
	@ViewInject(id = R.id.underline_1)
	View transitUnderline;
	@ViewInject(id = R.id.underline_2)
	View walkUnderline;
	@ViewInject(id = R.id.underline_3)
	View bikeUnderline;

	// 为false时丢弃下一次联想结果（刚选中一条联想）
	boolean acceptSuggestions = true;
	// 最近一次搜索的输入框，选中的联想填入这里
	EditText focusedEdit;
	String city;
	SuggestionSearch suggestionSearch;
	GeoCoder geoCoder;
	List<SuggestionResult.SuggestionInfo> suggestions;
	AreaSearchPopup suggestionPopup;
	NaviHelper naviHelper;

	// 正在解析的是否为起点
	boolean geocodingStart;
	/**
	 * Both stay null until geocoded, and navigation waits for the pair.
	 */
	LatLng startPoint;
	LatLng endPoint;

	@Override
	public int getLayoutId() {
		return R.layout.activity_routeplan;
	}

	@Override
	public String getLayoutName() {
		return "activity_routeplan";
	}

	@Override
	public void initView() {
		// The searcher and geocoder are created here and destroyed in onDestroy, so neither may be
		// used after the activity ends.
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(new SuggestionResultListener(this));
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new GeoCoderResultListener(this));

		startEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		startEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// Each field gets its own listener that holds that field, so a search action knows which
		// box it came from.
		startEdit.setOnEditorActionListener(new SearchEditorActionListener(this, startEdit));
		endEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		endEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		endEdit.setOnEditorActionListener(new SearchEditorActionListener(this, endEdit));

		planRadioGroup.setOnCheckedChangeListener(new RadioGroupChangeListener(this));
	}

	@Override
	public void initData() {
		city = LocationHelper.getInstance().getCity();
		naviHelper = new NaviHelper(this);
		updateUnderline(planRadioGroup.getCheckedRadioButtonId());
	}

	@Override
	public String getPageName() {
		return null;
	}

	/**
	 * true: city, district and name, as list rows and picked addresses show it; false: district and
	 * name, for the input field.
	 */
	public static String formatSuggestionInfo(SuggestionResult.SuggestionInfo info, boolean withCity) {
		// Null parts count as empty: city C, district D and key K give "CDK" with the city and
		// "DK" without; a null district gives "CK".
		String text = StringUtil.nullToEmpty(info.district) + StringUtil.nullToEmpty(info.key);
		if (withCity) {
			text = StringUtil.nullToEmpty(info.city) + text;
		}
		return text;
	}

	void showSuggestions() {
		// The first call builds the popup with the list and its click listener; later calls only
		// swap in the new list.
		if (suggestionPopup == null) {
			suggestionPopup = new AreaSearchPopup(this, suggestions);
			suggestionPopup.setItemClickListener(new SuggestionItemClickListener(this));
		} else {
			suggestionPopup.setSuggestions(suggestions);
		}
		// Shown only when hidden, anchored under focusedEdit, which must be set before suggestions
		// arrive.
		if (!suggestionPopup.isShowing()) {
			suggestionPopup.showAsDropDown(focusedEdit);
		}
	}

	void geocodeAddress(String city, String key) {
		// Fixed when the request goes out, because focus can move before the asynchronous result;
		// a second request sent before the first answers overwrites it.
		geocodingStart = focusedEdit == startEdit;
		geoCoder.geocode(new GeoCodeOption().city(city).address(key));
	}

	// 地址解析的结果
	void setGeocodedPoint(double lat, double lng) {
		if (geocodingStart) {
			startPoint = new LatLng(lat, lng);
		} else {
			endPoint = new LatLng(lat, lng);
		}
		searchRoute(planRadioGroup.getCheckedRadioButtonId());
	}

	/**
	 * Baidu navigation only plans driving routes, so every mode starts the same navigation.
	 */
	void searchRoute(int checkedId) {
		// checkedId is not read: once both points exist, each later call restarts navigation with
		// the current pair.
		if (startPoint != null && endPoint != null) {
			// NaviHelper takes the longitude first.
			naviHelper.startNavigation(startPoint.longitude, startPoint.latitude, endPoint.longitude, endPoint.latitude);
		}
	}

	void updateUnderline(int checkedId) {
		// All four are hidden first, so exactly one shows for a known mode id and none for any
		// other id.
		driveUnderline.setVisibility(View.INVISIBLE);
		transitUnderline.setVisibility(View.INVISIBLE);
		walkUnderline.setVisibility(View.INVISIBLE);
		bikeUnderline.setVisibility(View.INVISIBLE);
		if (checkedId == R.id.radio_drive) {
			driveUnderline.setVisibility(View.VISIBLE);
		} else if (checkedId == R.id.radio_transit) {
			transitUnderline.setVisibility(View.VISIBLE);
		} else if (checkedId == R.id.radio_walk) {
			walkUnderline.setVisibility(View.VISIBLE);
		} else if (checkedId == R.id.radio_bike) {
			bikeUnderline.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the Baidu searcher and geocoder and unregisters NaviHelper; this relies on
		// initView and initData having set those fields.
		suggestionSearch.destroy();
		geoCoder.destroy();
		naviHelper.unregisterActivity();
	}

}
