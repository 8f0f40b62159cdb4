/*
 * React Native module that asks the AMap location client for a single high-accuracy fix and
 * reports it to JavaScript. Each call to location builds its own client, registers a listener and
 * starts it; the listener copies a successful fix into the module's string fields and, if a
 * callback was given, invokes it with SUCCESS or FAIL plus a map built from those fields. The
 * constructor runs one lookup without a callback so the fields are filled early. The fields are
 * shared across calls, so a failed lookup reports whatever the last success stored, or empty
 * strings if none has succeeded.
 */
package com.rentarix.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * desc 定位的Module
 */

public class LocationModule extends ReactContextBaseJavaModule {
    /**
     * Kept so each location call can build a new AMapLocationClient from it.
     */
    private ReactApplicationContext mReactContext;
    private static final String TAG = "LocationModule";
    private static final int SHORT = 0;
    private static final int LONG = 1;
    private static final String SUCCESS = "SUCCESS";
    private static final String FAIL = "FAIL";
    /**
     * These five fields are overwritten only on a successful fix; the failure branch sends them
     * unchanged.
     */
    private String mLatitude = ""; //纬度
    private String mLongitude = ""; //经度
    private String mAddress = ""; //返回的地址
    private String mProvince = ""; //省
    private String mCity = ""; //城市

    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        // With a null callback this lookup only fills the fields and sends nothing to JS.
        location(null);//定位一次地理位置
    }

    @Override
    public String getName() {
        return "LocationModule";  //js调用的Android的模块名称
    }

    /**
     * 地理位置定位，调用Callback 发给RTN
     */
    @ReactMethod
    public void location(final Callback callback) {
        // A fresh client per call, declared final so the listener can destroy the same client
        // after its result; overlapping calls each own a separate client.
        final AMapLocationClient mLocationClient = new AMapLocationClient(mReactContext);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode makes the client deliver a single result, so the listener is expected
        // to run once per call.
        mLocationOption.setOnceLocation(true);//只定位一次
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location skips both branches, so the JS callback is never invoked for
                // that call, though the client is still destroyed below.
                if (aMapLocation != null) {
                    Log.i(TAG, "onLocationChanged: 定位:" + aMapLocation.toStr());
                    // Only LOCATION_SUCCESS counts as success; any other code reports FAIL.
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //可在其中解析amapLocation获取相应内容。
                        mLatitude = "" + aMapLocation.getLatitude();
                        mLongitude = "" + aMapLocation.getLongitude();
                        mAddress = "" + aMapLocation.getAddress();
                        mProvince = "" + aMapLocation.getProvince();
                        String city = aMapLocation.getCity();
                        String area = aMapLocation.getDistrict();
                        // City and district both go to StringUtils.extractLocation, and its result
                        // is trimmed before being stored as mCity.
                        String cityName = StringUtils.extractLocation(city, area);
                        mCity = cityName.trim();
                        if (callback != null) {
                            // Both branches build maps with the same five keys, so JS reads one
                            // shape and tells the cases apart only by the first argument.
                            WritableMap map = Arguments.createMap();
                            map.putString("city", mCity);                   //地区
                            map.putString("latitude", mLatitude);           //纬度
                            map.putString("longitude", mLongitude);         //经度
                            map.putString("administrativeArea", mProvince); //省一级行政区域
                            map.putString("detailArea", mAddress);          //详细地址
                            callback.invoke(SUCCESS, map);
                            Log.i("CityLocationModule", "onLocationChanged: 获取定位成功::" + mAddress);
                        }
                    } else {
                        //失败定位
                        if (callback != null) {
                            // Values here come from the previous successful fix, or are empty
                            // strings when none has happened yet.
                            WritableMap map = Arguments.createMap();
                            map.putString("city", mCity);                   //地区
                            map.putString("latitude", mLatitude);           //纬度
                            map.putString("longitude", mLongitude);         //经度
                            map.putString("administrativeArea", mProvince); //省一级行政区域
                            map.putString("detailArea", mAddress);          //详细地址
                            callback.invoke(FAIL, map);
                            Log.i("CityLocationModule", "onLocationChanged: 获取定位失败");
                        }
                    }
                }
                // The one fix has arrived, so the client is released.
                mLocationClient.onDestroy();
            }
        });
        // The fix arrives later through the listener, so location returns before the callback
        // runs.
        mLocationClient.startLocation();  //启动定位
    }
}
