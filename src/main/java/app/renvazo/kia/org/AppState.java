/*
 * Holds process-wide mutable state as static fields shared by every screen: map position and
 * bounds, search criteria, sort orders, preference stores, log buffers and lazily created
 * singletons. The static initializer builds the session store, the Preferences wrapper, the filter
 * settings and the category and flag maps when the class loads, so those exist before any method
 * runs. Saved vehicles live in prefs as numbered key sets starting at slot 1, with numSavedVinNums
 * holding the count; saveVehicle appends and removeVehicle compacts. Fields are read and written
 * without locking.
 */
package app.renvazo.kia.org;

import a.renvazo.kia.org.sort.SortKey;
import a.renvazo.kia.route.FilterSettings;
import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Preferences;
import a.renvazo.kia.route.Route;
import a.renvazo.kia.route.SessionStore;

import app.renvazo.kia.helpbox.ItemsCallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;

public final class AppState {

    public static Boolean firstLaunchFlag = false;

    public static Date lastLogDate = new Date(0, 0, 0);

    public static long lastSyncTime = 0L;

    public static long lastRefreshTime = 0L;

    public static boolean offlineMode = false;

    public static SessionStore sessionStore = null;

    public static Activity currentActivity;

    public static GeoPoint centerPoint;
    public static GeoPoint defaultCenter = null;
    public static int defaultZoom = 3;
    public static BoundingBoxE6 defaultBounds = null;
    public static String currentCity = "";
    public static String currentRegion = "";

    public static boolean networkAvailable = false;
    public static int maxImages = 6;
    public static int imageColumns = 2;

    public static int uploadPercent;
    public static long uploadTotalBytes;
    public static long uploadSentBytes;
    public static ArrayList imagePaths = null;
    /**
     * Each element is the list of BasicNameValuePair that DebugLog.logScreenEvent builds for one
     * screen event; that method creates this list on first use.
     */
    public static List logEvents;
    /**
     * Maps a log key to the timestamp strings DebugLog.logDebug recorded for it; LogUploader
     * flattens and clears it after each upload.
     */
    public static HashMap logBuffers = new HashMap();

    public static Preferences prefs;

    public static SharedPreferences primaryPrefs;
    public static SharedPreferences secondaryPrefs;
    public static SharedPreferences tertiaryPrefs;

    public static SharedPreferences.Editor prefsEditor;

    public static FilterSettings filterSettings;

    /**
     * All four maps start empty in the static block, which seeds discountFlags and serviceFlags
     * with one code-to-boolean entry per listed code.
     */
    public static HashMap categoriesByParent;
    public static HashMap discountFlags;
    public static HashMap serviceFlags;
    public static HashMap categoryParents;

    public static DisplayMetrics displayMetrics;

    public static boolean mapReady = true;

    public static DistanceUnit distanceUnit = DistanceUnit.KM;

    public static MapMarkerType locationMarker = MapMarkerType.CURRENT_LOCATION_GREEN_DOT;

    public static Route primaryMapState = null;
    public static Route secondaryMapState = null;

    public static int pendingCount = 0;

    public static int maxRadius;

    public static int screenWidth;

    public static String userAgent;

    public static int currentIndex;

    public static String searchQuery;

    public static String pendingTag;

    public static int resultCount;

    private static Place currentCriteria;

    public static Uri lastUri;

    public static Place currentCriteria() {
        return currentCriteria;
    }

    public static void setCurrentCriteria(Place place) {
        currentCriteria = place;
    }

    public static ProgressDialog progressDialog;
    public static String clientId = "1000652451";
    public static String regionCode = "32746";
    public static String areaCode = "20121";
    public static SortKey sortOrder = SortKey.DISTANCE;
    public static SortKey secondarySortOrder = SortKey.DISTANCE;
    public static SortKey tertiarySortOrder = SortKey.DISTANCE;
    public static Location lastLocation = null;
    public static GeoPoint searchPoint = null;
    public static BoundingBoxE6 searchBounds = null;
    public static BoundingBoxE6 viewBounds = null;
    public static Place defaultCriteria = null;
    public static Place alternateCriteria = null;
    public static int searchZoom = 15;
    public static int maxResults = 15;
    public static boolean voiceGuidance = false;
    public static Place pendingCriteria = null;
    public static Place lastCriteria = null;
    /**
     * Each getSaved getter reads slot 1 of the numbered vehicle keys, the first vehicle
     * saveVehicle stored.
     */
    public static String getSavedVehicleYear() {
        return prefs.getString("strSavedVehicleYear1");
    }

