/*
 * Stand-in for Google Maps Android API v2's CameraUpdate (Play services can't be had here): a move
 * of the camera, worked out against the map it is applied to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera after this move. */
    abstract CameraPosition apply(CameraPosition current, GoogleMap map);
}
