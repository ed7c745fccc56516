/*
 * Validates the entered VIN against the gateway, fetching a tracking ID first if none is stored.
 * The outcome goes to a UI-thread runnable that reads the response field: no response goes to
 * ValidateVinFailed, a missing or nonzero status to ValidateVinRejected, and status 0 to
 * ValidateVinSuccess.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import a.renvazo.kia.org.sort.TrackingAction;
import a.renvazo.kia.route.Preferences;

import android.os.Looper;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class ValidateVinTask implements Runnable {
	
		final Registration  registration;
	  JSONObject response;

	  ValidateVinTask(Registration registration) {
		  this.registration = registration;
	    response = new JSONObject();
	  }

	  @Override public final void run() {
		// This throws if the thread already has a looper, as the main thread does, so each run
		// needs a fresh thread without one.
		Looper.prepare();
		
		String trackingID = AppState.primaryPrefs.getString("trackingID", "");
		JSONObject trackingIDJSON = null;
		// A new tracking ID is requested only when the stored one is empty, and it is kept only if
		// that reply carries status 0.
		if("".equalsIgnoreCase(trackingID)) {
			ArrayList params = AppUtils.buildRequestParams(registration.getApplicationContext(), TrackingAction.GET_TRACKING_ID);
			trackingIDJSON = ApiClient.post(AppConfig.gatewayUrl, params);
		}
		if(trackingIDJSON != null) {
			if(!"".equalsIgnoreCase(trackingIDJSON.optString("status")) && trackingIDJSON.optInt("status") == 0) {
				Preferences.putString("trackingID", trackingIDJSON.optString("trackingID"));
			}
		}
		AppState.currentRegion = registration.nicknameField.getText().toString();

		// Appends to the Registration's own parameter list rather than a new one, so any entries
		// already in it are sent as well.
		registration.requestParams.add(new BasicNameValuePair("apiName", "validateVIN"));
		registration.requestParams.add(new BasicNameValuePair("VIN", registration.vinField.getText().toString()));
		registration.requestParams.add(new BasicNameValuePair("trackingID", Preferences.getString("trackingID")));
		response = ApiClient.post(AppConfig.gatewayUrl, registration.requestParams);

		if(response != null) {	
			if("".equalsIgnoreCase(response.optString("status")) || response.optInt("status") != 0) {
				registration.runOnUiThread(new ValidateVinRejected(this));
			} else {
				registration.runOnUiThread(new ValidateVinSuccess(this));
			}
		} 
		
		else { 
			registration.runOnUiThread(new ValidateVinFailed(this));
		}
	  }
	}
