/*
 * Stand-in for osmdroid's MapView as the app's overlay classes call it. The app draws its maps with
 * the Google map stand-in; this one only carries what org/map's overlay classes call.
 */
package org.osmdroid.views;

import android.graphics.Point;

import org.osmdroid.api.IMapView;
import org.osmdroid.util.GeoPoint;

public class MapView implements IMapView {

    private GeoPoint center = new GeoPoint(0, 0);
    private int zoomLevel = 3;
    private int width = 480;
    private int height = 800;

    /** The projection of the map as it stands now. */
    public Projection getProjection() {
        return new Projection();
    }

    /** Converts between screen pixels and points (Web Mercator, 256 px tiles). */
    public class Projection {

        private final double worldSize = 256 * Math.pow(2, zoomLevel);
        private final double centerX = x(center.getLongitude());
        private final double centerY = y(center.getLatitude());

        private double x(double longitude) {
            return (longitude + 180) / 360 * worldSize;
        }

        private double y(double latitude) {
            double sin = Math.sin(Math.toRadians(latitude));
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        }

        /** The screen point of a tap, as the overlay reads it. */
        public Point fromMapPixels(int x, int y, Point out) {
            Point result = out == null ? new Point() : out;
            result.set(x, y);
            return result;
        }

        /** The screen point of a map point. */
        public Point toMapPixels(GeoPoint point, Point out) {
            Point result = out == null ? new Point() : out;
            result.set((int) Math.round(x(point.getLongitude()) - centerX + width / 2.0),
                    (int) Math.round(y(point.getLatitude()) - centerY + height / 2.0));
            return result;
        }
    }
}
