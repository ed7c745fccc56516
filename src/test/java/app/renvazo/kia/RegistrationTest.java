/*
 * Drives vehicle registration. A VIN the server knows is validated through validateVIN, saved with
 * its year, model and color under index 1, and leads to the name step. Each input rule gives its
 * own message, and a VIN the server does not know offers a call and saves nothing. validate fills
 * the VIN and nickname fields, clicks validate and waits for the dialog with the expected message.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import a.renvazo.kia.route.Preferences;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** A vehicle is registered through validateVIN; the VIN rules and the unknown VIN's call offer. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private Registration registration;

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        AppState.language = null; // ParentActivity then sets up AppState on this test's preferences
        registration = Robolectric.buildActivity(Registration.class).setup().get();
    }

    private AlertDialog validate(String vin, String nickname, int message) throws Exception {
        registration.vinField.setText(vin);
        registration.nicknameField.setText(nickname);
        registration.findViewById(R.id.btnValidateVin).performClick();
        return Screens.await(registration.getString(message));
    }

    @Test
    public void knownVinIsSavedAndLeadsToName() throws Exception {
        AlertDialog validated = validate("2RVJN2A21H7400001", "Family car", R.string.MSG_VIN_VALIDATED);
        // Saving and moving on happen on the dialog's positive button, so the checks come after
        // the click.
        Screens.click(validated, DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, Preferences.getInt("numSavedVinNums"));
        assertEquals("2RVJN2A21H7400001", Preferences.getString("strSavedVinNum1"));
        assertEquals("Family car", Preferences.getString("strSavedVinNickname1"));
        assertEquals("2017", Preferences.getString("strSavedVehicleYear1"));
        assertEquals("City", Preferences.getString("strSavedVehicleModel1"));
        assertEquals("Red", Preferences.getString("strSavedVehicleColor1"));
        Intent next = shadowOf(registration).getNextStartedActivity();
        assertEquals(RegistrationName.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vinRules() throws Exception {
        // A blank VIN or nickname is refused first. A VIN one character short gives the invalid
        // message, and a full-length VIN differing from the known one in one character gives the
        // incorrect message.
        validate(" ", "Family car", R.string.MSG_EMPTY_VIN);
        validate("2RVJN2A21H7400001", " ", R.string.MSG_EMPTY_NICKNAME);
        validate("2RVJN2A21H740001", "Family car", R.string.MSG_INVALID_VIN);
        validate("2RVJN2A25H7400001", "Family car", R.string.MSG_INCORRECT_VIN);
        // The network is removed last, since every later validate would otherwise stop at the
        // internet message.
        shadowOf((ConnectivityManager) registration.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        validate("2RVJN2A21H7400001", "Family car", R.string.MSG_INTERNET_NOT_AVAILABLE);
    }

    @Test
    public void unknownVinOffersACall() throws Exception {
        AlertDialog offer = validate("2RVJN2A20H7400099", "Family car", R.string.MSG_VIN_NOT_IN_SYSTEM);
        Screens.click(offer, DialogInterface.BUTTON_POSITIVE);
        // Accepting the offer first asks for confirmation; the call intent starts only after that.
        AlertDialog confirm = Screens.await(registration.getString(R.string.MSG_CALL_CONFIRMATION));
        Screens.click(confirm, DialogInterface.BUTTON_POSITIVE);

        Intent call = shadowOf(registration).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:"));
        // -1 is the default for a missing key, so the unknown VIN left no vehicle saved.
        assertEquals(-1, Preferences.getInt("numSavedVinNums"));
    }
}
