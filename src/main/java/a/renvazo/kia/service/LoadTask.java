package a.renvazo.kia.service;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;
import app.renvazo.kia.travel.TravelList;
import a.renvazo.kia.table.TableAdapter;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.osmdroid.util.BoundingBoxE6;

/**
 * Loads the dealers inside a box for the list screen, off the UI thread, the same way PoiLoader
 * does for the map, then hands the pois to ListUpdater, or closes the dialog with DismissTask when
 * the request fails.
 */
public final class LoadTask implements Runnable {

    /**
     * the list screen that shows the result.
     */
    final TravelList travelList;
    /**
     * the adapter that is refilled.
     */
    final TableAdapter adapter;
    /**
     * the box the dealers are looked for in.
     */
    private final BoundingBoxE6 bounds;
    /**
     * categories to show.
     */
    private final String categories;
    /**
     * the "pois" object of the answer, read by ListUpdater.
     */
    JSONObject response = null;

    public LoadTask(final TravelList list, final TableAdapter adapter, final BoundingBoxE6 bounds,
            final String categories) {
        super();
        travelList = list;
        this.adapter = adapter;
        this.bounds = bounds;
        this.categories = categories;
    }

    @Override
    public void run() {
        try {
            // The same request as PoiLoader's, with its mixed box order.
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("apiName", "findClubAutoDealer"));
            params.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
            params.add(new BasicNameValuePair("maxPOICount", "200"));
            params.add(new BasicNameValuePair("xMax", GpsTracker.formatCoordinate(bounds.getLatNorthE6())));
            params.add(new BasicNameValuePair("yMax", GpsTracker.formatCoordinate(bounds.getLonWestE6())));
            params.add(new BasicNameValuePair("xMin", GpsTracker.formatCoordinate(bounds.getLatSouthE6())));
            params.add(new BasicNameValuePair("yMin", GpsTracker.formatCoordinate(bounds.getLonEastE6())));
            params.add(new BasicNameValuePair("latitude", GpsTracker.formatCoordinate(bounds.getCenter().getLatitudeE6())));
            params.add(new BasicNameValuePair("longitude", GpsTracker.formatCoordinate(bounds.getCenter().getLongitudeE6())));
            params.add(new BasicNameValuePair("sortBy", "Name"));
            params.add(new BasicNameValuePair("language", AppState.prefs.getString("languageSaved")));
            params.add(new BasicNameValuePair("categories", categories));
            JSONObject json = ApiClient.post(AppConfig.gatewayUrl, params);
            response = json.getJSONObject("kia_response").getJSONObject("pois");
            travelList.runOnUiThread(new ListUpdater(this));
        } catch (Exception e) {
            e.printStackTrace();
            travelList.runOnUiThread(new DismissTask(this));
        }
    }
}
