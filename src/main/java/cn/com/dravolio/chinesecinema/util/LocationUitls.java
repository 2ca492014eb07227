/*
 * Starts and stops one shared location client. Each fix it receives is stored in App.location and
 * announced with the FRUSHLOCATION broadcast, so receivers can then read the new position there.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.Intent;

import cn.com.dravolio.chinesecinema.base.App;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位：位置写入App.location并广播FRUSHLOCATION
 */
public class LocationUitls {

    private static LocationClient locationClient;

    public static void startLoaction() {
        // The listener is registered only when the client is first created, so repeated start
        // calls restart the same client without adding listeners.
        if (locationClient == null) {
            locationClient = new LocationClient(App.getContext());
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Null fixes are dropped, and the previous App.location stays in place.
                    if (bdLocation == null) {
                        return;
                    }
                    App.location = bdLocation;
                    App.getContext().sendBroadcast(new Intent(Constants.FRUSHLOCATION));
                }
            });
        }
        locationClient.start();
    }

    public static void pauseLoaction() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
