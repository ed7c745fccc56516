/*
 * Converts Canadian province codes, list positions and localized names; finds a saved route by its
 * endpoint coordinates; validates US ZIP and Canadian postal codes; maps icon keys and filter
 * codes to resources; and shows one filter toast at a time. getProvinceNames and getProvinceCode
 * use the same order of thirteen provinces, so a position in the names list maps straight to a
 * code. showToast and getCodeLabel read AppState.currentActivity, which must be set before they
 * run, while the other helpers take what they need as arguments. The static toast field is the
 * only state shared between calls.
 */
package a.renvazo.kia.service;

import app.renvazo.kia.R;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.FilterItem;
import a.renvazo.kia.route.Preferences;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.org.map.GpsTracker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, and the class keeps one piece of mutable state, the toast field.
 */
public final class AppHelper {

    /**
     * Holds the toast most recently shown by showToast; it is null until the first call and is
     * replaced on each later call, so the previous toast can be cancelled first.
     */
    public static Toast toast = null;

    /**
     * Matches the two-letter code ignoring case, so "on" and "ON" both resolve TXT_STR_PROV_ON; a
     * code outside the thirteen listed returns "", and a null code throws on the first
     * equalsIgnoreCase.
     */
    public static String getProvinceName(String provinceCode, Activity activity) {
        if(provinceCode.equalsIgnoreCase("AB")){
            return activity.getString(R.string.TXT_STR_PROV_AB);
        }
        else if(provinceCode.equalsIgnoreCase("BC")){
            return activity.getString(R.string.TXT_STR_PROV_BC);
        }
        else if(provinceCode.equalsIgnoreCase("MB")){
            return activity.getString(R.string.TXT_STR_PROV_MB);
        }
        else if(provinceCode.equalsIgnoreCase("NB")){
            return activity.getString(R.string.TXT_STR_PROV_NB);
        }
        else if(provinceCode.equalsIgnoreCase("NL")){
            return activity.getString(R.string.TXT_STR_PROV_NL);
        }
        else if(provinceCode.equalsIgnoreCase("NT")){
            return activity.getString(R.string.TXT_STR_PROV_NT);
        }
        else if(provinceCode.equalsIgnoreCase("NS")){
            return activity.getString(R.string.TXT_STR_PROV_NS);
        }
        else if(provinceCode.equalsIgnoreCase("NU")){
            return activity.getString(R.string.TXT_STR_PROV_NU);
        }
        else if(provinceCode.equalsIgnoreCase("ON")){
            return activity.getString(R.string.TXT_STR_PROV_ON);
        }
        else if(provinceCode.equalsIgnoreCase("PE")){
            return activity.getString(R.string.TXT_STR_PROV_PE);
        }
        else if(provinceCode.equalsIgnoreCase("QC")){
            return activity.getString(R.string.TXT_STR_PROV_QC);
        }
        else if(provinceCode.equalsIgnoreCase("SK")){
            return activity.getString(R.string.TXT_STR_PROV_SK);
        }
        else if(provinceCode.equalsIgnoreCase("YT")){
            return activity.getString(R.string.TXT_STR_PROV_YT);
        }
        return "";
    }

