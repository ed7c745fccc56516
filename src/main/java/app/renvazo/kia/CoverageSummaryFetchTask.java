/*
 * Builds a coverageSummaryInfo request from the saved tracking ID and the screen's current VIN,
 * posts it to the gateway, and stores the reply in the shared summaryJson field. It then reduces
 * the reply's status to a code in summary.vinNumber. Finally it hands the result to
 * CoverageSummaryUpdater through runOnUiThread, and that class reads both fields to decide what to
 * show.
 */
package app.renvazo.kia;

import app.renvazo.kia.net.ApiClient;
import app.renvazo.kia.org.AppConfig;
import a.renvazo.kia.route.Preferences;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Task to download the coverage summary information for the current VIN.
 */
final class CoverageSummaryFetchTask implements Runnable {
    final CoverageSummary summary;

    CoverageSummaryFetchTask(CoverageSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void run() {
        summary.pendingItems = new ArrayList<>();
        summary.pendingItems.add(new BasicNameValuePair("apiName", "coverageSummaryInfo"));
        summary.pendingItems.add(new BasicNameValuePair("trackingID",
                Preferences.getString("trackingID")));
        summary.pendingItems.add(new BasicNameValuePair("VIN", summary.currentVin));

        summary.summaryJson = ApiClient.post(AppConfig.gatewayUrl,
                summary.pendingItems);
        if (summary.summaryJson != null) {
            summary.vinNumber = summary.summaryJson.optString("status");
            // A status of "0" keeps vinNumber as "0". An empty status or any other integer becomes
            // "-1", which the updater reports as an error. A status that is not an integer string
            // makes parseInt throw.
            if (!summary.vinNumber.equalsIgnoreCase("")
                    && Integer.parseInt(summary.vinNumber) == 0) {
                summary.vinNumber = summary.summaryJson.optString("status");
            } else {
                summary.vinNumber = "-1";
            }
        }
        // This runs even when the post gave no reply; in that case vinNumber is left as it was and
        // the updater decides what to show.
        summary.runOnUiThread(new CoverageSummaryUpdater(this));
    }
}
