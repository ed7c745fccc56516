/*
 * Checks that the distance unit, sort order and measured-from choices made on the general settings
 * screen are saved. It also checks that a new Route loads them into AppState and that the screen
 * shows them again after a restart. Whether current location can be chosen depends on the GPS
 * provider: with GPS enabled the choice is saved, and with it disabled an alert appears and the
 * saved flag stays false.
 */
package app.renvazo.kia.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DistanceUnit;
import app.renvazo.kia.org.MapMarkerType;
import a.renvazo.kia.org.sort.SortKey;

/** The unit, sort and measured-from choices are kept for the travel screens' next start. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    @Before
    public void setUp() {
        AppState.language = "en";
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
        // Kilometres and distance sort are the starting values, the opposites of what the test
        // picks.
        AppState.distanceUnit = DistanceUnit.KM;
        AppState.sortOrder = SortKey.DISTANCE;
    }

    @Test
    public void choicesAreKeptAndReadBack() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled so that the current-location choice is accepted on this first run.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GeneralSettings screen = Robolectric.buildActivity(GeneralSettings.class).setup().get();
        screen.findViewById(R.id.radioMiles).performClick();
        screen.findViewById(R.id.radioName).performClick();
        screen.findViewById(R.id.radioCurrentLoc).performClick();
        assertTrue(AppState.prefs.getBoolean("measuredFromCurrentLocation"));

        // The in-memory values are set back to the opposites, so the asserts below pass only if
        // Route reads the saved choices.
        AppState.distanceUnit = DistanceUnit.KM;
        AppState.sortOrder = SortKey.DISTANCE;
        AppState.locationMarker = MapMarkerType.SEARCHED_LOCATION_BLUE_DOT;
        new Route();
        assertEquals(DistanceUnit.Miles, AppState.distanceUnit);
        assertEquals(SortKey.NAME, AppState.sortOrder);
        assertEquals(MapMarkerType.CURRENT_LOCATION_GREEN_DOT, AppState.locationMarker);

        // A restart: the screen loads the saved choices itself.
        AppState.distanceUnit = DistanceUnit.KM;
        AppState.sortOrder = SortKey.DISTANCE;
        // Clearing the static lazyMapState field through reflection leaves no state from the first
        // screen for the restarted one to reuse.
        ReflectionHelpers.setStaticField(AppState.class, "lazyMapState", null);

        // With GPS disabled, picking current location again must be refused.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen = Robolectric.buildActivity(GeneralSettings.class).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.radioMiles)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.radioName)).isChecked());
        // Searched location is picked first, which saves false; the refused current-location click
        // then leaves that false in place.
        screen.findViewById(R.id.radioSearchedLoc).performClick();
        screen.findViewById(R.id.radioCurrentLoc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.text(ShadowAlertDialog.getLatestAlertDialog()).contains(screen.getString(R.string.MSG_LOCATION_SERVICE_UNAVAILABLE)));
        assertFalse(AppState.prefs.getBoolean("measuredFromCurrentLocation"));
    }
}
