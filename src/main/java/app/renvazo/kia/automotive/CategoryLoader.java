/*
 * Background job that posts a requestProblemTree call for one category id to the gateway and
 * stores the returned categories and content text on the select-problem activity. It then hands
 * off to the UI thread. It reads and writes the activity's shared fields requestParams,
 * responseStatus, categoryArray and contentText, and CategoryUiUpdater inspects them afterwards.
 * run is meant for a worker thread: it prepares a Looper and posts its result back with
 * runOnUiThread.
 */
package app.renvazo.kia.automotive;

import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

// Requests the sub-categories and content text of one problem category.
final class CategoryLoader implements Runnable {
    final AutoRoadSideAssistanceSelectProblem activity;
    /**
     * Starts as an empty object and is replaced by the result of the post, which may be null.
     */
    JSONObject response;
    private final int categoryId;

    CategoryLoader(AutoRoadSideAssistanceSelectProblem problem, int categoryId) {
        this.activity = problem;
        this.categoryId = categoryId;
        this.response = new JSONObject();
    }

    @Override
    public final void run() {
        // Gives this worker thread a message queue. Looper.prepare throws if the thread already
        // has a Looper, so each run needs a thread that has none.
        Looper.prepare();
        this.activity.requestParams.add(new BasicNameValuePair("apiName", "requestProblemTree"));
        this.activity.requestParams.add(new BasicNameValuePair("language", AppUtils.getLanguageCode(this.activity.getApplicationContext())));
        this.activity.requestParams.add(new BasicNameValuePair("category", Integer.toString(this.categoryId)));
        this.activity.requestParams.add(new BasicNameValuePair("trackingID", AppState.prefs.getString("trackingID")));
        this.response = ApiClient.post(AppConfig.gatewayUrl, this.activity.requestParams);
        if (this.response != null) {
            this.activity.responseStatus = this.response.optString("status");
        }
        // A null response, an empty status, or status 1 or 2 counts as failure and clears
        // categoryArray. Any other status, for example "0", counts as success. The null check
        // comes first, so responseStatus is only parsed after a response arrived.
        if (this.response == null || this.activity.responseStatus.equalsIgnoreCase("") || Integer.parseInt(this.activity.responseStatus) == 1 || Integer.parseInt(this.activity.responseStatus) == 2) {
            this.activity.categoryArray = null;
        } else {
            this.activity.categoryArray = this.response.optJSONArray("categories");
            // contentText is set only on success. On failure it keeps whatever an earlier load
            // stored.
            this.activity.contentText = this.response.optString("content_text");
        }
        // The updater reads categoryArray, so that field must be assigned before this post.
        this.activity.runOnUiThread(new CategoryUiUpdater(this));
    }

}
