/*
 * Uploads buffered debug log entries once, on a worker thread. The constructor builds request
 * parameters for the log-activity action; run flattens AppState.logBuffers into one string, posts
 * it, stamps dateLogSent with the current time and empties the buffers, which restarts DebugLog's
 * one-minute wait.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.net.ApiClient;
import a.renvazo.kia.org.sort.TrackingAction;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

final class LogUploader implements Runnable {

    ArrayList params;

    LogUploader(Context context) {
        this.params = AppUtils.buildRequestParams(context, TrackingAction.LOG_ACTIVITY);
    }

    @Override
    public final void run() {
        // Flatten buffered entries into "key|timestamp" pairs joined by "|"
        String str = "";
        for (String str2 : (Set<String>) AppState.logBuffers.keySet()) {
            List<String> list = (List) AppState.logBuffers.get(str2);
            for (String str3 : list) {
                // For {A=[t1, t2]} the result is A|t1|A|t2; key order follows HashMap iteration.
                if ("".equalsIgnoreCase(str)) {
                    str = str2 + "|" + str3;
                } else {
                    str = str + "|" + str2 + "|" + str3;
                }
            }
        }
        this.params.add(new BasicNameValuePair("data", str));
        ApiClient.post(AppConfig.serverUrl("https://gateway.example/app-war/logActivity"), this.params);
        AppState.prefs.putString("dateLogSent", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        AppState.logBuffers.clear();
    }
}
