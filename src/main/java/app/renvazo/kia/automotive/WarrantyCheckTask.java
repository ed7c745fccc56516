/*
 * Runs off the UI thread to post a warrantyCheck request with the selected VIN, odometer and
 * tracking ID, then picks one of four runnables to run on the UI thread. A status of 0 leads to
 * WarrantyResultRunnable, an empty or other status to WarrantyErrorRunnable, and a null reply to
 * NoInternetRunnable or GenericErrorRunnable depending on network availability. The reply stays in
 * response, which the result and error runnables read.
 */
package app.renvazo.kia.automotive;

import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.net.NetworkUtils;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

final class WarrantyCheckTask implements Runnable {

	final AutoRoadSideAssistanceProfile profile;

	/**
	 * Starts as an empty object and is replaced by the post result, which may be null.
	 */
	JSONObject response;

	WarrantyCheckTask(AutoRoadSideAssistanceProfile autoRoadSideAssistanceProfile) {
		this.profile = autoRoadSideAssistanceProfile;
		response = new JSONObject();
	}

	public final void run() {
		Looper.prepare();

		// Appends to profile.requestParams without clearing it. The list must be empty before each
		// run, or older parameters are posted too.
		profile.requestParams.add(new BasicNameValuePair("apiName", "warrantyCheck"));
		profile.requestParams.add(new BasicNameValuePair("VIN", AppState.filterSettings.vin));
		profile.requestParams.add(new BasicNameValuePair("mileage",
				AppState.filterSettings.odometer));
		profile.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs
				.getString("trackingID")));
		response = ApiClient.post(AppConfig.gatewayUrl, profile.requestParams);
		if (response != null) {
			if ("".equalsIgnoreCase(response.optString("status"))
					|| response.optInt("status") != 0) {
				profile.runOnUiThread(new WarrantyErrorRunnable(this));
			} else {
				profile.runOnUiThread(new WarrantyResultRunnable(this));
			}
		} else {
			// Check for internet connection
			if (response == null && !NetworkUtils.isNetworkAvailable(profile.getApplicationContext())) {
				profile.runOnUiThread(new NoInternetRunnable(this));
			} else {
				profile.runOnUiThread(new GenericErrorRunnable(this));
			}
		}
	}
}
