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
    private final boolean showDialog;

    RoadsideCancelRequestTask(AutoRoadsideRequestStatus status, boolean showDialog) {
        this.status = status;
        this.showDialog = showDialog;
    }

    /**
     * Posts a cancel for the csiId saved in prefs by the submit task, then passes the result to
     * RequestResultTask on the UI thread.
     */
    public final void run() {
        String logistics = (new StringBuilder()).append("*__ roadsideDTO csid before cancel is ").append(AppState.prefs.getString("csiId")).toString();
        status.pendingItems = new ArrayList();
        status.pendingItems.add(new BasicNameValuePair("apiName", "cancelRoadsideRequest"));
        status.pendingItems.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
        status.pendingItems.add(new BasicNameValuePair("requesterID", "REQUESTER_ID_PLACEHOLDER"));
        status.pendingItems.add(new BasicNameValuePair("deviceID", "0000000000"));
        status.pendingItems.add(new BasicNameValuePair("csiID", AppState.prefs.getString("csiId")));
        status.pendingItems.add(new BasicNameValuePair("roadsideRequest", AppState.prefs.getString("roadsideRequest")));
        status.pendingItems.add(new BasicNameValuePair("sf", "1"));
        status.responseJson = ApiClient.post(AppConfig.gatewayUrl, status.pendingItems);
        // Any status other than 0, including an empty one, becomes "-1". With no response,
        // responseJson is null and requestId keeps its earlier value.
        if (status.responseJson != null) {
            status.requestId = status.responseJson.optString("status");
            if (status.requestId.equalsIgnoreCase("") || Integer.parseInt(status.requestId) != 0) {
                status.requestId = "-1";
            }
        }
        status.runOnUiThread(new RequestResultTask(this, showDialog));
    }

}
