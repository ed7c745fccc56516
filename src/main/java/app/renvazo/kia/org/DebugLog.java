/*
 * Records usage data only while the debug preference enables it, and hands uploads to background
 * threads. logDebug appends a timestamp to AppState.logBuffers under the given key; logScreenEvent
 * appends a name-value event to AppState.logEvents. Each method keeps its own last-sent time in
 * prefs and starts a sender thread once more than a minute has passed and the network is up.
 * Errors are printed and swallowed, so neither method throws to its caller.
 */
package app.renvazo.kia.org;

import app.renvazo.kia.net.NetworkUtils;

import android.content.Context;
import android.net.ParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class DebugLog {

    public static void logDebug(Context context, String str) {
        try {
            // Any non-empty debug value enables this path; if reading the preference throws, the
            // exception is printed and logging still goes on.
            if (AppState.prefs.getString("debug").equalsIgnoreCase("")) {
                return;
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date2 = null;
            try {
                date2 = AppState.prefs.getString("dateLogSent").equalsIgnoreCase("") ? null : (Date) simpleDateFormat.parseObject(AppState.prefs.getString("dateLogSent"));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e2) {
            }
            // With no stored or parsable send time, now is saved as the send time, so the first
            // entry after a reset waits over a minute before any upload.
            if (date2 == null || date2.toString().equalsIgnoreCase("")) {
                AppState.prefs.putString("dateLogSent", simpleDateFormat.format(date));
                date2 = date;
            }
            String format = simpleDateFormat.format(date);
            if (AppState.logBuffers == null) {
                AppState.logBuffers = new HashMap();
            }
            // A new key gets a fresh list; an existing key has the timestamp appended to its
            // stored list.
            List list = new ArrayList();
            if (AppState.logBuffers.containsKey(str)) {
                list = (List) AppState.logBuffers.get(str);
            }
            list.add(format);
            AppState.logBuffers.put(str, list);
            // Upload buffered entries at most once a minute while online
            if (date.getTime() - date2.getTime() > 60000 && NetworkUtils.isNetworkAvailable(context)) {
                if (AppState.logBuffers != null && AppState.logBuffers.size() > 0) {
                    new Thread(new LogUploader(context)).start();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public static void logScreenEvent(Context context, String str, String str2, boolean z) {
        try {
            // Here debug must parse as a non-zero integer; a non-numeric value throws
            // NumberFormatException, caught below, so nothing is logged.
            if (Integer.parseInt(AppState.prefs.getString("debug")) != 0) {
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date2 = null;
                try {
                    date2 = AppState.prefs.getString("dateLogSentExtended").equalsIgnoreCase("") ? null : (Date) simpleDateFormat.parseObject(AppState.prefs.getString("dateLogSentExtended"));
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                }
                if (date2 == null || date2.toString().equalsIgnoreCase("")) {
                    AppState.prefs.putString("dateLogSentExtended", simpleDateFormat.format(date));
                    date2 = date;
                }
                Date date3 = new Date();
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                List arrayList = new ArrayList();
                arrayList.add(new BasicNameValuePair("screenID", str));
                arrayList.add(new BasicNameValuePair("timestamp", simpleDateFormat2.format(date3)));
                arrayList.add(new BasicNameValuePair("eventType", str2));
                // Every event sends the three object fields as null and params as an empty string.
                arrayList.add(new BasicNameValuePair("objectType", null));
                arrayList.add(new BasicNameValuePair("objectName", null));
                arrayList.add(new BasicNameValuePair("objectAction", null));
                arrayList.add(new BasicNameValuePair("params", ""));
                if (AppState.logEvents == null) {
                    AppState.logEvents = new ArrayList();
                }
                AppState.logEvents.add(arrayList);
                if (date.getTime() - date2.getTime() > 60000 && NetworkUtils.isNetworkAvailable(context)) {
                    if (AppState.logEvents != null && AppState.logEvents.size() > 0) {
                        // The boolean argument is passed to ActivityLogSender unchanged.
                        new Thread(new ActivityLogSender(context, z)).start();
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
