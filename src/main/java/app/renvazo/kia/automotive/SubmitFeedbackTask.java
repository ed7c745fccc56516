/*
 * Worker-thread job that posts the survey score to the gateway and hands the outcome back to the
 * UI thread. It builds form pairs (apiName processFeedback, score, vin, and trackingID from prefs)
 * and calls ApiClient.post. It then stores the reply's status on the survey and posts one of three
 * runnables: submitted, generic error, or the server's error text.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.R;
import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class SubmitFeedbackTask implements Runnable {
	final SubmitFeedbackListener listener;
	
	SubmitFeedbackTask(SubmitFeedbackListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		// Looper.prepare throws if the thread already has a looper; the listener starts a new
		// thread for each tap, so there is one call per thread.
		Looper.prepare();
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("apiName", "processFeedback"));
		
		String feedBackScore = listener.survey.ratingValue;
		nameValuePairs.add(new BasicNameValuePair("score", feedBackScore));
		
		String vinNum = AppState.getSavedVinNum();
		nameValuePairs.add(new BasicNameValuePair("vin", vinNum));
		
		String trackingID = AppState.prefs.getString("trackingID");
		nameValuePairs.add(new BasicNameValuePair("trackingID", trackingID));
		
		JSONObject json = ApiClient.post(AppConfig.gatewayUrl, nameValuePairs);
		
		if (json != null) {
			// optString returns an empty string when status is absent, and that case falls to the
			// error branch below.
			listener.survey.feedbackStatus = json.optString("status");
	    } else {
	    	// There was an error on the server side; display error message to user
	    	listener.survey.runOnUiThread(new ShowErrorRunnable(this));
	    	return;
		}
	    
		// Status "0" means success. Any other status shows the description from the server's
		// error_info, or the generic error when the answer has none.
		if (listener.survey.feedbackStatus.equalsIgnoreCase("0")) {
			listener.survey.runOnUiThread(new ShowSubmittedRunnable(this));
		} else {
			JSONObject errorInfoObj = json.optJSONObject("error_info");
			String desc = errorInfoObj != null ? errorInfoObj.optString("description") : listener.survey.getString(R.string.MSG_EMP_FACING_ERROR);
			listener.survey.runOnUiThread(new ShowErrorMessageRunnable(this, desc));
		}
	}
}
