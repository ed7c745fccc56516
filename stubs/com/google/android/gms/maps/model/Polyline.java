/*
 * Stand-in for Google Maps Android API v2's Polyline (Play services can't be had here): a line
 * drawn on a map.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    public final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<LatLng>(options.points);
    }
}
