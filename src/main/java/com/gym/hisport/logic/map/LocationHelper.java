/*
 * Keeps one shared Baidu LocationClient that reports bd09ll coordinates with an address every
 * second, and counts fixes down so the client stops after a given number of them. init must run
 * first, because startLocating returns silently while no client exists; init itself starts one
 * fix. Each fix that has a non-null city is stored and announced by message 997 through
 * MessageCenter. The getters then read it, giving empty strings or 0.0 until such a fix arrives.
 */
package com.gym.hisport.logic.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gym.hisport.frame.message.MessageCenter;

/**
 * 此类持有baidu LocationClient 的引用,该类提供单例工作
 */
public class LocationHelper {

    /**
     * Created by the first getInstance call; the client, listener and counter all live on this one
     * object.
     */
    private static LocationHelper instance;

    /**Baidu LocationClient,又叫做Baidu SDK*/
    private LocationClient locationClient = null;
    /**里面有实现了 Baidu BDLocationListner 接口 ,统计locating次数,通知App*/
    private LocationListener locationListener = null;
    /**统计剩余locating次数,为-1时,不停止地在定位*/
    private int locatingRemainingTimes;
    /**有这个对象才能获取位置对象*/
    Context context;
    /**通过百度SDK 获取到的位置信息*/
    BDLocation location;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * @param times 定位次数,为-1时,不停止定位
     */
    public void startLocating(int times) {
        if (locationClient == null) {
            return;
        }
        // While the counter is -1 the client runs without limit, so a later call with a finite
        // count neither resets the counter nor restarts the client; only stopLocating sets it back
        // to 0.
        if (locatingRemainingTimes == -1) {//不需要停止
            return;
        }
        // For example, startLocating(3) lets three accepted fixes through before the listener
        // stops the client.
        locatingRemainingTimes = times;
        locationClient.start();//启动地图定位服务
    }

    public void init(Context context) {
        //在后面多次调用init()时不会有影响
        if (locationClient != null) {
            return;
        }
        //保存到变量
        this.context = context;
        //baidu地图(LocationClient)
        this.locationClient = new LocationClient(context);
        this.locationListener = new LocationListener();
        //注册baidu 定位监听 (BDLocationListener)
        this.locationClient.registerLocationListener(locationListener);
        //baidu 定位 参数属性 配置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//是否打开GPS
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        option.setScanSpan(1000);//设置定位模式,小于1秒则一次定位;大于等于1秒则定时定位
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);//配置入effect
        startOnce();//启动一次定位
    }

    public void startOnce() {
        startLocating(1);
    }

    /**
     * 用完了要记得调用
     * 需要可多次调用
     */
    public void stopLocating() {
        if (locationClient != null) {
            // Zeroing the counter also clears the -1 mode, so a later startLocating call can start
            // the client again.
            locatingRemainingTimes = 0;
            locationClient.stop();//停止地图定位服务
        }
    }

    public BDLocation getLocation() {
        return this.location;
    }

    public String getCity() {
        String city = "";
        if (location != null) {
            city = location.getCity();
        }
        return city;
    }

    public String getAddress() {
        String address = "";
        if (location != null) {
            // City, district and street are joined with no separator between them.
            address = location.getCity() + location.getDistrict()/*获取区域*/ + location.getStreet()/*获取街道*/;
        }
        return address;
    }

    /**
     * 获取纬度
     */
    public double getLatitude() {
        // 0.0 is returned until a fix with a city has been stored.
        double latitude = 0.0f;
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * 获取经度
     */
    public double getLongitude() {
        double longitude = 0.0f;
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    /**
     * 配置 Baidu 地图 定位的 监听者
     * Baidu BDLocationListener 接口实现类 ,封装 本地逻辑 的监听 对象
     */
    class LocationListener implements BDLocationListener {
        //有新位置的时候，保存位置并通知App
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            String city = bdLocation.getCity();
            // A fix without a city is dropped entirely: the stored location is kept and the
            // counter is not decremented, so the client keeps running.
            if (city == null) {
                return;
            }
            location = bdLocation;
            MessageCenter.getInstance().sendMessage(997);
            //剩余定位次数回退
            if (locatingRemainingTimes != -1) {
                locatingRemainingTimes = locatingRemainingTimes - 1;
                if (locatingRemainingTimes <= 0) {
                    locationClient.stop();//停止地图定位服务
                }
            }
        }
    }
}
