/*
 * Turns a tapped place suggestion in SearchLocatorActivity into the activity's result. It hides
 * the keyboard, builds the address text and a lat,lng string, puts them and the city into the
 * launching intent, and finishes with RESULT_OK.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.gym.hisport.frame.util.KeyboardUtils;
import com.gym.hisport.logic.map.RoutePlanActivity;

class SearchLocatorItemClickListener implements AdapterView.OnItemClickListener {

    final SearchLocatorActivity activity;

    SearchLocatorItemClickListener(SearchLocatorActivity activity) {
        this.activity = activity;
    }

    //	{{ ListView
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        KeyboardUtils.hideKeyboard(activity, activity.searchEdit);

        SuggestionResult.SuggestionInfo info = activity.suggestionAdapter.getItem(i);
        // A city or district suggestion has no coordinate to hand back.
        if (info.pt == null)
            return;
        String address = RoutePlanActivity.formatSuggestionInfo(info, true);
        // The coordinate is joined as latitude, comma, longitude, for example 31.2,121.5.
        String latLng = info.pt.latitude + "," + info.pt.longitude;

        // The intent that started the activity is reused as the result, so any extras it came with
        // are sent back too.
        Intent intent = activity.getIntent();
        intent.putExtra("lat_lng", latLng);
        intent.putExtra("sel_address", address);
        intent.putExtra("sel_city", activity.city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
