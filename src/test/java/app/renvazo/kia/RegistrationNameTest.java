/*
 * Covers the name step. Both first and last name must be non-blank, and a valid name is saved for
 * vehicle 1 and sets firstNameRegistered. The follow-up dialog's positive button, labelled No,
 * goes Home with the contact step on top, while its negative button, Yes, opens the vehicle
 * information over Home. submit fills both fields, clicks submit and waits for the dialog carrying
 * the given message.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import a.renvazo.kia.route.Preferences;
import app.renvazo.kia.more.MoreVehicleInformation;
import app.renvazo.kia.org.AppState;

/** The owner's name, both parts required; "No" goes Home (then the contact step), "Yes" also opens the vehicle information. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationNameTest {

    private RegistrationName screen;

    @Before
    public void setUp() throws Exception {
        AppState.language = null;
        screen = Robolectric.buildActivity(RegistrationName.class).setup().get();
        // The single saved vehicle puts the name keys at index 1.
        AppState.saveVehicle("2RVJN2A21H7400001", "Family car", "2017", "Renvazo", "City", "Red");
    }

    private AlertDialog submit(String first, String last, int message) throws Exception {
        screen.firstNameField.setText(first);
        screen.lastNameField.setText(last);
        screen.findViewById(R.id.btnSubmitName).performClick();
        return Screens.await(screen.getString(message));
    }

    @Test
    public void noSavesAndGoesHome() throws Exception {
        // A single space counts as empty, so blank names are refused as well as empty ones.
        submit(" ", "Tremblay", R.string.MSG_FIRST_NAME_EMPTY);
        submit("Marie", "", R.string.MSG_LAST_NAME_EMPTY);
        AlertDialog choice = submit("Marie", "Tremblay", R.string.MSG_VIN_INFO_UPDATED);
        // The positive button carries the No label, so here No and Yes do not follow the usual
        // button roles.
        Button no = choice.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(screen.getString(R.string.TXT_BTN_NO), no.getText().toString());
        Screens.click(choice, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Marie", Preferences.getString("strSavedFirstName1"));
        assertEquals("Tremblay", Preferences.getString("strSavedLastName1"));
        assertTrue(Preferences.getBoolean("firstNameRegistered"));
        // Started intents come back last first: the contact step opens on top of Home.
        assertEquals(RegistrationContinue.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The second read gives Home, the intent that was started first.
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void yesSavesAndOpensVehicleInformation() throws Exception {
        AlertDialog choice = submit("Marie", "Tremblay", R.string.MSG_VIN_INFO_UPDATED);
        // The negative button is Yes: the name is saved the same way, and MoreVehicleInformation
        // opens on top of Home.
        Screens.click(choice, DialogInterface.BUTTON_NEGATIVE);

        assertEquals("Marie", Preferences.getString("strSavedFirstName1"));
        assertTrue(Preferences.getBoolean("firstNameRegistered"));
        assertEquals(MoreVehicleInformation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
