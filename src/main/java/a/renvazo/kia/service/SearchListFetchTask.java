/*
 * Geocodes the trimmed query on a worker thread and posts the resulting list to
 * SearchResultHandler on the UI thread. On a RuntimeException the trace is printed and nothing is
 * posted, so the search screen gets no update at all.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.travel.TravelSearchList;
import app.renvazo.kia.org.AppUtils;

import android.os.Looper;

import java.util.ArrayList;

public final class SearchListFetchTask implements Runnable {
    final TravelSearchList activity;
    private final String query;

    public SearchListFetchTask(TravelSearchList activity, String query) {
        super();
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
    	Looper.prepare();
    	
        try {
            ArrayList itemList = MapService.geocodeAddress(activity.getApplicationContext(), AppUtils.trimOrEmpty(query));
            activity.runOnUiThread(new SearchResultHandler(this, itemList));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
    
}