    public static String getSavedVehicleMake() {
        return prefs.getString("strSavedVehicleMake1");
    }

    public static String getSavedVehicleModel() {
        return prefs.getString("strSavedVehicleModel1");
    }

    public static String getSavedVehicleColor() {
        return prefs.getString("strSavedVehicleColor1");
    }

    public static String getSavedVinNum() {
        return prefs.getString("strSavedVinNum1");
    }

    /**
     * Writes the vehicle to slot count+1 and then stores the new count, so with numSavedVinNums at
     * 2 the values go to keys ending in 3 and the count becomes 3. A stored count of -1, which
     * removeVehicle writes after emptying the list, is treated as 0, so the next vehicle lands in
     * slot 1.
     */
    public static void saveVehicle(String vin, String nickname, String year, String make, String model, String color) {
        int vinCount = prefs.getInt("numSavedVinNums");
        if (vinCount < 0) vinCount = 0;
        vinCount++;
        prefs.putString("strSavedVinNum" + vinCount, vin);
        prefs.putString("strSavedVinNickname" + vinCount, nickname);
        prefs.putString("strSavedVehicleYear" + vinCount, year);
        prefs.putString("strSavedVehicleMake" + vinCount, make);
        prefs.putString("strSavedVehicleModel" + vinCount, model);
        prefs.putString("strSavedVehicleColor" + vinCount, color);
        prefs.putInt("numSavedVinNums", vinCount);
    }

    /**
     * Removes a 1-based slot by copying each later slot one step down, first and last name keys
     * included, then deleting the duplicated last slot and lowering the count. With count 3 and
     * index 2, slot 3 is copied into slot 2, slot 3 is removed and the count becomes 2. An index
     * above the count leaves everything unchanged because the loop never runs.
     */
    public static void removeVehicle(int index) {
        int vinCount = prefs.getInt("numSavedVinNums");
        if ((vinCount <= 0) || (index < 0)) return;

        // Shift later entries down by one, then drop the last slot
        for (int i = index; i <= vinCount; i++) {
            if (i == vinCount) {
                prefs.remove("strSavedVinNum" + i);
                prefs.remove("strSavedVinNickname" + i);
                prefs.remove("strSavedVehicleYear" + i);
                prefs.remove("strSavedVehicleMake" + i);
                prefs.remove("strSavedVehicleModel" + i);
                prefs.remove("strSavedVehicleColor" + i);
                prefs.remove("strSavedFirstName" + i);
                prefs.remove("strSavedLastName" + i);
                vinCount--;
                prefs.putInt("numSavedVinNums", vinCount);
                // Removing slot 1 here means the list is now empty: the count is stored as -1
                // rather than 0 and firstNameRegistered is cleared.
                if (i == 1) {
                    prefs.putInt("numSavedVinNums", -1);
                    prefs.putBoolean("firstNameRegistered", false);
                }
                return;
            }

            // The last iteration has already returned, so slot i+1 never goes past the stored
            // count.
            prefs.putString("strSavedVinNum" + i, prefs.getString("strSavedVinNum" + (i + 1)));
            prefs.putString("strSavedVinNickname" + i, prefs.getString("strSavedVinNickname" + (i + 1)));
            prefs.putString("strSavedVehicleYear" + i, prefs.getString("strSavedVehicleYear" + (i + 1)));
            prefs.putString("strSavedVehicleMake" + i, prefs.getString("strSavedVehicleMake" + (i + 1)));
            prefs.putString("strSavedVehicleModel" + i, prefs.getString("strSavedVehicleModel" + (i + 1)));
            prefs.putString("strSavedVehicleColor" + i, prefs.getString("strSavedVehicleColor" + (i + 1)));
            prefs.putString("strSavedFirstName" + i, prefs.getString("strSavedFirstName" + (i + 1)));
            prefs.putString("strSavedLastName" + i, prefs.getString("strSavedLastName" + (i + 1)));
        }
    }

    /**
     * Uses searchPoint and searchBounds as they are at call time; either may still be null.
     */
    public static Place createDefaultCriteria() {
        Place place = new Place();
        place.isCurrentLocation = true;
        place.setPoint(searchPoint);
        place.setBounds(searchBounds);
        return place;
    }

