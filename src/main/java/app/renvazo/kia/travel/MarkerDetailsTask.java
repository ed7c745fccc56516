/*
 * Handles a map marker. The background step does no work, so all the work happens in onPostExecute
 * on the UI thread. That step rebuilds a Place from the JSON in the marker snippet and saves it to
 * Route when it is new and the visible region is known. It then sets the start and destination in
 * the cached map state, pushes TravelMapDetails with a bundle made from the same snippet, and
 * clears the map.
 */
package app.renvazo.kia.travel;

import android.os.AsyncTask;
import android.os.Bundle;

import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;

public final class MarkerDetailsTask extends AsyncTask
{

    public MarkerDetailsTask(TravelMap travelmap, Marker marker)
    {
        super();
        travelMap = travelmap;
        this.marker = marker;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return "DONE!";
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        Bundle bundle = TravelMap.jsonToBundle(marker.getSnippet());
        Place place = new Place();
        JSONObject jsonobject = null;
        // the marker snippet carries the place as JSON
        try
        {
            jsonobject = new JSONObject(marker.getSnippet());
        }
        catch(JSONException e) { }
        // optString returns an empty string for a missing key, so absent fields become empty
        // strings, not null.
        place.id = jsonobject.optString("id");
        place.propType = jsonobject.optString("propType");
        place.name = jsonobject.optString("name");
        place.street = jsonobject.optString("street");
        place.city = jsonobject.optString("city");
        place.state = jsonobject.optString("state");
        try
        {
            // x is the GeoPoint's first argument and y its second. A missing or non-numeric value
            // makes parseDouble throw, and the place then gets a null point instead.
            place.setPoint(new GeoPoint(Double.parseDouble(jsonobject.optString("x")), Double.parseDouble(jsonobject.optString("y"))));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            place.setPoint(null);
        }
        place.phone = jsonobject.optString("phone");
        place.oa = jsonobject.optString("oa");
        place.rating = jsonobject.optString("rating");
        place.pClass = jsonobject.optString("pClass");
        place.eco = jsonobject.optString("eco");
        place.price = jsonobject.optString("price");
        place.provider = jsonobject.optString("provider");
        place.lev1 = jsonobject.optString("lev1");
        place.lev2 = jsonobject.optString("lev2");
        place.lev3 = jsonobject.optString("lev3");
        // The conditions run left to right, so googleMap is checked before its projection is read.
        // Route.containsPoint keeps a place that is already stored from being saved twice.
        if(AppState.getCachedMapState() != null && travelMap.googleMap != null && travelMap.googleMap.getProjection().getVisibleRegion().latLngBounds != null && !Route.containsPoint(place))
        {
            LatLngBounds latlngbounds = travelMap.googleMap.getProjection().getVisibleRegion().latLngBounds;
            // BoundingBoxE6 takes north, east, south and west in that order, so the northeast
            // corner gives the first two values and the southwest corner the last two.
            BoundingBoxE6 boundingboxe6 = new BoundingBoxE6(latlngbounds.northeast.latitude, latlngbounds.northeast.longitude, latlngbounds.southwest.latitude, latlngbounds.southwest.longitude);
            Route.saveItem(place, boundingboxe6);
        }
        AppState.getCachedMapState().fromPoint = new Place();
        // Start point choice: with GPS off and pending criteria set, it is a copy of those
        // criteria. With GPS on, it is new default criteria. With GPS off and no criteria, it is
        // null.
        if(AppState.pendingCriteria != null && !AppUtils.isGpsEnabled(travelMap))
            AppState.getCachedMapState().fromPoint = AppState.pendingCriteria.copy();
        else
        if(AppUtils.isGpsEnabled(travelMap))
            AppState.getCachedMapState().fromPoint = AppState.createDefaultCriteria();
        else
            AppState.getCachedMapState().fromPoint = null;
        AppState.getCachedMapState().toPoint = new Place();
        AppState.getCachedMapState().toPoint = place.copy();
        travelMap.pushScreen(TravelMapDetails.class, bundle);
        travelMap.googleMap.clear();
    }

    final TravelMap travelMap;
    Marker marker;
}
