/*
 * Drives the contact step that follows registration. A valid contact number with the terms box
 * ticked sends the device's location to the server as sendLocationTSP; once the shared dialog is
 * confirmed, the screen starts Home and finishes. Skip goes straight Home. setUp starts the local
 * GatewayServer, clears the language and the stored callback number, then builds the screen.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import a.renvazo.kia.route.Preferences;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** The contact number with the terms accepted sends the location (sendLocationTSP) and ends on Home; Skip goes Home. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationContinueTest {

    private RegistrationContinue screen;

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        AppState.language = null;
        // Cleared so the screen does not start with a callback number left by an earlier test.
        AppState.filterSettings.callbackNumber = "";
        screen = Robolectric.buildActivity(RegistrationContinue.class).setup().get();
    }

    /** On a French device: the coordinates still go with a decimal point. */
    @Test
    @Config(qualifiers = "fr")
    public void submitSendsTheLocationAndEndsOnHome() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.5017);
        here.setLongitude(-73.5673);
        // The fix is simulated before submit so that the screen has a location to send.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TextView number = screen.contactNumberField;

        // An eight-digit number is refused with the invalid number message.
        number.setText("51455501");
        screen.findViewById(R.id.buttonSubmit).performClick();
        Screens.await(screen.getString(R.string.MSG_INVAID_CONTACT_NUMBER));

        number.setText("5145550123");
        // The terms box is ticked before submit, and that is needed for the location to be sent.
        screen.findViewById(R.id.imageViewCheckBoxOff).performClick();
        screen.findViewById(R.id.buttonSubmit).performClick();
        AlertDialog shared = Screens.await(screen.getString(R.string.TXT_LBL_LOCATION_SHARED));

        GatewayServer.Request sent = null;
        // The loop keeps the last sendLocationTSP request among all those the server received.
        for (GatewayServer.Request request : GatewayServer.startLocal().received) {
            if (request.param("apiName").equals("sendLocationTSP")) sent = request;
        }
        // The contact number goes as deviceID. The latitude must parse with Double.parseDouble
        // even under the French locale, so it has to be sent with a decimal point.
        assertEquals("5145550123", sent.param("deviceID"));
        assertEquals(45.5017, Double.parseDouble(sent.param("latitude")), 1e-6);
        assertEquals("5145550123", Preferences.getString("memberContact"));
        // Home starts only after the dialog's positive button is pressed.
        Screens.click(shared, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void skipGoesHome() {
        screen.findViewById(R.id.buttonSkipThisStep).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