    public static List favorites = null;
    public static List recentSearches = null;
    public static ItemsCallback itemsCallback = null;
    public static ItemsCallback secondaryUiModel = null;
    private static String routeMode = "REGULAR";
    private static String dateMode = "REGULAR";

    public static String getRouteMode() {
        return routeMode;
    }

    /**
     * Only REGULAR, FROM or TO are accepted; any other value, including a different case, keeps
     * the previous mode, and a null mode throws NullPointerException from equals.
     */
    public static void setRouteMode(String mode) {
        if (mode.equals("REGULAR") || mode.equals("FROM") || mode.equals("TO")) {
            routeMode = mode;
        }
    }

    private static MediaPlayer mediaPlayer = null;
    private static Route lazyMapState = null;
    private static Route cachedMapState = null;

    /**
     * Creates an empty Route on the first call and returns that same instance on every later call.
     */
    public static Route getCachedMapState() {
        if (lazyMapState == null) {
            lazyMapState = new Route();
        }
        return lazyMapState;
    }

    public static HashMap drawableCache;
    private static ArrayList placeList;

    public static ArrayList getPlaceList() {
        if (placeList == null) {
            placeList = new ArrayList();
        }
        return placeList;
    }

    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Caches by resource id, boxed to an Integer key, so each id is loaded from resources once per
     * process. A missing key or a stored null falls through to getDrawable, and only a non-null
     * result is cached. Every caller gets the same Drawable object, so changes made to it are seen
     * by all of them.
     */
    public static Drawable getCachedDrawable(Context context, int resId) {
        if (drawableCache == null) {
            drawableCache = new HashMap();
        }
        Drawable drawable = null;
        if (drawableCache.containsKey(resId)) {
            drawable = (Drawable) drawableCache.get(resId);
        }
        if (drawable == null) {
            drawable = context.getResources().getDrawable(resId);
            if (drawable != null) {
                drawableCache.put(resId, drawable);
            }
        }
        return drawable;
    }

    /**
     * Upload progress is kept under keys prefixed uploadingFile; clearUploadState removes all
     * three, including the bare uploadingFile key that these two setters do not write.
     */
    public static void setUploadState(int state) {
        prefs.putInt("uploadingFile_state", state);
    }

    public static void setLastFailureFile(String filePath) {
        prefs.putString("uploadingFile_lastFailureFile", filePath);
    }

    public static void clearUploadState() {
        prefs.remove("uploadingFile");
        prefs.remove("uploadingFile_state");
        prefs.remove("uploadingFile_lastFailureFile");
    }

    public static String language = "";
    public static boolean loggedIn = false;
    public static String userInput = "";
    public static String membershipLabel = "Membership Number";
    public static String postalCodeLabel = "Postal Code";

    static {
        // Runs once when the class loads, before any static method here can use prefs or the maps.
        sessionStore = new SessionStore();
        prefs = new Preferences();

        filterSettings = new FilterSettings();
        filterSettings.highlightRoute = false;
        filterSettings.showLabels = false;

        categoriesByParent = new HashMap();

        discountFlags = new HashMap();
        serviceFlags = new HashMap();
        categoryParents = new HashMap();
        // A code not listed here returns null from the map rather than false.
        discountFlags.put("DISC001", false);
        discountFlags.put("DISC002", true);
        discountFlags.put("DISC003", false);
        discountFlags.put("DISC006", false);
        discountFlags.put("DISC004", false);
        discountFlags.put("DISC005", false);
        discountFlags.put("DISC007", true);
        discountFlags.put("DISC008", true);

        serviceFlags.put("LODG", true);
        serviceFlags.put("REST", true);
        serviceFlags.put("ATTR", false);
        serviceFlags.put("AAR", false);
        serviceFlags.put("CAMP", false);
        serviceFlags.put("COE", false);
        serviceFlags.put("AAA", true);
        serviceFlags.put("EVCS", false);

        // defaultBounds uses osmdroid's E6 form, degrees times one million, in north, east, south,
        // west order.
        defaultCenter = new GeoPoint(49.463, -96.4835);
        defaultBounds = new BoundingBoxE6(64472793, -80683593, 31052933, -122871093);
    }

}
