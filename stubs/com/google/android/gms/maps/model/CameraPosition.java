/*
 * Stand-in for Google Maps Android API v2's CameraPosition (Play services can't be had here): the
 * camera's target and zoom. Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
