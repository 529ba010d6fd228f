// Stand-in for the Baidu location client, a device that stays where it is set: each start()
// delivers one fix on the main looper, read from the system properties hisport.location.lat,
// .lng, .city, .district and .street (defaults: Nanjing). Address parts are left null unless the
// option asks for them.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is dropped. The SDK client uses it to run its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readLocation() {
        double lat = Double.parseDouble(System.getProperty("hisport.location.lat", "32.0603"));
        double lng = Double.parseDouble(System.getProperty("hisport.location.lng", "118.7969"));
        if (!option.needAddress) {
            return new BDLocation(lat, lng, null, null, null);
        }
        return new BDLocation(lat, lng,
                System.getProperty("hisport.location.city", "南京市"),
                System.getProperty("hisport.location.district", "玄武区"),
                System.getProperty("hisport.location.street", "中山路"));
    }
}
