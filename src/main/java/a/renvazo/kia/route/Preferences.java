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

    /**
     * String writes go through Route.savePrefString, which commits each one.
     */
    public static void putString(final String key, final String value) {
        Route.savePrefString(key, value);
    }

    public static int getInt(final String key) {
        return AppState.primaryPrefs.getInt(key, -1);
    }

    public static void putInt(final String key, final int value) {
        AppState.prefsEditor.putInt(key, value);
        AppState.prefsEditor.commit();
    }

    public static boolean getBoolean(final String key) {
        return AppState.primaryPrefs.getBoolean(key, false);
    }

    /**
     * Boolean writes go through Route.savePrefBoolean, which commits each one.
     */
    public static void putBoolean(final String key, final boolean value) {
        Route.savePrefBoolean(key, value);
    }

    public static boolean contains(final String key) {
        return AppState.primaryPrefs.contains(key);
    }

    public static void remove(final String key) {
        AppState.prefsEditor.remove(key);
        AppState.prefsEditor.commit();
    }
}
