/*
 * Background job that submits a roadside assistance request to the gateway and reports the outcome
 * to the UI thread. It collects member, vehicle, location and address fields from AppState into
 * the activity's shared requestParams and posts them. It then stores either a validated info
 * object or null in responseJson, along with the status string. Finally it posts the activity's
 * statusRunnable on the UI thread, which reads those fields.
 */
package app.renvazo.kia.automotive;

import android.os.Looper;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

/**
 * Sends the roadside request to the gateway
 */
final class RoadsideSubmitRequestTask implements Runnable {

    final AutoRoadsideRequestStatus status;

    RoadsideSubmitRequestTask(AutoRoadsideRequestStatus status) {
        this.status = status;
    }

    public final void run() {
        // These defaults only matter when no last location is known, and then the coordinates are
        // left out entirely.
        boolean hasLocation = false;
        double longitude = 0.0D;
        double latitude = 0.0D;

        // Looper.prepare throws if the thread already has a Looper, so each run needs a fresh
        // thread.
        Looper.prepare();

        if (AppState.lastLocation != null) {
            hasLocation = true;
            longitude = AppState.lastLocation.getLongitude();
            latitude = AppState.lastLocation.getLatitude();
        }

        // A new list replaces any fields left by an earlier submit or cancel, since both tasks
        // share requestParams.
        status.requestParams = new ArrayList();
        status.requestParams.add(new BasicNameValuePair("apiName", "requestRoadsideAssistance"));
        status.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
        status.requestParams.add(new BasicNameValuePair("requesterID", "REQUESTER_ID_PLACEHOLDER"));
        status.requestParams.add(new BasicNameValuePair("requestTimeout", "10"));
        status.requestParams.add(new BasicNameValuePair("memberVIN", AppState.getSavedVinNum()));
        status.requestParams.add(new BasicNameValuePair("deviceID", "0000000000"));
        status.requestParams.add(new BasicNameValuePair("callbackNumber", AppState.filterSettings.callbackNumber));
        status.requestParams.add(new BasicNameValuePair("callbackType", "N"));

        // When the tempName preference is set, the temporary first and last names are sent in
        // place of the saved ones.
        if (AppState.prefs.getBoolean("tempName")) {
            status.requestParams.add(new BasicNameValuePair("firstName", AppState.prefs.getString("firstNameTemp")));
            status.requestParams.add(new BasicNameValuePair("lastName", AppState.prefs.getString("lastNameTemp")));
        } else {
            status.requestParams.add(new BasicNameValuePair("firstName", AppState.prefs.getString("firstName")));
            status.requestParams.add(new BasicNameValuePair("lastName", AppState.prefs.getString("lastName")));
        }

        status.requestParams.add(new BasicNameValuePair("odometerReading", AppState.filterSettings.odometer));
        if (hasLocation) {
            // Locale.US keeps a dot as the decimal separator, and six places are kept; for
            // example, 37.4219983 is sent as "37.421998".
            status.requestParams.add(new BasicNameValuePair("latitude", String.format(java.util.Locale.US, "%.6f", latitude)));
            status.requestParams.add(new BasicNameValuePair("longitude", String.format(java.util.Locale.US, "%.6f", longitude)));
        }

        status.requestParams.add(new BasicNameValuePair("highway", AppState.filterSettings.highway));
        status.requestParams.add(new BasicNameValuePair("crossStreet", AppState.filterSettings.crossStreet));
        status.requestParams.add(new BasicNameValuePair("streetNumber", AppState.filterSettings.streetNumber));
        status.requestParams.add(new BasicNameValuePair("streetName", AppState.filterSettings.streetName));
        status.requestParams.add(new BasicNameValuePair("city", AppState.filterSettings.city));
        status.requestParams.add(new BasicNameValuePair("stateCode", AppState.filterSettings.stateCode));
        status.requestParams.add(new BasicNameValuePair("postalCode", AppState.filterSettings.postalCode));
        status.requestParams.add(new BasicNameValuePair("breakdownLocationType", AppState.filterSettings.breakdownLocationType));
        status.requestParams.add(new BasicNameValuePair("breakdownLandmark", AppState.filterSettings.breakdownLandmark));
        status.requestParams.add(new BasicNameValuePair("make", AppState.getSavedVehicleMake()));
        status.requestParams.add(new BasicNameValuePair("model", AppState.getSavedVehicleModel()));
        status.requestParams.add(new BasicNameValuePair("color", AppState.getSavedVehicleColor()));
        status.requestParams.add(new BasicNameValuePair("year", AppState.getSavedVehicleYear()));
        status.requestParams.add(new BasicNameValuePair("tCode", AppState.filterSettings.tCode));
        status.requestParams.add(new BasicNameValuePair("paceSetter", AppState.filterSettings.paceSetter));
        status.requestParams.add(new BasicNameValuePair("clientCode", AppState.prefs.getString("clubCode")));
        // The passenger count and comments are sent only when tow information was collected.
        if (AppState.filterSettings.roadsideTowInformationFlag) {
            status.requestParams.add(new BasicNameValuePair("passengerCount", AppState.filterSettings.passengerCount));
            status.requestParams.add(new BasicNameValuePair("requestComments", AppState.filterSettings.requestComments));
        }

        JSONObject response = ApiClient.post(AppConfig.gatewayUrl, status.requestParams);
        // With no response, responseStatus is cleared, so no earlier run's status is read as this one's.
        if (response != null) {
            status.responseStatus = response.optString("status");
        } else {
            status.responseJson = null;
            status.responseStatus = "";
        }

        boolean failed = false;
        // A request fails when there is no reply, an empty status, or any nonzero number; for
        // example, a status of "601" fails and leaves that code for the UI to show.
        if (response == null || status.responseStatus.equalsIgnoreCase("") || Integer.parseInt(status.responseStatus) != 0) {
            failed = true;
        }

        // A null responseJson is the only failure signal the status update task checks.
        if (failed) {
            status.responseJson = null;
        } else {
            status.responseJson = response.optJSONObject("info");
            // Even with status 0, a missing info object or an empty csiId counts as a failure.
            // responseStatus stays "0", so the UI shows the generic error.
            if (status.responseJson == null || status.responseJson.optString("csiId").equalsIgnoreCase("")) {
                status.responseJson = null;
            } else {
                AppState.filterSettings.csid = status.responseJson.optString("csiId");
                AppState.filterSettings.requestUrl = status.responseJson.optString("raodside_request_url");
                AppState.filterSettings.requesterId = "REQUESTER_ID_PLACEHOLDER";
                // The csiId is saved to preferences so that a later cancel task can send it as
                // csiID.
                AppState.prefs.putString("csiId", AppState.filterSettings.csid);
            }
        }

        // The UI is updated only after responseJson and responseStatus are final.
        status.runOnUiThread(status.statusRunnable);
    }
}
