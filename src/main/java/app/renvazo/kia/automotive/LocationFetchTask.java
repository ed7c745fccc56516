/*
 * Worker job that polls for a current location fix and reverse-geocodes it with the Google
 * geocoding web service. It leaves the resulting JSON on the vehicle-location activity and records
 * the fix as decimal-degree strings in filterSettings.latitude and longitude. Without a fix it
 * sets json to null and tells the activity the location is unavailable. GeocodeUiUpdater is posted
 * to the UI thread at the end, also after a caught exception.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

// Waits for a location fix, then reverse-geocodes it through the Google geocoding API.
final class LocationFetchTask implements Runnable {
    final AutoRoadSideAssistanceVehicleLocation location;

    LocationFetchTask(AutoRoadSideAssistanceVehicleLocation location) {
        this.location = location;
    }

    @Override
    public final void run() {
        try {
            // Only the key placeholder is filled here. The latitude and longitude placeholders are
            // replaced once a fix exists.
            String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng={0},{1}&key={2}".replace("{2}", AppUtils.getGoogleMapsApiKey(this.location.getApplicationContext()));
            int retryCount = 0;
            // Polls at most 11 times, 500 ms apart, for roughly 5.5 seconds in all. retryCount
            // runs from 0 through 10 before the loop condition fails.
            while (retryCount <= 10 && (AppState.createDefaultCriteria() == null || AppState.createDefaultCriteria().getPoint() == null)) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                retryCount++;
            }
            // Checked again after the loop because the loop can also end by running out of
            // retries.
            if (AppState.createDefaultCriteria() == null || AppState.createDefaultCriteria().getPoint() == null) {
                this.location.json = null;
                AutoRoadSideAssistanceVehicleLocation.showLocationUnavailable(this.location);
            } else {
                url = url.replace("{0}", "" + AppUtils.microdegreesToDegrees(AppState.createDefaultCriteria().getPoint().getLatitudeE6())).replace("{1}", "" + AppUtils.microdegreesToDegrees(AppState.createDefaultCriteria().getPoint().getLongitudeE6()));
                AppState.filterSettings.latitude = "" + AppUtils.microdegreesToDegrees(AppState.createDefaultCriteria().getPoint().getLatitudeE6());
                AppState.filterSettings.longitude = "" + AppUtils.microdegreesToDegrees(AppState.createDefaultCriteria().getPoint().getLongitudeE6());
                // If getJson or anything above throws, json keeps whatever value it held before,
                // and the catch only logs.
                this.location.json = ApiClient.getJson(AppConfig.serverUrl(url));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.location.runOnUiThread(new GeocodeUiUpdater(this));
    }

}
