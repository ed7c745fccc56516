/*
 * Reacts to each camera move on the map: when the map and its visible bounds exist, it stores the
 * visible region's center, its corner box and the rounded zoom in the shared search criteria, then
 * turns on the location layer without its button and asks the map to reload points of interest.
 */
package app.renvazo.kia.travel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import app.renvazo.kia.org.AppState;

final class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
    final TravelMap travelMap;

    CameraChangeListener(TravelMap map) {
        this.travelMap = map;
    }
    @Override
    public final void onCameraChange(CameraPosition position) {
        if(this.travelMap.googleMap != null && this.travelMap.googleMap.getProjection().getVisibleRegion().latLngBounds != null) {
           org.osmdroid.util.GeoPoint geoPoint = new org.osmdroid.util.GeoPoint(this.travelMap.googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter().latitude, this.travelMap.googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter().longitude);
           AppState.defaultCriteria.setPoint(geoPoint);
           com.google.android.gms.maps.model.LatLngBounds bounds = this.travelMap.googleMap.getProjection().getVisibleRegion().latLngBounds;
           // The box takes north, east, south and west in that order, read from the northeast and
           // southwest corners.
           org.osmdroid.util.BoundingBoxE6 boundingBox = new org.osmdroid.util.BoundingBoxE6(bounds.northeast.latitude,bounds.northeast.longitude , bounds.southwest.latitude, bounds.southwest.longitude);
           AppState.defaultCriteria.setBounds(boundingBox);
           // Math.round on the float zoom gives an int that rounds half up, so a zoom of 12.5 is
           // stored as 13.
           AppState.searchZoom = Math.round(this.travelMap.googleMap.getCameraPosition().zoom);

        }
        this.travelMap.googleMap.setMyLocationEnabled(true);
        this.travelMap.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.travelMap.loadPois();
    }
}
