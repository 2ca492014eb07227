// Stands in for Baidu location's BDLocation (plain stand-in): a fix's city and coordinates.
package com.baidu.location;

public class BDLocation {
    private String city;
    private double latitude;
    private double longitude;

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
