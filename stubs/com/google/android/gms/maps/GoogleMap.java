/*
 * Stand-in for Google Maps Android API v2's GoogleMap (Play services can't be had here). It keeps a
 * camera (target and zoom), the region that camera shows on the fragment's view (Web Mercator, 256
 * px tiles), the markers and lines added, the listeners, and the open info window (its marker and
 * the view the adapter built for it; a tap on a marker or on that window is its listener called
 * with the marker); after each camera move it tells the camera-change listener on the main thread,
 * as the real map does. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Host {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;
    /** Used while the fragment's view has no size yet. */
    static final int DEFAULT_WIDTH = 480;
    static final int DEFAULT_HEIGHT = 800;

    private final MapFragment fragment;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);

    public final List<Marker> markers = new ArrayList<Marker>();
    public final List<Polyline> polylines = new ArrayList<Polyline>();
    public OnCameraChangeListener onCameraChangeListener;
    public OnInfoWindowClickListener onInfoWindowClickListener;
    public OnMarkerClickListener onMarkerClickListener;
    public InfoWindowAdapter infoWindowAdapter;
    /** The marker whose info window is open, and the view the adapter built for it. */
    public Marker infoWindowMarker;
    public View infoWindow;

    GoogleMap(MapFragment fragment) {
        this.fragment = fragment;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.apply(camera, this);
        camera = new CameraPosition(moved.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom)));
        final CameraPosition position = camera;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                }
            }
        });
    }

    public Projection getProjection() {
        double size = worldSize(camera.zoom);
        double x = x(camera.target.longitude, size);
        double y = y(camera.target.latitude, size);
        double halfWidth = width() / 2.0;
        double halfHeight = height() / 2.0;
        LatLng southwest = new LatLng(latitude(y + halfHeight, size), longitude(x - halfWidth, size));
        LatLng northeast = new LatLng(latitude(y - halfHeight, size), longitude(x + halfWidth, size));
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    @Override
    public void remove(Marker marker) {
        markers.remove(marker);
    }

    @Override
    public void showInfoWindow(Marker marker) {
        // The adapter builds the window's view, as for the real map; nothing is drawn.
        infoWindowMarker = marker;
        infoWindow = null;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) {
                infoWindow = infoWindowAdapter.getInfoContents(marker);
            }
        }
    }

    /** The highest zoom at which the bounds fit inside the view less the padding. */
    float zoomToFit(LatLngBounds bounds, int padding) {
        double width = Math.max(1, width() - 2 * padding);
        double height = Math.max(1, height() - 2 * padding);
        double spanX = Math.abs(x(bounds.northeast.longitude, 256) - x(bounds.southwest.longitude, 256));
        double spanY = Math.abs(y(bounds.southwest.latitude, 256) - y(bounds.northeast.latitude, 256));
        double zoomX = spanX == 0 ? MAX_ZOOM : Math.log(width / spanX) / Math.log(2);
        double zoomY = spanY == 0 ? MAX_ZOOM : Math.log(height / spanY) / Math.log(2);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
    }

    private int width() {
        View view = fragment.getView();
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    private int height() {
        View view = fragment.getView();
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double x(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double y(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private static double longitude(double x, double size) {
        return x / size * 360 - 180;
    }

    private static double latitude(double y, double size) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
    }
}
