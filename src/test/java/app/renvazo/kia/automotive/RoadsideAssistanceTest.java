/*
 * Exercises the two call paths on the assistance screen. A confirmed 911 call starts an
 * ACTION_CALL intent. The club call first sends the location to the server, offers Try Again if
 * the send fails, and only then asks to confirm the call. RoadsideTesting.reset runs before each
 * test, fromHome supplies the screen, and RoadsideTesting reads back what was sent.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** The assistance screen's calls. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideAssistanceTest {

    @Before
    public void setUp() throws Exception {
        RoadsideTesting.reset();
    }

    /** A device whose owner never registered for location sending stays unregistered, its section shown. */
    @Test
    public void anUnregisteredDeviceIsNotMarkedRegistered() {
        AutoRoadSideAssistance screen = RoadsideTesting.fromHome();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutRoadsideAssistance).getVisibility());
        assertFalse(AppState.prefs.getBoolean("tspRegistered"));
    }

    @Test
    public void call911AfterConfirming() {
        AutoRoadSideAssistance screen = RoadsideTesting.fromHome();
        screen.findViewById(R.id.btnCall911).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(Screens.text(dialog).contains(screen.getString(R.string.MSG_CALL911_CONFIRMATION)));
        // On this confirmation the negative button is the one that places the call, so
        // BUTTON_NEGATIVE is clicked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The call intent appears only after idling runs the work the click posted.
        RoadsideTesting.idle();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:911", call.getDataString());
    }

    /** The location goes to the server first; when it can't (no device id yet), Try Again sends it again. A French device. */
    @Test
    @Config(qualifiers = "fr")
    public void callTheClubAfterSendingTheLocation() throws Exception {
        AutoRoadSideAssistance screen = RoadsideTesting.fromHome();
        String deviceId = AppState.sessionStore.deviceId;
        // An empty device id makes the location send fail, which shows the failure dialog. The
        // real id is kept so it can be restored before Try Again.
        AppState.sessionStore.deviceId = "";
        ((EditText) screen.findViewById(R.id.editTextPhone)).setText(" 4165550199 ");
        screen.findViewById(R.id.btnCallCAA).performClick();
        // Waits until the progress dialog shown while sending is replaced by the dialog that
        // reports the outcome.
        Screens.await(() -> !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(Screens.text(dialog).contains(screen.getString(R.string.TXT_MSG_FAIL_TO_SUBMIT)));

        AppState.sessionStore.deviceId = deviceId;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two conditions are needed. The failure dialog stays the latest until the retry shows its
        // progress dialog, and that progress dialog must also be passed.
        Screens.await(() -> ShadowAlertDialog.getLatestDialog() != dialog
                && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog call = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(Screens.text(call).contains(screen.getString(R.string.MSG_CALL_CONFIRMATION)));
        GatewayServer.Request sent = RoadsideTesting.sent();
        assertEquals("sendLocationTSP", sent.param("apiName"));
        // The latitude is sent formatted with six decimals.
        assertEquals("43.652600", sent.param("latitude"));
        assertEquals("4165550199", AppState.filterSettings.callbackNumber);
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RoadsideTesting.idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
