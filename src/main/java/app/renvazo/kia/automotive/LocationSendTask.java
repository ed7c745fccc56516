/*
 * Background job that reads the last known location and posts it, with tracking and device ids, to
 * the gateway as a sendLocationTSP request. The outcome is recorded in the activity's
 * locationJson. Coordinates and request parameters are written into fields of the activity. The
 * activity's locationTask is then run on the UI thread whatever the outcome.
 */
package app.renvazo.kia.automotive;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;

final class LocationSendTask implements Runnable
{
	final AutoRoadSideAssistance assistance;

	LocationSendTask(final AutoRoadSideAssistance assistance)
	{
		this.assistance = assistance;
	}

	@Override
	public final void run()
	{
		// Looper.prepare gives this thread a message queue; it throws if the thread already has
		// one, so the task can run only once per thread.
		Looper.prepare();
		GpsTracker.fetchLastKnownLocation(this.assistance.getApplicationContext());
		// With no last location, the activity keeps its previous coordinates and values, so the
		// request carries whatever was stored before.
		if (AppState.lastLocation != null)
		{
			this.assistance.longitude = AppState.lastLocation.getLongitude();
			this.assistance.latitude = AppState.lastLocation.getLatitude();
			// Bearing, speed and accuracy are truncated to int, so a bearing of 271.8 becomes 271.
			this.assistance.bearing = (int) AppState.lastLocation.getBearing();
			this.assistance.speed = (int) AppState.lastLocation.getSpeed();
			this.assistance.accuracy = (int) AppState.lastLocation.getAccuracy();
		}
		// fixTime is the current device time in UTC, not the time of the location fix.
		SimpleDateFormat fixTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		fixTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String fixTime = fixTimeFormat.format(new Date());
		this.assistance.requestParams = new ArrayList<>();
		this.assistance.requestParams.add(new BasicNameValuePair("apiName", "sendLocationTSP"));
		this.assistance.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
		this.assistance.requestParams.add(new BasicNameValuePair("deviceID", AppState.sessionStore.deviceId));
		// Locale.US keeps a dot as the decimal separator, so 40.1234567 is sent as "40.123457".
		this.assistance.requestParams.add(new BasicNameValuePair("latitude", (String.format(java.util.Locale.US, "%.6f", this.assistance.latitude))));
		this.assistance.requestParams.add(new BasicNameValuePair("longitude", (String.format(java.util.Locale.US, "%.6f", this.assistance.longitude))));
		this.assistance.requestParams.add(new BasicNameValuePair("direction", Integer.toString(this.assistance.bearing)));
		this.assistance.requestParams.add(new BasicNameValuePair("velocity", Integer.toString((int) this.assistance.speed)));
		this.assistance.requestParams.add(new BasicNameValuePair("fixTime", fixTime));
		this.assistance.requestParams.add(new BasicNameValuePair("precision", Integer.toString((int) this.assistance.accuracy)));
		this.assistance.requestParams.add(new BasicNameValuePair("programName", "YOUR_PROGRAM_NAME"));
		this.assistance.requestParams.add(new BasicNameValuePair("club", "272"));
		JSONObject response = ApiClient.post(AppConfig.gatewayUrl, this.assistance.requestParams);
		if (response != null)
		{
			// A missing status gives "" from optString, so the empty check keeps a missing field
			// from reading as 0 via optInt. Status 0 stores an empty JSONObject; 403, 404, 408 and
			// 500 store null; any other status leaves locationJson unchanged.
			if (!"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 0)
				this.assistance.locationJson = new JSONObject();
			else if ((!"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 403)
					|| (!"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 404)
					|| !"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 408
					|| !"".equalsIgnoreCase(response.optString("status")) && response.optInt("status") == 500)
				this.assistance.locationJson = null;
		}
		else
			this.assistance.locationJson = null;

		this.assistance.runOnUiThread(this.assistance.locationTask);
	}
}
