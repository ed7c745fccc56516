/*
 * Stand-in for Google Maps Android API v2's BitmapDescriptor (Play services can't be had here): a
 * marker image, kept as its resource id.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
