// Stand-in for the Baidu geocoder: answers on the main looper with the position Places derives
// from the city and address, the same one a suggestion of that name carries; a blank address is
// not found.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.Places;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        // The position comes from Places.locate with no network request, and the call always
        // reports true; the Baidu geocoder asks its search service.
        final GeoCodeResult result = new GeoCodeResult();
        String address = option.address == null ? "" : option.address.trim();
        if (TextUtils.isEmpty(address)) {
            result.error = GeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = Places.locate(option.city == null ? "" : option.city, address);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
