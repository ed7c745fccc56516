/*
 * Worker job that posts a requestProblemTree call for one category id. On success it keeps the
 * entire JSON response in the activity's problemObject rather than only its categories. Any kind
 * of failure sets problemObject to null. ErrorCodeUiUpdater, posted to the UI thread at the end,
 * turns that null into a connection error alert. It shares requestParams, responseStatus and
 * problemObject with the select-problem activity.
 */
package app.renvazo.kia.automotive;

import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

// Requests a problem category and keeps the whole response for the error code screen.
final class ErrorCodeLoader implements Runnable {
    final AutoRoadSideAssistanceSelectProblem activity;
    JSONObject response;
    private final int categoryId;

    ErrorCodeLoader(AutoRoadSideAssistanceSelectProblem problem, int categoryId) {
        this.activity = problem;
        this.categoryId = categoryId;
        this.response = new JSONObject();
    }

    @Override
    public final void run() {
        // Prepares a Looper for this worker thread before any other work, so the job must run on a
        // thread that has no Looper yet.
        Looper.prepare();
        this.activity.requestParams.add(new BasicNameValuePair("apiName", "requestProblemTree"));
        this.activity.requestParams.add(new BasicNameValuePair("language", AppUtils.getLanguageCode(this.activity.getApplicationContext())));
        this.activity.requestParams.add(new BasicNameValuePair("category", Integer.toString(this.categoryId)));
        this.activity.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
        this.response = ApiClient.post(AppConfig.gatewayUrl, this.activity.requestParams);
        if (this.response == null) {
            this.activity.problemObject = null;
        } else {
            // responseStatus changes only when a response arrived. On a null response it keeps the
            // value from an earlier request.
            this.activity.responseStatus = this.response.optString("status");
            // An empty status or status 1 or 2 means failure. For example, status "0" keeps the
            // whole response as problemObject.
            if (this.activity.responseStatus.equalsIgnoreCase("") || Integer.parseInt(this.activity.responseStatus) == 1 || Integer.parseInt(this.activity.responseStatus) == 2) {
                this.activity.problemObject = null;
            } else {
                this.activity.problemObject = this.response;
            }
        }
        // Posted only after problemObject is assigned, so the updater sees this run's result.
        this.activity.runOnUiThread(new ErrorCodeUiUpdater(this));
    }

}
