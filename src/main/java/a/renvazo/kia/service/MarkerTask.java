/*
 * Runnable that PoiLoader posts to the main looper, once per poi JSON object, to add that poi's
 * map marker. A marker is added only when propType is empty or absent, using x as latitude, y as
 * longitude, name as the title and the whole JSON text as the snippet.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.R;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONObject;

final class MarkerTask implements Runnable {

    /**
     * @param task the loader that collects the created markers
     * @param object the poi to show
     */
    MarkerTask(final PoiLoader task, JSONObject object) {
        super();
        owner = task;
        jsonObject = object;
    }
    
    @Override
    public void run() {
        Marker marker = null;
       String propType=jsonObject.optString("propType");
       if (propType.equalsIgnoreCase("")){
            marker = owner.googleMap.addMarker(
                new MarkerOptions().position(
                        new LatLng(jsonObject.optDouble("x"), jsonObject.optDouble("y")))
                        .title(jsonObject.optString("name")).snippet(jsonObject.toString())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_category_kia)));
       }
        // Appended even when no marker was made, so pois can hold null entries.
        owner.pois.add(marker);
    }

    final PoiLoader owner;
    private final JSONObject jsonObject;
    
}
