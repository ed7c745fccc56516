/*
 * Stand-in for Google Maps Android API v2's UiSettings (Play services can't be had here). Only the
 * members the app calls.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
