// Stand-in for the Baidu place suggestion search: answers on the main looper with places named
// after the keyword in the requested city (see Places); a blank keyword finds nothing, and a
// keyword naming the city gives the city first, as an area without a point.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        String city = option.city == null ? "" : option.city;
        if (TextUtils.isEmpty(keyword)) {
            result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
            // Each suggestion is built from the keyword and one suffix, so the list always has one
            // entry per suffix; the Baidu service fetches real matches.
            for (String suffix : Places.SUFFIXES) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = keyword + suffix;
                info.city = city;
                info.district = Places.district(info.key);
                // The city itself is suggested as an area, without a point.
                info.pt = city.startsWith(info.key) ? null : Places.locate(city, info.key);
                result.suggestions.add(info);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
