/*
 * Checks the Preferences helpers against the default SharedPreferences that AppState holds: keys
 * never written read back as the first-run defaults, and the put helpers write into that same
 * store. setUp points AppState.primaryPrefs and prefsEditor at the application's default
 * preferences before each test, so the helpers and the direct reads use one store.
 */
package a.renvazo.kia.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import app.renvazo.kia.org.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The defaults Launch's routing rests on, and writes that reach the store Launch reads. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Before
    public void setUp() {
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
    }

    @Test
    public void missingKeysGiveTheFirstRunDefaults() {
        assertEquals("", Preferences.getString("languageSaved"));
        assertEquals(-1, Preferences.getInt("numSavedVinNums"));
        assertFalse(Preferences.getBoolean("firstNameRegistered"));

        Preferences.putString("languageSaved", "fr");
        Preferences.putInt("numSavedVinNums", 1);
        Preferences.putBoolean("firstNameRegistered", true);
        // The raw SharedPreferences getters, with their own defaults, confirm that the values
        // reached primaryPrefs itself and were not only seen through the helpers.
        assertEquals("fr", AppState.primaryPrefs.getString("languageSaved", ""));
        assertEquals(1, AppState.primaryPrefs.getInt("numSavedVinNums", -1));
        assertEquals(true, AppState.primaryPrefs.getBoolean("firstNameRegistered", false));
    }
}
