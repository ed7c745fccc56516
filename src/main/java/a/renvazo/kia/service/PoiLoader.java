package a.renvazo.kia.service;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;
import app.renvazo.kia.travel.TravelMap;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBoxE6;

/**
 * this class implements the asynchronous task of retrieving and drawing the map pois on the map.
 * 
 * The TravelMap instance is used to show a message when the service is unavailable.
 * 
 * @category map
 */
public final class PoiLoader implements Runnable {

    /**
     * Filled on the main thread by MarkerTask with the markers it creates, so it is synchronized.
     */
    List pois = null;
    private ArrayList params;
    /**
     * these are the bounding box coordinates that we get from the map for our service to return pois.
     */
    final BoundingBoxE6 visibleBounds;
    /**
     * the current map activity.
     */
    final TravelMap travelMap;
    /**
     * poi number.
     */
    int poiCount = 0;
    /**
     * the map that the poi markers are added to.
     */
    final GoogleMap googleMap;
    /**
     * categories to show.
     */
    private final String categories;
    
    /** Creates a loader for the region currently visible on the map.
     */
    public PoiLoader(final TravelMap mapActivity, final GoogleMap googleMap, 
            final String categories) {
        super();
        travelMap = mapActivity;
        this.googleMap = googleMap;
        // get bounding box from in case we have to maintain the map position.
        final LatLngBounds visibleRegion =  googleMap.getProjection().getVisibleRegion().latLngBounds;
        // The box is taken from the region visible when the loader is built, not when it runs.
        visibleBounds = new BoundingBoxE6(visibleRegion.northeast.latitude, visibleRegion.northeast.longitude, 
                visibleRegion.southwest.latitude, visibleRegion.southwest.longitude);
        this.categories = categories;
    }

