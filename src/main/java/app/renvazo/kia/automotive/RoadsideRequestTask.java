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
 * ends by running onSuccessRunnable on the UI thread, with responseJson null unless a csiId came
 * back.
 */
final class RoadsideRequestTask implements Runnable {

	final AutoRoadSideAssistanceProblemResult problemResult;

	RoadsideRequestTask(AutoRoadSideAssistanceProblemResult autoRoadSideAssistanceProblemResult) {
		problemResult = autoRoadSideAssistanceProblemResult;
	}

	@Override
	public final void run() {
		// Looper.prepare throws if the thread already has a Looper, so this task must run on a
		// fresh worker thread and never on the UI thread.
		Looper.prepare();

		JSONObject response;
		double longitude = 0;
		double latitude = 0;
		boolean isLocationAvailable = false;
		// Location is optional. Without a last known fix, the latitude and longitude parameters
		// are left out entirely rather than sent as 0.
		if (AppState.lastLocation != null) {
			longitude = AppState.lastLocation.getLongitude();
			latitude = AppState.lastLocation.getLatitude();
			isLocationAvailable = true;
		}

		// A new list on each run, so parameters from an earlier request are never sent again.
		problemResult.items = new ArrayList<>();
		problemResult.items.add(new BasicNameValuePair("apiName", "requestRoadsideAssistance"));
		problemResult.items.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
		problemResult.items.add(new BasicNameValuePair("requesterID", "CAA-OEM"));
		problemResult.items.add(new BasicNameValuePair("requestTimeout", "10"));
		problemResult.items.add(new BasicNameValuePair("memberVIN", AppState.getSavedVinNum()));
		problemResult.items.add(new BasicNameValuePair("deviceID", "DEVICE_ID_PLACEHOLDER"));
		problemResult.items.add(new BasicNameValuePair("callbackNumber", AppState.filterSettings.callbackNumber));
		problemResult.items.add(new BasicNameValuePair("callbackType", "N"));

		// When the tempName preference is set, the temporary names are sent instead of the saved
		// profile names.
		if (AppState.prefs.getBoolean("tempName")) {
			problemResult.items.add(new BasicNameValuePair("firstName", AppState.prefs.getString("firstNameTemp")));
			problemResult.items.add(new BasicNameValuePair("lastName", AppState.prefs.getString("lastNameTemp")));
		} else {
			problemResult.items.add(new BasicNameValuePair("firstName", AppState.prefs.getString("firstName")));
			problemResult.items.add(new BasicNameValuePair("lastName", AppState.prefs.getString("lastName")));
		}

		problemResult.items.add(new BasicNameValuePair("odometerReading", AppState.filterSettings.odometer));
		if (isLocationAvailable) {
			// Six decimal places, e.g. 43.6532 is sent as 43.653200.
			problemResult.items.add(new BasicNameValuePair("latitude", String.format(java.util.Locale.US, "%.6f", latitude)));
			problemResult.items.add(new BasicNameValuePair("longitude", String.format(java.util.Locale.US, "%.6f", longitude)));
		}
		problemResult.items.add(new BasicNameValuePair("highway", AppState.filterSettings.highway));
		problemResult.items.add(new BasicNameValuePair("crossStreet", AppState.filterSettings.crossStreet));
		problemResult.items.add(new BasicNameValuePair("streetNumber", AppState.filterSettings.streetNumber));
		problemResult.items.add(new BasicNameValuePair("streetName", AppState.filterSettings.streetName));
		problemResult.items.add(new BasicNameValuePair("city", AppState.filterSettings.city));
		problemResult.items.add(new BasicNameValuePair("stateCode", AppState.filterSettings.stateCode));
		problemResult.items.add(new BasicNameValuePair("postalCode", AppState.filterSettings.postalCode));
		problemResult.items.add(new BasicNameValuePair("breakdownLocationType",
				AppState.filterSettings.breakdownLocationType));
		problemResult.items.add(new BasicNameValuePair("breakdownLandmark", AppState.filterSettings.breakdownLandmark));
		problemResult.items.add(new BasicNameValuePair("make", AppState.getSavedVehicleMake()));
		problemResult.items.add(new BasicNameValuePair("model", AppState.getSavedVehicleModel()));
		problemResult.items.add(new BasicNameValuePair("color", AppState.getSavedVehicleColor()));
		problemResult.items.add(new BasicNameValuePair("year", AppState.getSavedVehicleYear()));
		problemResult.items.add(new BasicNameValuePair("tCode", AppState.filterSettings.tCode));
		problemResult.items.add(new BasicNameValuePair("paceSetter", AppState.filterSettings.paceSetter));
		problemResult.items.add(new BasicNameValuePair("clientCode", AppState.prefs.getString("clubCode")));

		// Passenger count and comments are only sent when roadsideTowInformationFlag is set.
		if (AppState.filterSettings.roadsideTowInformationFlag) {
			problemResult.items.add(new BasicNameValuePair("passengerCount", AppState.filterSettings.passengerCount));
			problemResult.items.add(new BasicNameValuePair("requestComments", AppState.filterSettings.requestComments));
		}

		problemResult.items.add(new BasicNameValuePair("sf", "1"));

		response = ApiClient.post(AppConfig.gatewayUrl, problemResult.items);

		if (response != null) {
			problemResult.requestId = response.optString("status");
		} else {
			problemResult.responseJson = null;
			problemResult.requestId = "";
		}

		// A status of 0 is the only success. An empty or nonzero status clears responseJson and
		// returns before anything is stored.
		if (problemResult.requestId.equalsIgnoreCase("") || Integer.parseInt(problemResult.requestId) != 0) {
			problemResult.responseJson = null;
			problemResult.runOnUiThread(problemResult.onSuccessRunnable);
			return;
		}

		// Success also needs an info object with a non-empty csiId. Otherwise the result is the
		// same as a failed status.
		problemResult.responseJson = response.optJSONObject("info");
		if (problemResult.responseJson == null
				|| problemResult.responseJson.optString("csiId").equalsIgnoreCase("")) {
			problemResult.responseJson = null;
			problemResult.runOnUiThread(problemResult.onSuccessRunnable);
			return;
		}

		// The case details go into filterSettings, and csiId and roadsideRequest are also
		// persisted to prefs.
		AppState.filterSettings.csid = problemResult.responseJson.optString("csiId");
		AppState.filterSettings.roadsideRequest = problemResult.responseJson
				.optString("roadsideRequest");
		AppState.filterSettings.requestUrl = problemResult.responseJson
				.optString("raodside_request_url");
		AppState.filterSettings.requesterId = "CAA-OEM";
		AppState.prefs.putString("csiId", AppState.filterSettings.csid);
		AppState.prefs.putString("roadsideRequest", AppState.filterSettings.roadsideRequest);

		// Status and timing bookkeeping restart from zero for the newly created request.
		AppState.lastStatusCode = 0;
		AppState.lastRequestTime = 0;
		AppState.lastResponseTime = 0;

		// The photos follow the request, sent by a new queue under its roadsideRequest.
		UploadQueue.instance = null;
		UploadQueue.getInstance().listener = problemResult;
		UploadQueue.instance.sendNextFile();

		problemResult.runOnUiThread(problemResult.onSuccessRunnable);
	}
}
