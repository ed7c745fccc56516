/*
 * Stand-in for com.google.maps.android.PolyUtil (the Google Maps Android utility library). That
 * library is served, as an Android archive, but it is built against Play services' maps classes,
 * which no registry here serves: its decode answers their LatLng, here the maps stand-in's own. Only
 * decode(String) is called: it reads the encoded-polyline format the directions service answers with.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolyUtil {

    private PolyUtil() {
    }

    /**
     * Decodes an encoded polyline: each point is two signed deltas (latitude, then longitude) from
     * the previous point, in units of 1E-5 degrees, written as 5-bit chunks (low chunk first, 0x20
     * set on all but the last) with 63 added to each character.
     */
    public static List<LatLng> decode(final String encodedPath) {
        final int length = encodedPath.length();
        final List<LatLng> path = new ArrayList<LatLng>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int result = 0;
            int shift = 0;
            int chunk;
            do {
                chunk = encodedPath.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 0x20);
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            result = 0;
            shift = 0;
            do {
                chunk = encodedPath.charAt(index++) - 63;
                result |= (chunk & 0x1f) << shift;
                shift += 5;
            } while (chunk >= 0x20);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            path.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return path;
    }
}
