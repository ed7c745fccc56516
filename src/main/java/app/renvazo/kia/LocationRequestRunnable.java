/*
 * Runs on a worker thread started by RegistrationContinue.sendLocationRequest and sends a location
 * report to the gateway. It copies the last known fix into the screen's fields, rebuilds
 * requestParams for the sendLocationTSP call, posts them and records the outcome in responseJson.
 * It then posts the screen's locationRunnable to the UI thread, which reads responseJson, so
 * responseJson must be set before that post.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;
import a.renvazo.kia.route.Preferences;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class LocationRequestRunnable implements Runnable {

    final RegistrationContinue screen;

    LocationRequestRunnable(RegistrationContinue screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Each request gets a new Thread, so this runs once per thread and never hits the
        // exception a second call on one thread would raise.
        Looper.prepare();

        GpsTracker.fetchLastKnownLocation(screen.getApplicationContext());

        // With no known fix the previous values stay, which on a new screen are 0.0 and 0.
        if (AppState.lastLocation != null) {
            screen.longitude = AppState.lastLocation.getLongitude();
            screen.latitude = AppState.lastLocation.getLatitude();
            // The int casts drop the fraction: a bearing of 271.9 degrees is sent as 271.
            screen.bearing = (int) AppState.lastLocation.getBearing();
            screen.speed = (int) AppState.lastLocation.getSpeed();
            screen.accuracy = (int) AppState.lastLocation.getAccuracy();
        }

        // fixTime is when this request is built, not when the fix was taken, written in UTC with a
        // literal Z suffix.
        SimpleDateFormat fixTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        fixTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String fixTime = fixTimeFormat.format(new Date());
        // A new list each run, so no parameter from an earlier request is resent.
        screen.requestParams = new ArrayList();

        screen.requestParams.add(new BasicNameValuePair("apiName", "sendLocationTSP"));
        screen.requestParams.add(new BasicNameValuePair("trackingID", Preferences.getString("trackingID")));
        screen.requestParams.add(new BasicNameValuePair("deviceID", AppState.filterSettings.callbackNumber));
        // Always a period separator, whatever the device language: 43.6532 is sent as "43.653200".
        screen.requestParams.add(new BasicNameValuePair("latitude", String.format(java.util.Locale.US, "%.6f", screen.latitude)));
        screen.requestParams.add(new BasicNameValuePair("longitude", String.format(java.util.Locale.US, "%.6f", screen.longitude)));
        screen.requestParams.add(new BasicNameValuePair("direction", Integer.toString(screen.bearing)));
        screen.requestParams.add(new BasicNameValuePair("velocity", Integer.toString(screen.speed)));
        screen.requestParams.add(new BasicNameValuePair("fixTime", fixTime));
        screen.requestParams.add(new BasicNameValuePair("precision", Integer.toString(screen.accuracy)));
        screen.requestParams.add(new BasicNameValuePair("programName", "CAACARSApp"));
        screen.requestParams.add(new BasicNameValuePair("club", "272"));
        screen.requestParams.add(new BasicNameValuePair("sf", "1"));
        JSONObject response = ApiClient.post(AppConfig.gatewayUrl, screen.requestParams);


        if (response != null) {
            // optString gives an empty string when status is missing, and that check keeps
            // optInt's default of 0 from counting as success.
            if (!"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 0) {
                // VinValidationRunnable only tests responseJson against null, so an empty object
                // is enough to mean success.
                screen.responseJson = new JSONObject();
            } else if (!"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 403
                    || !"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 404
                    || !"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 408
                    || !"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 500) {
                // Any status other than 0, 403, 404, 408 or 500 matches no branch and leaves
                // responseJson as it was.
                screen.responseJson = null;
            }
        } else {
            screen.responseJson = null;
        }

        screen.runOnUiThread(screen.locationRunnable);
    }
}
