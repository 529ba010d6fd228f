// Stand-in helper for the Baidu search stand-ins (no SDK counterpart): a small made-up place list.
// Places are built from a keyword and a city, and each gets a position derived from its text, so
// the same city and name always give the same LatLng in suggestions and geocoding.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class Places {

    public static final String[] SUFFIXES = {"", "体育馆", "公园", "广场"};
    public static final String[] DISTRICTS = {"东区", "西区", "南区", "北区"};

    /** City centre within China's range; the place lies within about 0.1 degree of it. */
    public static LatLng locate(String city, String name) {
        int c = String.valueOf(city).hashCode();
        int n = String.valueOf(name).hashCode();
        // In units of 0.0001 degree.
        int lat = 220000 + Math.floorMod(c, 2000) * 100 + Math.floorMod(n, 2000) - 1000;
        int lng = 1000000 + Math.floorMod(c / 2000, 2200) * 100 + Math.floorMod(n / 2000, 2000) - 1000;
        return new LatLng(lat / 10000.0, lng / 10000.0);
    }

    public static String district(String name) {
        return DISTRICTS[Math.floorMod(String.valueOf(name).hashCode(), DISTRICTS.length)];
    }
}
