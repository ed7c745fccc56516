/*
 * Tests the vehicle location screen. The screen is filled from the device location through a
 * reverse geocoding request. Next checks the required fields one at a time in a fixed order and
 * shows a message for the first one missing. Find Me opens a map screen whose image comes from a
 * static map request. The next helper tells a validation failure from success by whether a new
 * dialog appeared.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;

/** The vehicle location. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideLocationTest {

    @Before
    public void setUp() throws Exception {
        RoadsideTesting.reset();
    }

    /** Next: the message of the first required field left empty, or null when the next screen opened. */
    private static String next(AutoRoadSideAssistanceVehicleLocation screen) {
        // Compares dialog identity before and after the click. A failed check shows a new dialog,
        // while success opens the next screen and leaves the latest dialog unchanged.
        Dialog before = ShadowAlertDialog.getLatestDialog();
        screen.findViewById(R.id.btnNext).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        return dialog == before ? null : Screens.text(dialog);
    }

    /** The screens in French: "Accotement" sends the code "Shoulder" does. */
    @Test
    public void filledFromTheDeviceLocationAndEachRequiredFieldAsked() throws Exception {
        // The language is set before the screen is built so its spinners are filled in French.
        AppState.language = "fr";
        AutoRoadSideAssistanceVehicleLocation screen = RoadsideTesting.vehicleLocation();
        // The geocoding request must carry the device position, with the latitude at four
        // decimals, at the start of latlng.
        assertTrue(RoadsideTesting.received().stream().anyMatch(r -> r.path.endsWith("/geocode/json")
                && r.param("latlng").startsWith("43.6526,")));
        assertEquals("100", screen.streetNumber.getText().toString());
        assertEquals("Queen St W", screen.streetName.getText().toString());
        assertEquals("Toronto", screen.city.getText().toString());
        assertEquals("M5H 2N2", screen.postalCode.getText().toString());
        assertEquals("Ontario", screen.provinceSpinner.getSelectedItem());

        // Each step empties or restores one field, so each message belongs to the next field in
        // the check order: street number, street name, highway, city, province, then location
        // type.
        screen.streetNumber.setText("");
        assertTrue(next(screen).contains(screen.getString(R.string.TXT_LBL_STREET_CROSS_STREET_MADATORY)));
        screen.streetNumber.setText("100");
        screen.streetName.setText("");
        assertTrue(next(screen).contains(screen.getString(R.string.MSG_STREET_NAME_EMPTY)));
        screen.streetName.setText("Queen St W");
        // The highway is not filled from the geocode, so it fails once both street fields are
        // restored.
        assertTrue(next(screen).contains(screen.getString(R.string.MSG_HIGHWAY_EMPTY)));
        screen.highway.setText("Gardiner Expressway");
        screen.city.setText("");
        assertTrue(next(screen).contains(screen.getString(R.string.MSG_CITY_EMPTY)));
        screen.city.setText("Toronto");
        // Position 0 of the province spinner counts as no province chosen. Position 9 is the
        // choice that later leaves stateCode as ON.
        screen.provinceSpinner.setSelection(0);
        assertTrue(next(screen).contains(screen.getString(R.string.MSG_SELECT_PROVINCE)));
        screen.provinceSpinner.setSelection(9);
        assertTrue(next(screen).contains(screen.getString(R.string.MSG_SELECT_LOCATION_TYPE)));
        // Position 5 is the French location type asserted below, and choosing it stores the code
        // SH.
        screen.locationTypeSpinner.setSelection(5);
        assertNull(next(screen));
        assertEquals("Accotement", screen.locationTypeSpinner.getSelectedItem());
        assertEquals("SH", AppState.filterSettings.breakdownLocationType);
        AppState.language = "en";
        assertEquals("ON", AppState.filterSettings.stateCode);
        assertEquals(AutoRoadSideAssistanceSelectProblem.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findMeShowsTheMapImage() throws Exception {
        AutoRoadSideAssistanceVehicleLocation screen = RoadsideTesting.vehicleLocation();
        screen.findViewById(R.id.btnFindMe).performClick();
        AutoRoadSideAssistanceVehicleLocationMap map = (AutoRoadSideAssistanceVehicleLocationMap) RoadsideTesting.next(screen);
        ImageView image = map.findViewById(R.id.map);
        // The map image arrives from a worker thread, so the test waits for a drawable.
        Screens.await(() -> image.getDrawable() != null);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertTrue(RoadsideTesting.sent().path.endsWith("/staticmap"));
        // The last request sent must be the static map, with the device position as the final
        // point in the markers parameter.
        assertTrue(RoadsideTesting.sent().param("markers").endsWith("|43.6526,-79.383"));
    }
}