    /**
     * Builds the localized selection list: index 0 is the TXT_BTN_SELECT prompt, and indexes 1 to
     * 13 follow the same order as getProvinceCode, e.g. index 9 holds the TXT_STR_PROV_ON string
     * and getProvinceCode(9) returns "ON".
     */
    public static ArrayList getProvinceNames(Activity activity) {
        ArrayList result = new ArrayList();

        // If a lookup throws, the stack trace is printed and the entries added so far are still
        // returned, so the list can hold fewer than 14 items.
        try{
            result.add(activity.getString(R.string.TXT_BTN_SELECT));
            result.add(activity.getString(R.string.TXT_STR_PROV_AB));
            result.add(activity.getString(R.string.TXT_STR_PROV_BC));
            result.add(activity.getString(R.string.TXT_STR_PROV_MB));
            result.add(activity.getString(R.string.TXT_STR_PROV_NB));
            result.add(activity.getString(R.string.TXT_STR_PROV_NL));
            result.add(activity.getString(R.string.TXT_STR_PROV_NT));
            result.add(activity.getString(R.string.TXT_STR_PROV_NS));
            result.add(activity.getString(R.string.TXT_STR_PROV_NU));
            result.add(activity.getString(R.string.TXT_STR_PROV_ON));
            result.add(activity.getString(R.string.TXT_STR_PROV_PE));
            result.add(activity.getString(R.string.TXT_STR_PROV_QC));
            result.add(activity.getString(R.string.TXT_STR_PROV_SK));
            result.add(activity.getString(R.string.TXT_STR_PROV_YT));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Turns a 1-based list position into its two-letter code; 0, negatives and values above 13
     * match no case and return "", which makes the prompt at index 0 of getProvinceNames map to no
     * province.
     */
    public static String getProvinceCode(int iCode) {
        String res = "";
        switch(iCode){
            case 1:
                res = "AB";
                break;
            case 2:
                res = "BC";
                break;
            case 3:
                res = "MB";
                break;
            case 4:
                res = "NB";
                break;
            case 5:
                res = "NL";
                break;
            case 6:
                res = "NT";
                break;
            case 7:
                res = "NS";
                break;
            case 8:
                res = "NU";
                break;
            case 9:
                res = "ON";
                break;
            case 10:
                res = "PE";
                break;
            case 11:
                res = "QC";
                break;
            case 12:
                res = "SK";
                break;
            case 13:
                res = "YT";
                break;

        }
        return res;
    }

    /**
     * Scans saved routes numbered 1 up to the "numRouteItems" preference and returns the number of
     * the first one whose start and end coordinates equal this route's; it returns -1 when none
     * matches, the count is 0 or below, either endpoint is null, or an exception is thrown.
     */
    public static int findRouteIndex(Route route) {
        int res = -1;

        if(route.fromPoint != null && route.toPoint != null){
            try{
                int numItems = Preferences.getInt("numRouteItems");
                //search the list
                if(numItems > 0){
                    //search for cached route key
                    for(int i = 1; i <= numItems; i++){
                        Route savedRoute = Route.loadRoute(i);
                        // A slot that loads as null is skipped, and the scan goes on to the next
                        // number.
                        if(savedRoute != null){
                            // Saved routes keep coordinates as strings, and xCoord is compared
                            // against latitude and yCoord against longitude.
                            String savedRouteFromLat = savedRoute.fromPoint.xCoord;
                            String savedRouteFromLng = savedRoute.fromPoint.yCoord;
                            String savedRouteToLat = savedRoute.toPoint.xCoord;
                            String savedRouteToLng = savedRoute.toPoint.yCoord;

                            // The current route's E6 integer coordinates pass through
                            // GpsTracker.formatCoordinate so both sides are strings in the same
                            // format; the match is on exact text, with no distance tolerance.
                            String currentFromLat = GpsTracker.formatCoordinate(route.fromPoint.getPoint().getLatitudeE6());
                            String currentFromLng = GpsTracker.formatCoordinate(route.fromPoint.getPoint().getLongitudeE6());
                            String currentToLat = GpsTracker.formatCoordinate(route.toPoint.getPoint().getLatitudeE6());
                            String currentToLng = GpsTracker.formatCoordinate(route.toPoint.getPoint().getLongitudeE6());

                            if(savedRouteFromLat.equalsIgnoreCase(currentFromLat)
                                    && savedRouteFromLng.equalsIgnoreCase(currentFromLng)
                                    && savedRouteToLat.equalsIgnoreCase(currentToLat)
                                    && savedRouteToLng.equalsIgnoreCase(currentToLng)){
                                // Breaking here keeps the lowest matching number when the same
                                // route was saved more than once.
                                res = i;
                                break;
                            }
                        }
                    }
                }
            }catch (Exception ex){
                // A failure while loading or comparing is printed, and -1 is returned, since res
                // is only set right before the loop breaks.
                ex.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Accepts input exactly when normalizePostalCode does not return null; blank or
     * whitespace-only input normalizes to "", so it counts as valid here.
     */
    public static boolean isValidPostalCode(String postalCode) {

        String normalizedCode = normalizePostalCode(postalCode);

        if (normalizedCode != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the trimmed code when it is a 5-digit ZIP, a ZIP+4 or a Canadian postal code, ""
     * when the trimmed text is empty, and null otherwise; a null argument throws at trim.
     */
    private static String normalizePostalCode(String postalCode) {
        postalCode = postalCode.trim();

        //length 0 - empty
        if (postalCode.length() == 0) {
            return "";
        }
        //length 5 - US ZIP
        if (postalCode.length() == 5) {
            // Exactly five characters are checked one by one and never reach the regex, so "90210"
            // returns itself while "A1B2C" returns null.
            boolean isNumerical = true;

            for (int i = 0; i < postalCode.length(); i++) {

                String sVal = String.valueOf(postalCode.charAt(i));
                try {
                    // Parsing each single character as an int is the digit test, and one failure
                    // marks the whole code non-numeric.
                    Integer.parseInt(sVal);
                } catch (Exception ex) {
                    isNumerical = false;
                }
            }

            if (isNumerical) {
                return postalCode;
            } else {
                return null;
            }
        }
        //US ZIP(+4) or Canadian postal code
        String zipPattern = "(^[0-9]{5}(-[0-9]{4})?$)|(^[ABCEGHJKLMNPRSTVXYabceghjklmnprstvxy]{1}[0-9]{1}[A-Za-z]{1} *[0-9]{1}[A-Za-z]{1}[0-9]{1}$)";
        Pattern pattern = Pattern.compile(zipPattern);
        Matcher matcher = pattern.matcher(postalCode);

        if(matcher.matches()){
            // here is a valid ZIP or Canadian format
            return postalCode;
        }else{
            //wrong postal or Zip code
            return null;
        }
    }

    /**
     * Checks the three-character first half of a Canadian code with the same first-letter set,
     * ignoring case; the input is not trimmed, so "A1B" passes but "A1B " and "12345" fail.
     */
    public static boolean isValidPostalPrefix(String postalPrefix) {
        String zipPattern = "(^[ABCEGHJKLMNPRSTVXYabceghjklmnprstvxy]{1}[0-9]{1}[A-Za-z]{1}$)";
        Pattern pattern = Pattern.compile(zipPattern);
        Matcher matcher = pattern.matcher(postalPrefix);

        if(matcher.matches()){
            // here is valid Canadian format use the prefix
            return true;
        }else{
            //wrong postal or Zip code or other type
            return false;
        }
    }

    /**
     * Shows a short toast for the filter tied to the tapped view: the view's tag is the key into
     * filters, and its FilterItem gives the icon plus a "label : on" or "label : off" text built
     * with getCodeLabel; a tag missing from the map throws when the item is read.
     */
    public static void showToast(LinkedHashMap filters, View view) {

        LayoutInflater inflater = AppState.currentActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) AppState.currentActivity.findViewById(R.id.toast_layout_root));

        // Sets a minimum width of 300 dp, converted to pixels for the current screen density.
        layout.setMinimumWidth(AppUtils.dpToPx(AppState.currentActivity.getApplicationContext(), 300.0));

        ImageView image = (ImageView) layout.findViewById(R.id.toastImage);
        image.setImageDrawable(((FilterItem) filters.get(view.getTag())).icon);

        TextView text = (TextView) layout.findViewById(R.id.toastText);
        if (((FilterItem) filters.get(view.getTag())).selected) {
            text.setText(getCodeLabel(((FilterItem) filters.get(view.getTag())).code) + " : " + getCodeLabel("on"));
        } else {
            text.setText(getCodeLabel(((FilterItem) filters.get(view.getTag())).code) + " : " + getCodeLabel("off"));
        }

        // Both branches build a new Toast at the bottom center, raised by 130 dp; the else branch
        // first cancels the previous toast, so rapid taps replace the message instead of queuing
        // behind it.
        if (toast == null) {
            toast = new Toast(AppState.currentActivity);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, AppUtils.dpToPx(AppState.currentActivity.getApplicationContext(), 130.0));
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = new Toast(AppState.currentActivity);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, AppUtils.dpToPx(AppState.currentActivity.getApplicationContext(), 130.0));
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // The custom layout replaces the default toast view before it is shown.
        toast.setView(layout);
        toast.show();
    }

    /**
     * Maps an icon key, ignoring case, to a drawable through the application context's resources;
     * "bg" and any unknown key return null, so callers must allow for no icon, and "rg", "ecoY"
     * and "oaY" load the gem, eco and save drawables.
     */
    public static Drawable getIconDrawable(String key, Activity activity) {
        Drawable drawable = null;
        if (key.equalsIgnoreCase("b1")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.b1);
        } else if (key.equalsIgnoreCase("b2")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.b2);
        } else if (key.equalsIgnoreCase("b3")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.b3);
        } else if (key.equalsIgnoreCase("b4")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.b4);
        } else if (key.equalsIgnoreCase("b5")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.b5);
        } else if (key.equalsIgnoreCase("r1")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.r1);
        } else if (key.equalsIgnoreCase("r2")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.r2);
        } else if (key.equalsIgnoreCase("r3")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.r3);
        } else if (key.equalsIgnoreCase("r4")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.r4);
        } else if (key.equalsIgnoreCase("r5")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.r5);
        } else if (key.equalsIgnoreCase("bg")) {
            // no icon for "bg"

        } else if (key.equalsIgnoreCase("rg")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.gem);
        } else if (key.equalsIgnoreCase("t1")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.t1);
        } else if (key.equalsIgnoreCase("t2")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.t2);
        } else if (key.equalsIgnoreCase("t3")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.t3);
        } else if (key.equalsIgnoreCase("u1")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.u1);
        } else if (key.equalsIgnoreCase("u2")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.u2);
        } else if (key.equalsIgnoreCase("u3")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.u3);
        }  else if (key.equalsIgnoreCase("ecoY")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.eco);
        } else if (key.equalsIgnoreCase("oaY")) {

            drawable = activity.getApplicationContext().getResources().getDrawable(R.drawable.save);
        }
        return drawable;
    }

    /**
     * Resolves a filter code, or the words "on" and "off", to a string resource through
     * AppState.currentActivity, which must not be null; codes are matched ignoring case, and any
     * code not listed yields "".
     */
    private static String getCodeLabel(String code) {
        if (code.equalsIgnoreCase("AAA")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("LODG")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC004")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("REST")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("AAR")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("ATTR")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("CAMP")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("COE")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("EVCS")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC001")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC002")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC003")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC006")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC005")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC007")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("DISC008")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("on")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        } else if (code.equalsIgnoreCase("off")) {
            return AppState.currentActivity.getApplicationContext().getString(R.string.TXT_TITLE_ERROR);
        }
        return "";
    }
}
