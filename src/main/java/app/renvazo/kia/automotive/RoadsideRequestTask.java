/*
 * Builds the roadside assistance request from saved preferences, the current filterSettings and
 * the last known location, posts it to the gateway and sorts out the reply. A reply counts as a
 * success only when its status parses to 0 and its info object carries a non-empty csiId; the case
 * fields are then copied into filterSettings and preferences, and a new upload queue is started
 * with problemResult as its listener. The parameter list, response status and response JSON are
 * written straight into problemResult fields, which resultRunnable reads once it runs on the UI
 * thread.
 */
package app.renvazo.kia.automotive;

import android.os.Looper;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.UploadQueue;

/**
 * Background job that posts the roadside request and stores the returned case details. Every exit
 * ends by running resultRunnable on the UI thread, with responseJson null unless a csiId came
 * back.
 */
final class RoadsideRequestTask implements Runnable {

	final AutoRoadSideAssistanceProblemResult problemResult;

	RoadsideRequestTask(AutoRoadSideAssistanceProblemResult autoRoadSideAssistanceProblemResult) {
		problemResult = autoRoadSideAssistanceProblemResult;
	}

	@Override
	public final void run() {
		// Looper.prepare throws if the thread already has a looper, so run must be given a thread
		// of its own each time.
		Looper.prepare();

		JSONObject response;
		double longitude = 0;
		double latitude = 0;
		// Coordinates default to 0, but the flag, not the zeros, decides whether latitude and
		// longitude are sent; without lastLocation both are left out.
		boolean isLocationAvailable = false;
		if (AppState.lastLocation != null) {
			longitude = AppState.lastLocation.getLongitude();
			latitude = AppState.lastLocation.getLatitude();
			isLocationAvailable = true;
		}

		// A fresh list each run keeps parameters from an earlier request out of this one.
		problemResult.requestParams = new ArrayList<>();
		problemResult.requestParams.add(new BasicNameValuePair("apiName", "requestRoadsideAssistance"));
		problemResult.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
		problemResult.requestParams.add(new BasicNameValuePair("requesterID", "CAA-OEM"));
		problemResult.requestParams.add(new BasicNameValuePair("requestTimeout", "10"));
		problemResult.requestParams.add(new BasicNameValuePair("memberVIN", AppState.getSavedVinNum()));
		problemResult.requestParams.add(new BasicNameValuePair("deviceID", "DEVICE_ID_PLACEHOLDER"));
		problemResult.requestParams.add(new BasicNameValuePair("callbackNumber", AppState.filterSettings.callbackNumber));
		problemResult.requestParams.add(new BasicNameValuePair("callbackType", "N"));

		// When the tempName preference is set, the temporary names are sent instead of the saved
		// profile names.
		if (AppState.prefs.getBoolean("tempName")) {
			problemResult.requestParams.add(new BasicNameValuePair("firstName", AppState.prefs.getString("firstNameTemp")));
			problemResult.requestParams.add(new BasicNameValuePair("lastName", AppState.prefs.getString("lastNameTemp")));
		} else {
			problemResult.requestParams.add(new BasicNameValuePair("firstName", AppState.prefs.getString("firstName")));
			problemResult.requestParams.add(new BasicNameValuePair("lastName", AppState.prefs.getString("lastName")));
		}

		problemResult.requestParams.add(new BasicNameValuePair("odometerReading", AppState.filterSettings.odometer));
		if (isLocationAvailable) {
			// Locale.US forces a dot as decimal mark and %.6f pads or rounds to six places, so
			// 43.65 becomes "43.650000".
			problemResult.requestParams.add(new BasicNameValuePair("latitude", String.format(java.util.Locale.US, "%.6f", latitude)));
			problemResult.requestParams.add(new BasicNameValuePair("longitude", String.format(java.util.Locale.US, "%.6f", longitude)));
		}
		problemResult.requestParams.add(new BasicNameValuePair("highway", AppState.filterSettings.highway));
		problemResult.requestParams.add(new BasicNameValuePair("crossStreet", AppState.filterSettings.crossStreet));
		problemResult.requestParams.add(new BasicNameValuePair("streetNumber", AppState.filterSettings.streetNumber));
		problemResult.requestParams.add(new BasicNameValuePair("streetName", AppState.filterSettings.streetName));
		problemResult.requestParams.add(new BasicNameValuePair("city", AppState.filterSettings.city));
		problemResult.requestParams.add(new BasicNameValuePair("stateCode", AppState.filterSettings.stateCode));
		problemResult.requestParams.add(new BasicNameValuePair("postalCode", AppState.filterSettings.postalCode));
		problemResult.requestParams.add(new BasicNameValuePair("breakdownLocationType",
				AppState.filterSettings.breakdownLocationType));
		problemResult.requestParams.add(new BasicNameValuePair("breakdownLandmark", AppState.filterSettings.breakdownLandmark));
		problemResult.requestParams.add(new BasicNameValuePair("make", AppState.getSavedVehicleMake()));
		problemResult.requestParams.add(new BasicNameValuePair("model", AppState.getSavedVehicleModel()));
		problemResult.requestParams.add(new BasicNameValuePair("color", AppState.getSavedVehicleColor()));
		problemResult.requestParams.add(new BasicNameValuePair("year", AppState.getSavedVehicleYear()));
		problemResult.requestParams.add(new BasicNameValuePair("tCode", AppState.filterSettings.tCode));
		problemResult.requestParams.add(new BasicNameValuePair("paceSetter", AppState.filterSettings.paceSetter));
		// clubCode is the club value saved by WarrantyResultRunnable from the warranty check
		// reply.
		problemResult.requestParams.add(new BasicNameValuePair("clientCode", AppState.prefs.getString("clubCode")));

		// Passenger count and comments are only sent when roadsideTowInformationFlag is set.
		if (AppState.filterSettings.roadsideTowInformationFlag) {
			problemResult.requestParams.add(new BasicNameValuePair("passengerCount", AppState.filterSettings.passengerCount));
			problemResult.requestParams.add(new BasicNameValuePair("requestComments", AppState.filterSettings.requestComments));
		}

		problemResult.requestParams.add(new BasicNameValuePair("sf", "1"));

		response = ApiClient.post(AppConfig.gatewayUrl, problemResult.requestParams);

		// A null reply is turned into an empty status so the check below treats it as a failure.
		if (response != null) {
			problemResult.responseStatus = response.optString("status");
		} else {
			problemResult.responseJson = null;
			problemResult.responseStatus = "";
		}

		// The empty test comes first, so parseInt never sees ""; a status of "0" goes on, while
		// "3" exits here.
		if (problemResult.responseStatus.equalsIgnoreCase("") || Integer.parseInt(problemResult.responseStatus) != 0) {
			problemResult.responseJson = null;
			problemResult.runOnUiThread(problemResult.resultRunnable);
			return;
		}

		// info may be absent or lack csiId; either way the request is treated as failed and
		// responseJson is cleared.
		problemResult.responseJson = response.optJSONObject("info");
		if (problemResult.responseJson == null
				|| problemResult.responseJson.optString("csiId").equalsIgnoreCase("")) {
			problemResult.responseJson = null;
			problemResult.runOnUiThread(problemResult.resultRunnable);
			return;
		}

		// csiId and roadsideRequest go to both filterSettings and preferences; the request URL and
		// requester id are kept only in filterSettings, the latter matching the requesterID sent
		// above.
		AppState.filterSettings.csid = problemResult.responseJson.optString("csiId");
		AppState.filterSettings.roadsideRequest = problemResult.responseJson
				.optString("roadsideRequest");
		AppState.filterSettings.requestUrl = problemResult.responseJson
				.optString("raodside_request_url");
		AppState.filterSettings.requesterId = "CAA-OEM";
		AppState.prefs.putString("csiId", AppState.filterSettings.csid);
		AppState.prefs.putString("roadsideRequest", AppState.filterSettings.roadsideRequest);

		// Upload progress counters are zeroed before the new queue starts so progress from an
		// earlier case does not carry over.
		AppState.uploadPercent = 0;
		AppState.uploadTotalBytes = 0;
		AppState.uploadSentBytes = 0;

		// The photos follow the request, sent by a new queue under its roadsideRequest.
		UploadQueue.instance = null;
		// The listener is set before sendNextFile, so the queue already holds problemResult when
		// the first file is sent.
		UploadQueue.getInstance().listener = problemResult;
		UploadQueue.instance.sendNextFile();

		// resultRunnable is posted as soon as sendNextFile returns.
		problemResult.runOnUiThread(problemResult.resultRunnable);
	}
}
