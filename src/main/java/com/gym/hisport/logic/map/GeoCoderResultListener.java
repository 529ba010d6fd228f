/*
 * Receives Baidu geocoding results for RoutePlanActivity. A successful forward result hands its
 * latitude and longitude to setGeocodedPoint. Every forward result and every failed reverse result
 * sets acceptSuggestions back to true, so later suggestion results are shown again.
 */
package com.gym.hisport.logic.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.gym.hisport.frame.util.LogUtil;

class GeoCoderResultListener implements OnGetGeoCoderResultListener {

	final RoutePlanActivity activity;

	GeoCoderResultListener(RoutePlanActivity activity) {
		this.activity = activity;
	}

	private void handleGeoCodeResult(GeoCodeResult result) {
		// Set before any check, so even a null or failed result reopens the suggestion handling
		// that SuggestionItemClickListener turned off.
		activity.acceptSuggestions = true;
		if (result != null) {
			// Any exception while reading the result is only logged, and then no point is set.
			try {
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					LatLng lnglat = result.getLocation();
					double lat = lnglat.latitude;
					double lng = lnglat.longitude;
					activity.setGeocodedPoint(lat, lng);
				}
			} catch (Exception e) {
				LogUtil.logError(e.toString());
			}
		}
	}

	//解析地址正向编码
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Every forward geocode result goes through handleGeoCodeResult.
		handleGeoCodeResult(result);
	}

	//解析地址反向编码
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Reverse results are checked only for failure; a successful one leaves acceptSuggestions as it
		// is.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			activity.acceptSuggestions = true;
		}
	}

}
