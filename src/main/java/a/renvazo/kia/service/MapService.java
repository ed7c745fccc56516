/*
 * Static helpers for Google Maps web requests, their JSON replies and the shared place list.
 * getDirections and geocodeAddress fill a URL template by plain string replacement and append a
 * language parameter. They fetch JSON through ApiClient at the address AppConfig.serverUrl gives
 * and pass it to a private parser that builds a Route or a list of Place objects; failures at any
 * step come back as null rather than as exceptions. addKiaItems turns a JSON array under a given
 * key into Places appended to AppState's place list, and showMessageDialog shows a one-button
 * alert.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;

/**
 * This class supplies methods that can be called to manage the following on Kia maps.
 * network access, directions, geo-coding, Json parsing.
 * @category map.
 */
public final class MapService {
    /**
     * DecimalFormat with result to 6 decimal places 
     */
    public static final NumberFormat deciformat;
    
    /**
     * Requests a route between two coordinates from the Google Directions API.
     */
    public static Route getDirections(Context appContext, String lat1, String lng1, String lat2, String lng2){
        // Placeholders {0} to {3} take origin latitude, origin longitude, destination latitude and
        // destination longitude; {4} takes the API key.
        String uri_co = "https://maps.googleapis.com/maps/api/directions/json?origin={0},{1}&destination={2},{3}&sensor=false&units=metric&key={4}";
        String language = appContext.getResources().getConfiguration().locale.toString();
        // The whole locale string must equal "fr": a locale such as fr_FR or fr_CA gets English,
        // because toString includes the country.
        if(language.equals("fr"))
            uri_co = uri_co + "&language=fr";
        else
            uri_co = uri_co + "&language=en";
        Route route = null;
        // replace swaps every literal occurrence and does no encoding, so the coordinate strings
        // are inserted exactly as passed.
        uri_co = uri_co.replace("{0}",lat1);
        uri_co = uri_co.replace("{1}",lng1);
        uri_co = uri_co.replace("{2}",lat2);
        uri_co = uri_co.replace("{3}",lng2);
        uri_co = uri_co.replace("{4}", AppUtils.getGoogleMapsApiKey(appContext.getApplicationContext()));
        
        try{
            // A thrown fetch or parse error returns null, and parseDirections also returns null
            // for many malformed replies, so callers must check for null.
            JSONObject json = ApiClient.getJson(AppConfig.serverUrl(uri_co));
            route = parseDirections(json);
        }catch(Exception e){ e.printStackTrace(); return null; }
        return route;
    }
    /**
     * new BigDecimal(d) takes the exact binary value, then rounds half-up at six decimals:
     * 48.8566139 becomes 48.856614, matching the microdegree precision BoundingBoxE6 stores.
     */
    private static double roundTo6(double d) {
        return new BigDecimal(d).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Only the first route and its first leg are read. The result is null when json is null, when
     * there are no routes, legs or steps, when the leg lacks distance, duration, start or end,
     * when a step lacks start_location, or when any field access throws.
     */
    private static Route parseDirections(JSONObject json){
        Route route = new Route();
        try{
            
            if (json == null) { return null;}
            final JSONArray routes = json.optJSONArray("routes");
            if (routes.length() <= 0){ return null;}
            JSONObject jObject = routes.optJSONObject(0);
            JSONObject geometry = jObject.optJSONObject("overview_polyline");  
            route.overviewPolyline = geometry.optString("points");
            geometry = jObject.optJSONObject("bounds"); 
            final LatLng southwest = new LatLng(geometry.optJSONObject("southwest").optDouble("lat"), geometry.optJSONObject("southwest").optDouble("lng"));
            final LatLng northeast = new LatLng(geometry.optJSONObject("northeast").optDouble("lat"), geometry.optJSONObject("northeast").optDouble("lng"));
      
            BoundingBoxE6 boundingBox = new BoundingBoxE6(roundTo6(northeast.latitude), roundTo6(northeast.longitude), roundTo6(southwest.latitude), roundTo6(southwest.longitude)); // north, east, south, west
            route.boundingBox = boundingBox;
            JSONArray legs = jObject.optJSONArray("legs");
            
           JSONObject dest;
           JSONObject distance;
           JSONObject duration;
           JSONObject start;
           JSONObject end;
           
                if (legs == null || legs.length() <=0) { return null;}
                dest   = legs.optJSONObject(0);
                distance = dest.optJSONObject("distance");
                duration = dest.optJSONObject("duration");
                start  = dest.optJSONObject("start_location");
                end    = dest.optJSONObject("end_location");
  
                if (distance==null || duration==null || start==null || end==null) { return null; }
                // The first waypoint is fixed at 0,0 ahead of the step start points, so waypoints
                // holds one more entry than there are steps: 3 steps give 4 waypoints.
                double[] coords = new double[2];
                coords[0] = 0;
                coords[1] = 0;
                route.waypoints.add(coords);
                route.label = "Kilometer";
                // Meters become kilometers as text: a value of 12345 gives "12.345", and a missing
                // value gives optDouble's NaN, so "NaN".
                route.summary = String.valueOf(distance.optDouble("value") / 1000);
                
                // The leg duration in seconds, as text.
                route.duration = duration.optString("value");
                
                JSONArray steps = legs.getJSONObject(0).getJSONArray("steps");
                JSONObject point;          
                if (steps.length() <=0) { return null; }
                
                for (int i=0 ; i < steps.length() ; i++) {
                    point = steps.getJSONObject(i);
                    distance = point.optJSONObject("distance");
                    end = point.optJSONObject("end_location");
                    start = point.optJSONObject("start_location");
                    JSONObject geometry1 = point.optJSONObject("polyline");  
                    String txt = point.optString("html_instructions");
                    try{
                        // The instruction is URL-decoded as ISO-8859-1, then its HTML is stripped.
                        // A step that fails here is left out of segments only, so segments can be
                        // shorter than stepPolylines and distances.
                        String txt2 = Html.fromHtml(URLDecoder.decode(txt, "ISO-8859-1")).toString();
                        route.segments.add(txt2);
                    }catch(Exception e){ e.printStackTrace(); }
                    // A step without a start location rejects the whole route, not just the step;
                    // by then its instruction has already been added to segments.
                    if (start==null) { return null; }
                    coords = new double[2];
                    coords[0] = start.getDouble("lat");
                    coords[1] = start.getDouble("lng");
                    
                    route.waypoints.add(coords);
                    // stepPolylines and distances get exactly one entry per step; a step with no
                    // polyline or distance object throws, and the route becomes null.
                    route.stepPolylines.add(geometry1.optString("points"));
                   
                    route.distances.add(String.valueOf(distance.optDouble("value") / 1000));
                }
                // Both endpoints are new empty Places; nothing here copies the leg's start or end
                // into them.
                route.fromPoint = new Place();
                route.toPoint = new Place();

                
        }catch(Exception e){ e.printStackTrace(); return null; }
        return route;
    }
    /**
     * Returns null when the reply status is not OK in any letter case (for example ZERO_RESULTS),
     * when parsing fails, or when the fetch throws; a null reply fails at optString and is caught
     * the same way.
     */
    public static ArrayList geocodeAddress(Context appContext, String address){
        String uri_co = "https://maps.googleapis.com/maps/api/geocode/json?address={0}&key={1}";
        String language = appContext.getResources().getConfiguration().locale.toString();
        
        if(language.equals("fr"))
            uri_co = uri_co + "&language=fr";
        else
            uri_co = uri_co + "&language=en";
        ArrayList points = new ArrayList();
        String encodedAddress = NetworkUtils.encode(address);
        uri_co = uri_co.replace("{0}",encodedAddress);
        uri_co = uri_co.replace("{1}",AppUtils.getGoogleMapsApiKey(appContext.getApplicationContext()));
        try{
            JSONObject json = ApiClient.getJson(AppConfig.serverUrl(uri_co));
            
            String status = json.optString("status");
            if(status.equalsIgnoreCase("OK")){
                JSONArray rows = json.optJSONArray("results");
                points = parseGeocodeResults(rows);
            } else {
                points = null;
            }
        }catch(Exception e){ e.printStackTrace(); return null; }
        return points;
    }
    /**
     * Null or empty results give null, not an empty list. The one-result branch does the same
     * per-row work as the loop: each Place gets the formatted address, the location point and,
     * when present, the bounds. A row missing geometry or location throws, and the whole list is
     * dropped as null.
     */
    private static ArrayList parseGeocodeResults(JSONArray results){
        ArrayList points = new ArrayList();
        if(!(results != null && results.length() > 0))
            return null;
        try{
            if(results.length() == 1){
                Place point = new Place();
                JSONObject row = results.optJSONObject(0);
                JSONObject geometry = row.optJSONObject("geometry"); 
                JSONObject bounds = geometry.optJSONObject("bounds");
                JSONObject loc = geometry.optJSONObject("location");
                point.name = row.optString("formatted_address");
                point.setPoint( 
                        new GeoPoint(
                                loc.optDouble("lat"),
                                loc.optDouble("lng")));
                if(bounds != null){
                    final LatLng southwest = 
                            new LatLng(
                                    bounds.optJSONObject("southwest").optDouble("lat"), 
                                    bounds.optJSONObject("southwest").optDouble("lng"));
                    final LatLng northeast = 
                            new LatLng(
                                    bounds.optJSONObject("northeast").optDouble("lat"), 
                                    bounds.optJSONObject("northeast").optDouble("lng"));
                    // Unlike the route bounds, these coordinates are passed to BoundingBoxE6
                    // without rounding to six decimals.
                    BoundingBoxE6 boundingBox = new BoundingBoxE6(northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude); // north, east, south, west
                    point.setBounds(boundingBox); 
                }
                points.add(point);
            }else{
                for(int i = 0; i < results.length(); i++){
                    Place point = new Place();
                    JSONObject row = results.optJSONObject(i);
                    JSONObject geometry = row.optJSONObject("geometry");
                    JSONObject bounds = geometry.optJSONObject("bounds");
                    JSONObject loc = geometry.optJSONObject("location");
                    point.name = row.optString("formatted_address");
                    point.setPoint( 
                            new GeoPoint(
                                    loc.optDouble("lat"),
                                    loc.optDouble("lng")));
                    if(bounds != null){
                        final LatLng southwest = 
                                new LatLng(
                                        bounds.optJSONObject("southwest").optDouble("lat"), 
                                        bounds.optJSONObject("southwest").optDouble("lng"));
                        final LatLng northeast = 
                                new LatLng(
                                        bounds.optJSONObject("northeast").optDouble("lat"), 
                                        bounds.optJSONObject("northeast").optDouble("lng"));
                        BoundingBoxE6 boundingBox = new BoundingBoxE6(northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude); // north, east, south, west
                        point.setBounds(boundingBox); 
                    }
                    points.add(point);
                }
            }
                
        }catch(Exception e){ e.printStackTrace(); return null; }
        return points;
    }
    
    /**
     * Parses the items stored under the given key and adds them to the shared vehicle list.
     * @param json
     * @param jsonType
     * @throws JSONException
     */
    public static void addKiaItems(JSONObject json, String jsonType) throws JSONException{
      // optJSONArray gives null when the key is missing or is not an array, so the shared list is
      // left unchanged; a null json itself throws NullPointerException to the caller.
      if(json.optJSONArray(jsonType) !=null){
         JSONArray items = json.getJSONArray(jsonType);        
            if(items !=null){
                for(int i=0 ; i< items.length(); i++){
                    Place place =  PlaceJsonParser.parsePlace(items.getJSONObject(i));
                    // Places are appended without clearing, so callers such as ListUpdater clear
                    // AppState's place list first to avoid duplicates.
                    AppState.getPlaceList().add(place);
                }
        }
     }
    }
    //info message dialog
        public static void showMessageDialog(String title, String message, Activity activity, String buttonText){
        try{
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(18);
        messageView.setPadding(10, 0, 10, 10);
        builder.setView(messageView);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
       
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(0, 10, 0, 10);
        builder.setCustomTitle(titleView);
        builder.setPositiveButton(buttonText, new DismissClickListener());
        builder.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * PoiLoader stores the start time of each request here; a loader whose own start time is older
     * when its reply arrives drops that reply, so only the newest request updates the map.
     */
    public static long lastRequestTime = 0;
    
   static {
        // The pattern gives at least two integer digits and exactly six decimals: 5.1 formats as
        // "05.100000".
        deciformat = new DecimalFormat("#00.000000");
    }
}
