/*
 * Stand-in for Google Maps Android API v2's VisibleRegion (Play services can't be had here): the
 * area the camera shows. Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
