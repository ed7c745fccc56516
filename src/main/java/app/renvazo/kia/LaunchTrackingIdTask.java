/*
 * Requests a tracking ID from the gateway at launch, but only when a network is reachable and
 * AppState.primaryPrefs holds no ID yet. The request parameters come from
 * AppUtils.buildRequestParams with the GET_TRACKING_ID action. The result is saved through
 * Preferences: a status of 0 stores the returned trackingID, and any other reply clears the stored
 * ID.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.org.sort.TrackingAction;
import a.renvazo.kia.route.Preferences;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Task that requests a tracking ID from the server if none is saved yet.
 */
final class LaunchTrackingIdTask implements Runnable {
    ArrayList requestItems;
    final Launch launch;
    JSONObject trackingInfo;
    /**
     * This stays null unless a request was actually sent, and the save step below checks it before
     * doing anything.
     */
    JSONObject response;

    LaunchTrackingIdTask(Launch launch) {
        this.launch = launch;
        trackingInfo = null;
        response = null;
    }

    @Override
    public final void run() {
        if (NetworkUtils.isNetworkAvailable(launch.getApplicationContext())) {
            // request for tracking id from server if none exists
            if ("".equalsIgnoreCase(AppState.primaryPrefs.getString("trackingID", ""))) {
                requestItems = AppUtils.buildRequestParams(launch.getApplicationContext(),
                        TrackingAction.GET_TRACKING_ID);
                response = ApiClient.post(AppConfig.gatewayUrl, requestItems);
            } else {
            }
        }
        // No reply means nothing is saved or cleared. That happens when offline, when an ID is
        // already stored, or when the post returns nothing, so an existing ID survives.
        if (response != null) {
            // save the tracking ID returned by the server, or clear it on failure
            if (!"".equalsIgnoreCase(response.optString("status"))
                    && response.optInt("status") == 0) {
                // Success needs a non-empty status that reads as 0. optInt gives 0 for an empty or
                // non-numeric status, so without the empty check such a reply would count as
                // success.
                Preferences.putString("trackingID",
                        response.optString("trackingID"));
            } else {
                Preferences.putString("trackingID", "");
                if (("".equalsIgnoreCase(response.optString("status"))
                        || response.optInt("status") != 403)
                        && ("".equalsIgnoreCase(response.optString("status"))
                        || response.optInt("status") != 408)
                        && !"".equalsIgnoreCase(response.optString("status"))) {
                    response.optInt("status");
                }
            }
        }
    }
}
