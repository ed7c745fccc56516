/*
 * Tests the name confirmation step. If the saved names are left as they are, Next clears the
 * tempName flag and keeps the saved names. New names are stored in separate temporary preferences
 * only when both are entered. A first name entered alone shows the missing last name message and
 * opens nothing. Each path that passes goes on to the vehicle location screen.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;

/** Confirm the name. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideNameTest {

    @Before
    public void setUp() throws Exception {
        RoadsideTesting.reset();
    }

    @Test
    public void theSavedNamesAreKept() throws Exception {
        // nameConfirmation gives the screen with first and last names already saved, and the
        // first-name field shows the saved first name.
        AutoRoadsideAssistanceNameConfirmation screen = RoadsideTesting.nameConfirmation();
        assertEquals("Ann", ((EditText) screen.findViewById(R.id.fieldFirstName)).getText().toString());
        screen.findViewById(R.id.btnNext).performClick();
        assertFalse(AppState.prefs.getBoolean("tempName"));
        assertEquals("Ann", AppState.prefs.getString("firstName"));
        assertEquals("Lee", AppState.prefs.getString("lastName"));
        assertEquals(AutoRoadSideAssistanceVehicleLocation.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothNewNamesAreUsedAndOneAloneGivesItsMessage() throws Exception {
        AutoRoadsideAssistanceNameConfirmation screen = RoadsideTesting.nameConfirmation();
        ((EditText) screen.findViewById(R.id.fieldFirstNameInput)).setText("Bo");
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(Screens.text(ShadowAlertDialog.getLatestDialog()).contains(screen.getString(R.string.MSG_LAST_NAME_EMPTY)));
        // No screen starts while a name is missing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.fieldLastNameInput)).setText("Park");
        screen.findViewById(R.id.btnNext).performClick();
        // With both inputs filled, tempName is set and the new names go to firstNameTemp and
        // lastNameTemp.
        assertTrue(AppState.prefs.getBoolean("tempName"));
        assertEquals("Bo", AppState.prefs.getString("firstNameTemp"));
        assertEquals("Park", AppState.prefs.getString("lastNameTemp"));
        assertEquals(AutoRoadSideAssistanceVehicleLocation.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
