package app.renvazo.kia.org;

import app.renvazo.kia.R;
import app.renvazo.kia.tabcontrol.TabBarActivity;
import app.renvazo.kia.tabcontrol.TabItem;
import a.renvazo.kia.org.sort.ListSorter;
import a.renvazo.kia.org.sort.SortKey;
import a.renvazo.kia.org.sort.TrackingAction;
import a.renvazo.kia.route.Preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Helpers shared by the screens: request parameters, text and number formats, validation, dialogs,
 * locale and device state.
 */
public final class AppUtils {

    private static TextToSpeech textToSpeech;

    /**
     * The gateway parameters for a tracking action: its apiName, then the device data and the
     * stored tracking ID. OTHER has no apiName; callers add their own keys after these.
     */
    public static ArrayList buildRequestParams(Context context, TrackingAction action) {
        ArrayList params = new ArrayList();
        switch (action) {
            case GET_TRACKING_ID:
                params.add(new BasicNameValuePair("apiName", "getTrackingID"));
                break;
            case LOG_ACTIVITY:
                params.add(new BasicNameValuePair("apiName", "logActivity"));
                break;
            default:
                break;
        }
        params.add(new BasicNameValuePair("platform", "Android"));
        params.add(new BasicNameValuePair("make", Build.MANUFACTURER));
        params.add(new BasicNameValuePair("model", Build.MODEL));
        params.add(new BasicNameValuePair("os_version", Build.VERSION.SDK));
        params.add(new BasicNameValuePair("app_version", AppConfig.appVersion));
        params.add(new BasicNameValuePair("serial_number", AppConfig.appKey));
        params.add(new BasicNameValuePair("language", getLanguageCode(context)));
        params.add(new BasicNameValuePair("trackingID", Preferences.getString("trackingID")));
        return params;
    }

    /**
     * The key's text, or "" when it is missing or null.
     */
    public static String optJsonString(JSONObject json, String key) {
        if (json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    /**
     * The extra's text, or "" when there are no extras or the key is missing.
     */
    public static String getBundleString(Bundle bundle, String key) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString(key, "");
    }

    public static String trimOrEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The language of the context's resources, "en" or "fr" in this app.
     */
    public static String getLanguageCode(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Sets the screen's resources to the app's language, AppState.language; any value other
     * than "fr" gives English.
     */
    public static void setAppLocale(Activity activity) {
        Resources res = activity.getBaseContext().getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(AppState.language.equalsIgnoreCase("fr") ? "fr" : "en");
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Checks the radio button at this child index of the group (dividers sit between the
     * buttons, so they are 0, 2, 4).
     */
    public static void checkRadioButton(RadioGroup group, int childIndex) {
        ((RadioButton) group.getChildAt(childIndex)).setChecked(true);
    }

    /**
     * E6 to degrees: 43653225 gives 43.653225.
     */
    public static double microdegreesToDegrees(int microdegrees) {
        return microdegrees / 1E6;
    }

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * A distance given in km, shown in the unit chosen: 12.34 gives "12.3 km", or "7.7 mi" in
     * miles.
     */
    public static String formatDistance(double km, DistanceUnit unit) {
        if (unit == DistanceUnit.Miles) {
            return String.format("%.1f mi", km * 0.621371);
        }
        return String.format("%.1f km", km);
    }

    /**
     * A duration given in seconds as text, e.g. "5100" gives "1 hr 25 min"; text that is not a
     * number gives "".
     */
    public static String formatDuration(String seconds, Activity activity) {
        int minutes;
        try {
            minutes = Math.round(Float.parseFloat(seconds) / 60);
        } catch (Exception e) {
            return "";
        }
        if (minutes >= 60) {
            return activity.getString(R.string.TXT_LBL_DURATION_HOURS, minutes / 60, minutes % 60);
        }
        return activity.getString(R.string.TXT_LBL_DURATION_MINUTES, minutes);
    }

    /**
     * Sorts the list in place by this key. The key becomes AppState.sortOrder, which the items'
     * order follows; callers that want another order kept set it back.
     */
    public static void sortList(List list, SortKey sortKey) {
        AppState.sortOrder = sortKey;
        new ListSorter().sort(list);
    }

    /**
     * Ten digits, e.g. "4165550123".
     */
    public static boolean isValidPhoneNumber(String number) {
        return number.matches("\\d{10}");
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The device and app details added to support e-mails.
     */
    public static String getDeviceInfo() {
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid Version: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\nApp Version: " + AppConfig.appVersion;
    }

    /**
     * The maps web services key from the manifest's com.google.android.geo.API_KEY meta-data, ""
     * when there is none.
     */
    public static String getGoogleMapsApiKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("com.google.android.geo.API_KEY") != null) {
                return info.metaData.getString("com.google.android.geo.API_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The image at the URL, or null when it cannot be had. Blocks, so it runs off the UI thread.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The icon of the dealer category, the one category the lists show.
     */
    public static Drawable getCategoryIcon(Activity activity) {
        return activity.getApplicationContext().getResources().getDrawable(R.drawable.icon_category_kia);
    }

    /**
     * Redraws the tab bar's icons: each tab but the current one shows the icon it was added with;
     * the current tab keeps the pressed icon that TabBarActivity.setCurrentTab gave it.
     */
    public static void updateTabIcons(TabBarActivity activity) {
        TabBarActivity root = TabBarActivity.resolveRoot(activity);
        for (int i = 0; i < root.tabPane.getChildCount(); i++) {
            if (i != root.currentTab) {
                ImageButton button = (ImageButton) ((RelativeLayout) root.tabPane.getChildAt(i)).getChildAt(0);
                button.setImageDrawable(AppState.getCachedDrawable(root.getApplicationContext(), ((TabItem) root.tabs.get(i)).iconResId));
            }
        }
    }

    /**
     * Keeps the soft keyboard hidden when the screen shows; its search box opens the search
     * screen instead of taking text.
     */
    public static void prepareActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showProgressDialog(ProgressDialog dialog, String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public static void showAlertDialog(String title, String message, Context context, String buttonText) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(buttonText, null).show();
    }

    /**
     * Speaks the text (a route step) in the app's language. The engine is made on the first
     * call, which speaks once it is ready.
     */
    public static void speakText(Context context, final String text) {
        if (textToSpeech == null) {
            final Locale locale = context.getResources().getConfiguration().locale;
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(locale);
                        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        } else {
            textToSpeech.setLanguage(context.getResources().getConfiguration().locale);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
