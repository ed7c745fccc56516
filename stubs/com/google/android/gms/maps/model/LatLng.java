/*
 * Stand-in for Google Maps Android API v2's LatLng (Play services can't be had here): a point in
 * degrees. Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
