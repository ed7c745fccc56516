/*
 * Checks the saved-vehicles screen: adding a VIN through the local GatewayServer, naming its owner
 * on the follow-up screen, deleting a vehicle, each validation message, the scanner result and the
 * offline case. Vehicles live in numbered preference slots such as strSavedVinNum1 and
 * strSavedFirstName1, with numSavedVinNums as the count. setUp fills slot 1 before any screen is
 * built, and submit drives one submission and returns the dialog that answers it.
 */
package app.renvazo.kia.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** The saved vehicles, adding one through the server and the owner's name, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MoreVehicleInformationTest {

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        AppState.language = "en";
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
        AppState.saveVehicle("2RVJN2A21H7400001", "Mine", "2017", "Renvazo", "City", "Red");
    }

    /** Types a VIN and nickname, submits and waits for the dialog that answers. */
    static AlertDialog submit(MoreVehicleInformation screen, String vin, String nickname) throws Exception {
        // The dialog already showing before the click is kept so that the wait below cannot stop
        // on it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.vinField.setText(vin);
        screen.nicknameField.setText(nickname);
        screen.findViewById(R.id.btnSubmit).performClick();
        // A ProgressDialog may appear while the request runs, so the wait ends only at a new
        // dialog that is not a ProgressDialog.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void addsNamesAndDeletesAVehicle() throws Exception {
        MoreVehicleInformation screen = Robolectric.buildActivity(MoreVehicleInformation.class).setup().get();
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.listVehicles)).getChildCount());

        AlertDialog dialog = submit(screen, "2RVFX4A68F5300002", "Work");
        assertTrue(Screens.text(dialog).contains(screen.getString(R.string.MSG_NEW_VEHICLE_ADDED)));
        // The model comes from the server's answer and is stored in the new slot 2.
        assertEquals("Sedan", AppState.prefs.getString("strSavedVehicleModel2"));
        Screens.click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(screen).getNextStartedActivity();

        // The name screen is built from the intent just started, so it gets the extras the vehicle
        // screen passed.
        MoreVehicleInformationRegistrationName name = Robolectric.buildActivity(MoreVehicleInformationRegistrationName.class, next).setup().get();
        name.firstName.setText("Ann");
        name.lastName.setText("Lee");
        name.findViewById(R.id.btnSubmitName).performClick();
        // The negative button of the dialog shown after the name is submitted returns to the
        // vehicle list.
        Screens.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MoreVehicleInformation.class.getName(), shadowOf(name).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ann", AppState.prefs.getString("strSavedFirstName2"));

        screen = Robolectric.buildActivity(MoreVehicleInformation.class).setup().get();
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.listVehicles)).getChildCount());
        ((LinearLayout) screen.findViewById(R.id.listVehicles)).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        Screens.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // After the delete the later slot moves down: slot 1 now holds the added VIN and its
        // owner's first name, and the count drops to one.
        assertEquals(1, AppState.prefs.getInt("numSavedVinNums"));
        assertEquals("2RVFX4A68F5300002", AppState.prefs.getString("strSavedVinNum1"));
        assertEquals("Ann", AppState.prefs.getString("strSavedFirstName1"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksGiveTheirMessages() throws Exception {
        MoreVehicleInformation screen = Robolectric.buildActivity(MoreVehicleInformation.class).setup().get();
        // A VIN of only a space counts as empty, so the field is trimmed before this check.
        assertTrue(Screens.text(submit(screen, " ", "Van")).contains(screen.getString(R.string.MSG_EMPTY_VIN)));
        assertTrue(Screens.text(submit(screen, "2RVFX4A68F5300002", "")).contains(screen.getString(R.string.MSG_EMPTY_NICKNAME)));
        // Twelve characters instead of seventeen are reported as invalid.
        assertTrue(Screens.text(submit(screen, "2RVFX4A68F53", "Van")).contains(screen.getString(R.string.MSG_INVALID_VIN)));
        // This VIN differs from the one accepted above only in its ninth character, and it is
        // reported as incorrect rather than invalid.
        assertTrue(Screens.text(submit(screen, "2RVFX4A69F5300002", "Van")).contains(screen.getString(R.string.MSG_INCORRECT_VIN)));
        // Lower case and a trailing space still match the VIN saved in setUp, so the duplicate
        // check trims the value and ignores case.
        assertTrue(Screens.text(submit(screen, "2rvjn2a21h7400001 ", "Van")).contains(screen.getString(R.string.MSG_DUPLICATE_VIN)));
        AlertDialog unknown = submit(screen, "2RVJN2A24H7409999", "Van");
        assertTrue(Screens.text(unknown).contains(screen.getString(R.string.MSG_VIN_NOT_IN_SYSTEM)));
        // Confirming the not-in-system dialog, and then the dialog that follows it, starts a call.
        Screens.click(unknown, DialogInterface.BUTTON_POSITIVE);
        Screens.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(1, AppState.prefs.getInt("numSavedVinNums"));

        screen.findViewById(R.id.btnScan).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The scan result arrives under the SCAN_RESULT extra and fills the VIN field.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "2RVMB5C17M6600005"));
        assertEquals("2RVMB5C17M6600005", screen.vinField.getText().toString());
        // With no active network, the submission stops with the offline message.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(Screens.text(submit(screen, "2RVMB5C17M6600005", "Van")).contains(screen.getString(R.string.MSG_INTERNET_NOT_AVAILABLE)));
    }

    @Test
    public void vinIsUniqueOnlyWhenNoSavedSlotHoldsIt() {
        AppState.saveVehicle("2RVFX4A68F5300002", "Work", "2015", "Renvazo", "Sedan", "Silver");
        MoreVehicleInformation screen = Robolectric.buildActivity(MoreVehicleInformation.class).setup().get();
        // The same VIN with a leading space and in lower case must still be found.
        screen.vinField.setText(" 2rvfx4a68f5300002");
        assertFalse(screen.isVinUnique());
        // isVinUnique reads the saved slots on each call, so removing slot 2 makes the VIN unique
        // again without rebuilding the screen.
        AppState.removeVehicle(2);
        assertTrue(screen.isVinUnique());
    }
}