    /**
     * Requests the pois inside the visible region and adds them to the map.
     */
    @Override
    public void run() {
        // Gives this worker thread a looper; a second call on the same thread throws.
        Looper.prepare();
        try {
            // The stamp is stored before the 200 ms pause. A loader started during the pause
            // overwrites lastRequestTime, and this one then drops its response at the check below.
            long requestTime = System.currentTimeMillis();
            MapService.lastRequestTime = requestTime;
            Thread.sleep(200);
            
            params = new ArrayList();
            try{
                
                params.add(new BasicNameValuePair("apiName", "findClubAutoDealer"));
                params.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
                // When the map is both updating and cancelled, 100 pois are requested; otherwise
                // 200.
                if (travelMap.updating && travelMap.cancelled) {
                    params.add(new BasicNameValuePair("maxPOICount", "100"));
                } else {
                    params.add(new BasicNameValuePair("maxPOICount", "200"));
                }
                params.add(new BasicNameValuePair("xMax", GpsTracker.formatCoordinate(visibleBounds.getLatNorthE6())));
                params.add(new BasicNameValuePair("yMax", GpsTracker.formatCoordinate(visibleBounds.getLonWestE6())));
                params.add(new BasicNameValuePair("xMin", GpsTracker.formatCoordinate(visibleBounds.getLatSouthE6())));
                params.add(new BasicNameValuePair("yMin", GpsTracker.formatCoordinate(visibleBounds.getLonEastE6())));
                params.add(new BasicNameValuePair("latitude", GpsTracker.formatCoordinate(visibleBounds.getCenter().getLatitudeE6())));
                params.add(new BasicNameValuePair("longitude", GpsTracker.formatCoordinate(visibleBounds.getCenter().getLongitudeE6())));
                params.add(new BasicNameValuePair("sortBy", "Name"));
                params.add(new BasicNameValuePair("language", AppState.prefs.getString("languageSaved")));
                params.add(new BasicNameValuePair("categories", categories));
            }catch(Exception e){ e.printStackTrace(); }
            JSONObject response;
            JSONObject json;
            try{
                
                // On failure (no response) the bad-reception status is shown and nothing else runs.
                response = ApiClient.post(AppConfig.gatewayUrl, params);
                json = response.optJSONObject("kia_response");
            }catch(Exception e){ e.printStackTrace(); travelMap.runOnUiThread(new BadReceptionNotifier(this)); return; }
            // a newer request has started; drop this result
            if (json!=null && MapService.lastRequestTime > requestTime) {
                return;
            }
            // When both flags are set, the camera moves to the box sent back in the response. The
            // flags are reset even if parsing fails, so this happens only once.
            if (json!=null && travelMap.updating && travelMap.cancelled) {
                //move map to bounding box
                try {
                    // parseDouble throws on a missing field (empty text), so the camera is not
                    // moved.
                    double yMin = Double.parseDouble(json.optString("yMin"));
                    double xMax = Double.parseDouble(json.optString("xMax"));
                    double yMax = Double.parseDouble(json.optString("yMax"));
                    double xMin = Double.parseDouble(json.optString("xMin"));
                    
                    final BoundingBoxE6 boundingBox = new BoundingBoxE6(                  
                            xMax, yMax, xMin, yMin
                            );
                    // The map may only be moved on the main thread.
                    travelMap.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(boundingBox.getCenter().getLatitudeE6() / 1E6, boundingBox.getCenter().getLongitudeE6() / 1E6)));
                        }
                    });
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                travelMap.updating = false;
                travelMap.cancelled = false;
            }
            try{
                JSONObject poisJson = json.optJSONObject("pois");
                
                String numPois = "";
                if(response != null){
                    numPois = response.getJSONObject("kia_response").optString("count");
                }
                List items = new ArrayList();
                // Eight slots, but only the first is filled; null slots are skipped.
                JSONArray[] poiTypes = new JSONArray[8];
                if(poisJson != null && poisJson.optJSONArray("KIAD") != null ){
                    poiTypes[0] = poisJson.getJSONArray("KIAD");
                }
                
                for(JSONArray types : poiTypes){
                    if(types != null){
                        for(int i = 0; i < types.length(); i++){
                            items.add(types.getJSONObject(i));
                        }
                    }
                }
                
                pois = Collections.synchronizedList(new ArrayList());
                
                for(Object poi : items){
                    
                    // Markers must be added on the main thread, so each poi is posted as its own
                    // MarkerTask. pois is therefore still filling after this loop ends.
                    new Handler(Looper.getMainLooper()).post(new MarkerTask(this, (JSONObject) poi));
                }
                // The server "count" is used first, then the number of pois posted; -1 when the
                // count is not a number.
                try {
                    if(!numPois.equalsIgnoreCase("")){
                        poiCount = Integer.parseInt(numPois);
                    } else if(pois != null){
                        poiCount = items.size();
                    } else {
                        poiCount = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    poiCount = -1;
                }
                
                // With up to 100 counted pois, the shared list is rebuilt from the category keys
                // in the order below. With more, or an unknown count, the list and pois are
                // cleared and searching is set.
                if(poiCount <= 100 && poiCount != -1){
                    //we pulled back a reasonable number of pois to display on the map.
                    //time to parse and read the json response
                    AppState.getPlaceList().clear();
                    MapService.addKiaItems(poisJson, "LODGING");
                    MapService.addKiaItems(poisJson, "RESTAURANT");
                    MapService.addKiaItems(poisJson, "ATTRACTION");
                    MapService.addKiaItems(poisJson, "AAR");
                    MapService.addKiaItems(poisJson, "CAMPGROUND");
                    MapService.addKiaItems(poisJson, "COE");
                    MapService.addKiaItems(poisJson, "AAAOFFICE");
                    MapService.addKiaItems(poisJson, "EVCS");
                } else {
                    //too many results to show on the map.
                    travelMap.searching = true;
                    AppState.getPlaceList().clear();
                    if(pois != null){
                        pois.clear();
                    }
                }
                
            }catch(Exception e){ e.printStackTrace(); }
            // The listener is notified on the UI thread whether parsing succeeded or not.
            travelMap.runOnUiThread(new LocationSearchNotifier(this));
            
        }
        catch (NullPointerException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
            travelMap.runOnUiThread(new BadReceptionNotifier(this));
        }
        finally{
            System.gc();
        }
        
    }
}
