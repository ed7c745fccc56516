/*
 * Stand-in for Google Maps Android API v2's Marker (Play services can't be had here): a marker on
 * a map, which removes itself from the map's marker list and opens its info window through the
 * map. Only the members the app calls.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    /** Called back by the map that holds the marker. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    public final LatLng position;
    public final BitmapDescriptor icon;
    private final String title;
    private final String snippet;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        host.remove(this);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
