/*
 * Worker job that loads the root of the problem tree by posting requestProblemTree with category
 * "0" to the gateway, then posts ProblemTreeUiUpdater to the UI thread. On success it stores the
 * response's categories array in the activity's categoryArray. On failure it sets categoryArray to
 * null, and the updater turns that into an error alert. Unlike CategoryLoader, it leaves
 * contentText unchanged.
 */
package app.renvazo.kia.automotive;

import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

// Requests the top-level problem tree (category 0) and stores its categories on the activity.
final class ProblemTreeLoader implements Runnable {
    final AutoRoadSideAssistanceSelectProblem activity;
    JSONObject response;

    ProblemTreeLoader(AutoRoadSideAssistanceSelectProblem problem) {
        this.activity = problem;
        this.response = new JSONObject();
    }

    @Override
    public final void run() {
        // Gives the worker thread a Looper; this throws if the thread already has one.
        Looper.prepare();
        this.activity.requestParams.add(new BasicNameValuePair("apiName", "requestProblemTree"));
        this.activity.requestParams.add(new BasicNameValuePair("language", AppUtils.getLanguageCode(this.activity.getApplicationContext())));
        this.activity.requestParams.add(new BasicNameValuePair("category", "0"));
        this.activity.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
        this.response = ApiClient.post(AppConfig.gatewayUrl, this.activity.requestParams);
        if (this.response != null) {
            this.activity.responseStatus = this.response.optString("status");
        }
        // An empty status or status 1 or 2 counts as failure. The null check comes first, so
        // responseStatus is parsed only after a response arrived.
        if (this.response == null || this.activity.responseStatus.equalsIgnoreCase("") || Integer.parseInt(this.activity.responseStatus) == 1 || Integer.parseInt(this.activity.responseStatus) == 2) {
            this.activity.categoryArray = null;
        } else {
            this.activity.categoryArray = this.response.optJSONArray("categories");
        }
        this.activity.runOnUiThread(new ProblemTreeUiUpdater(this));
    }

}
