/*
 * Background job that asks the gateway to cancel the current roadside request. It rebuilds the
 * activity's shared requestParams from stored preferences, posts them, and stores the reply and a
 * normalized status on the activity. It then posts RequestResultTask to the UI thread, passing
 * along whether this was a cancel.
 */
package app.renvazo.kia.automotive;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

/**
 * Sends the cancel request for the current roadside request
 */
final class RoadsideCancelRequestTask implements Runnable {

    final AutoRoadsideRequestStatus status;
    private final boolean cancelRequested;

    RoadsideCancelRequestTask(AutoRoadsideRequestStatus status, boolean cancelRequested) {
        this.status = status;
        this.cancelRequested = cancelRequested;
    }

    public final void run() {
        // This is the same list the submit task fills, so it must be replaced rather than added
        // to.
        status.requestParams = new ArrayList();
        status.requestParams.add(new BasicNameValuePair("apiName", "cancelRoadsideRequest"));
        status.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
        status.requestParams.add(new BasicNameValuePair("requesterID", "REQUESTER_ID_PLACEHOLDER"));
        status.requestParams.add(new BasicNameValuePair("deviceID", "0000000000"));
        // The submit task saves csiId to preferences after a successful submit. The cancel request
        // therefore refers to that stored request.
        status.requestParams.add(new BasicNameValuePair("csiID", AppState.prefs.getString("csiId")));
        status.requestParams.add(new BasicNameValuePair("roadsideRequest", AppState.prefs.getString("roadsideRequest")));
        status.requestParams.add(new BasicNameValuePair("sf", "1"));
        // The reply is kept on the activity so the UI-thread task can read it after this thread
        // ends.
        status.responseJson = ApiClient.post(AppConfig.gatewayUrl, status.requestParams);
        // Any status other than 0, including an empty one, becomes "-1". With no response,
        // responseJson is null and responseStatus keeps its earlier value.
        if (status.responseJson != null) {
            status.responseStatus = status.responseJson.optString("status");
            if (status.responseStatus.equalsIgnoreCase("") || Integer.parseInt(status.responseStatus) != 0) {
                status.responseStatus = "-1";
            }
        }
        // The flag is passed on so that the result handler and a retry can tell a cancel apart
        // from a submit.
        status.runOnUiThread(new RequestResultTask(this, cancelRequested));
    }

}
