package a.renvazo.kia.route;

import app.renvazo.kia.org.AppState;

/**
 * The app's one preference store, the default SharedPreferences that Launch.initAppState puts in
 * AppState.primaryPrefs. Every member is static, so it is called both as Preferences.getString(..)
 * and through AppState.prefs. A missing key gives "", false or -1, and every write is committed at
 * once.
 */
public final class Preferences {

    public static String getString(final String key) {
        return AppState.primaryPrefs.getString(key, "");
    }

    public static String getPrefString(final String key) {
        return getString(key);
    }

    public static String getPreference(final String key) {
        return getString(key);
    }

    public static String loadString(final String key) {
        return getString(key);
    }

    public static String get(final String key) {
        return getString(key);
    }

    /**
     * String writes go through Route.savePrefString, which commits each one.
     */
    public static void putString(final String key, final String value) {
        Route.savePrefString(key, value);
    }

    public static void setString(final String key, final String value) {
        putString(key, value);
    }

    public static void saveString(final String key, final String value) {
        putString(key, value);
    }

    public static void savePrefString(final String key, final String value) {
        putString(key, value);
    }

    public static int getInt(final String key) {
        return AppState.primaryPrefs.getInt(key, -1);
    }

    public static int getPrefInt(final String key) {
        return getInt(key);
    }

    public static void setInt(final String key, final int value) {
        AppState.prefsEditor.putInt(key, value);
        AppState.prefsEditor.commit();
    }

    public static void putInt(final String key, final int value) {
        setInt(key, value);
    }

    public static boolean getBoolean(final String key) {
        return AppState.primaryPrefs.getBoolean(key, false);
    }

    public static boolean getBooleanPreference(final String key) {
        return getBoolean(key);
    }

    /**
     * Boolean writes go through Route.savePrefBoolean, which commits each one.
     */
    public static void putBoolean(final String key, final boolean value) {
        Route.savePrefBoolean(key, value);
    }

    public static void setBoolean(final String key, final boolean value) {
        putBoolean(key, value);
    }

    public static void saveBoolean(final String key, final boolean value) {
        putBoolean(key, value);
    }

    public static void savePrefBoolean(final String key, final boolean value) {
        putBoolean(key, value);
    }

    public static boolean contains(final String key) {
        return AppState.primaryPrefs.contains(key);
    }

    public static boolean containsKey(final String key) {
        return contains(key);
    }

    public static void remove(final String key) {
        AppState.prefsEditor.remove(key);
        AppState.prefsEditor.commit();
    }
}
