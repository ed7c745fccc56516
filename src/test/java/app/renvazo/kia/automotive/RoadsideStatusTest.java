/*
 * Checks the screen that follows a submitted roadside request. setUp submits a request from the
 * summary screen to the local gateway server, then expects Home's roadside button to open this
 * status screen while the request is in progress. The tests press Cancel or Complete, confirm with
 * Yes, and read the resulting dialog, the in-progress flag in preferences and the server's
 * answers. cancelOnServer calls the gateway directly, both to prove a cancel reached the server
 * and to cancel first so the screen's own cancel fails. The status field is rebuilt before each
 * test and shared with confirm.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** The status screen of a request in progress: reached from Home, cancelled or completed. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideStatusTest {

    /**
     * The status screen as Home opens it, not the one built from the submit's intent.
     */
    AutoRoadsideRequestStatus status;

    /** A request submitted through the summary, then the status screen Home's roadside button opens. */
    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        RoadsideTesting.summary();
        // Submits from the summary screen and waits until it starts the next activity, which
        // happens only after the submit reply is handled.
        AutoRoadSideAssistanceProblemResult result = Robolectric.buildActivity(AutoRoadSideAssistanceProblemResult.class).setup().get();
        result.findViewById(R.id.btnNext).performClick();
        Screens.await(() -> shadowOf(result).peekNextStartedActivity() != null);
        // The status screen the submit started is built as well, so the flow after a submit runs
        // through before Home is opened.
        Robolectric.buildActivity(AutoRoadsideRequestStatus.class, shadowOf(result).getNextStartedActivity()).setup();

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // With a request in progress, Home's roadside button must open the status screen and not
        // the assistance screen that RoadsideTesting.fromHome reaches.
        home.findViewById(R.id.btnRoadsideAssistance).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AutoRoadsideRequestStatus.class.getName(), next.getComponent().getClassName());
        status = Robolectric.buildActivity(AutoRoadsideRequestStatus.class, next).setup().get();
    }

    /** Clicks the button, confirms with Yes and waits for the dialog that follows. */
    AlertDialog confirm(int button) throws Exception {
        status.findViewById(button).performClick();
        AlertDialog dialog = RoadsideTesting.latestDialog();
        // On this confirmation the Yes label sits on the negative button, so the label is checked
        // before that button is clicked.
        assertEquals(status.getString(R.string.TXT_BTN_YES), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Waits for a showing dialog other than the confirmation; latestDialog skips progress
        // dialogs and dismissed ones, so what returns is the result of the server call.
        Screens.await(() -> RoadsideTesting.latestDialog() != null && RoadsideTesting.latestDialog() != dialog);
        return RoadsideTesting.latestDialog();
    }

    static JSONObject cancelOnServer(String csiId) throws Exception {
        // Calls the cancel API on the gateway directly with the request's csiID and parses its
        // JSON reply.
        URL url = new URL(GatewayServer.startLocal().url() + "/app-war/gateway?apiName=cancelRoadsideRequest&csiID=" + csiId);
        return new JSONObject(new String(url.openStream().readAllBytes()));
    }

    @Test
    public void cancelCancelsTheRequestOnTheServer() throws Exception {
        String csiId = AppState.prefs.getString("csiId");
        AlertDialog done = confirm(R.id.btnCancelRequest);
        assertTrue(Screens.text(done).contains(status.getString(R.string.MSG_ROADSIDE_REQUEST_CANCELLED)));
        // A second cancel of the same csiID must be refused with status 409, which proves the
        // screen's cancel reached the server.
        assertEquals(409, cancelOnServer(csiId).getInt("status"));
        assertFalse(AppState.prefs.getBoolean("roadsideRequestInProgress"));

        // The result dialog's positive button returns to Home; the looper is idled so the start is
        // recorded before it is read.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Home.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelFailureOffersTryAgainAndCallClub() throws Exception {
        // Cancelling on the server first makes the screen's own cancel fail, which brings up the
        // failure dialog.
        cancelOnServer(AppState.prefs.getString("csiId"));
        AlertDialog failed = confirm(R.id.btnCancelRequest);
        assertTrue(Screens.text(failed).contains(status.getString(R.string.TXT_MSG_FAIL_TO_CANCEL)));
        // Call Club sits on the negative button and Try Again on the positive one, which is
        // pressed below.
        assertEquals(status.getString(R.string.TXT_BTN_CALL_CLUB), failed.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Try Again repeats the cancel, which fails for the same reason, so a new failure dialog
        // must replace this one.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.await(() -> RoadsideTesting.latestDialog() != null && RoadsideTesting.latestDialog() != failed);
        assertTrue(Screens.text(RoadsideTesting.latestDialog()).contains(status.getString(R.string.TXT_MSG_FAIL_TO_CANCEL)));
    }

    @Test
    public void completeEndsTheRequestAndLeadsOn() throws Exception {
        // The request count before Complete must be unchanged afterwards, so completing is handled
        // on the device without any server request.
        int sent = GatewayServer.startLocal().received.size();
        AlertDialog done = confirm(R.id.btnAssistanceComplete);
        assertTrue(Screens.text(done).contains(status.getString(R.string.MSG_ROADSIDE_REQUEST_COMPLETED)));
        assertEquals(sent, GatewayServer.startLocal().received.size());
        assertFalse(AppState.prefs.getBoolean("roadsideRequestInProgress"));

        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Home.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        // Completing also finishes the status screen, so Back does not return to it.
        assertTrue(status.isFinishing());
    }
}
