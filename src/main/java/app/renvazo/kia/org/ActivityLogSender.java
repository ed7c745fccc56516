/*
 * Flattens the buffered activity events in AppState.logEvents into one string and posts it, with
 * the common request parameters, to the log endpoint. It then stores the send time in preferences
 * and empties the buffer. As a Runnable, it runs on whatever thread the caller gives it.
 */
package app.renvazo.kia.org;

import a.renvazo.kia.org.sort.TrackingAction;

import app.renvazo.kia.net.ApiClient;
import a.renvazo.kia.route.Preferences;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ActivityLogSender
        implements Runnable {
    ActivityLogSender(Context paramContext, boolean paramBoolean) {
        this.appContext = paramContext;
        this.encrypted = paramBoolean;
    }

    @Override
    public final void run() {
        // Each event is a list of name/value pairs. Pairs become "name=value" joined by "+", and
        // events are joined by "+" as well, so events {a=1,b=2} and {c=3} give "a=1+b=2+c=3" with
        // no marker between events.
        String str1 = "";

        String str3;
        for (Iterator localIterator1 = AppState.logEvents.iterator();
             localIterator1.hasNext(); ) {
            List localArrayList = (List) localIterator1.next();
            str3 = "";
            Iterator localIterator2 = localArrayList.iterator();
            while (localIterator2.hasNext()) {
                NameValuePair localNameValuePair = (NameValuePair) localIterator2.next();
                if (str3.length() > 0) {
                    str3 = new StringBuilder(String.valueOf(str3)).append("+").toString();
                }
                str3 = new StringBuilder(String.valueOf(str3)).append(localNameValuePair.getName()).toString();
                str3 = new StringBuilder(String.valueOf(str3)).append("=").toString();
                // A null value is written as an empty string, giving "name=".
                str3 = new StringBuilder(String.valueOf(str3)).append(localNameValuePair.getValue() == null ? "" : localNameValuePair.getValue()).toString();
            }
            if (str1.length() > 0) {
                str1 = new StringBuilder(String.valueOf(str1)).append("+").toString();
            }
            str1 = new StringBuilder(String.valueOf(str1)).append(str3).toString();
        }
        System.out.println("logActivityData plain: " + str1);
        ArrayList localArrayList = AppUtils.buildRequestParams(this.appContext, TrackingAction.LOG_ACTIVITY);
        // Only the "type" parameter differs between the two modes; logData carries the same plain
        // string either way.
        if (this.encrypted) {
            localArrayList.add(new BasicNameValuePair("type", "optimized_encrypted"));
            localArrayList.add(new BasicNameValuePair("logData", str1));
        } else {
            localArrayList.add(new BasicNameValuePair("type", "plain"));
            localArrayList.add(new BasicNameValuePair("logData", str1));
        }
        ApiClient.post(AppConfig.serverUrl("https://roadside.example/service/logActivityDetail"), localArrayList);
        // The timestamp uses the device's default time zone.
        Preferences.putString("dateLogSentExtended", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The buffer is cleared after the post without looking at the post's result.
        AppState.logEvents.clear();
    }

    private final Context appContext;
    private final boolean encrypted;

}
