// Stands in for Baidu location's LocationClient (plain stand-in): there is no location device
// here, so no fix ever reaches the registered listener.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
