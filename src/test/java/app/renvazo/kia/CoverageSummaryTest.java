/*
 * Drives the CoverageSummary screen against a local GatewayServer. With saved vehicles it shows
 * each one's warranty as the server reports it, with none it offers to add a vehicle, and with a
 * VIN the server does not know it shows an error. setUp starts the server and points AppState at
 * the default preferences, and each test registers or saves vehicles before open() builds the
 * activity. awaitAnswer keys on vinNumber, so a test must null vinNumber before it changes the
 * spinner if it is to wait for the next answer.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.renvazo.kia.more.MoreVehicleInformation;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** Coverage summary: each saved vehicle's warranty from the server; no vehicle; a failure status. */
@RunWith(RobolectricTestRunner.class)
public class CoverageSummaryTest {

    /**
     * Kept so a test can read the requests the screen sent, in the order they were received.
     */
    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayServer.startLocal();
        // Reset so a value left in the static field by an earlier test does not carry over.
        AppState.searchQuery = null;
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
    }

    private CoverageSummary open() {
        return Robolectric.buildActivity(CoverageSummary.class).setup().get();
    }

    /** Waits until the fetch thread's answer has been shown. */
    private void awaitAnswer(CoverageSummary screen) throws InterruptedException {
        // Screens.await polls until the screen has a vinNumber and its progress dialog is closed;
        // the two together are taken to mean the answer has been shown.
        Screens.await(() -> screen.vinNumber != null && !screen.progressDialog.isShowing());
    }

    private String text(CoverageSummary screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachVehicleShowsItsWarranty() throws Exception {
        // Three vehicles for the same owner give the spinner positions 0 to 2, and the first one
        // is fetched when the screen opens.
        Screens.register("2RVMB5C17M6600005", "Family car", "Ann", "Lee");
        Screens.register("2RVFX4A68F5300002", "Work car", "Ann", "Lee");
        Screens.register("2RVHB3A25G6500006", "Old car", "Ann", "Lee");
        CoverageSummary screen = open();
        awaitAnswer(screen);
        assertEquals(View.VISIBLE, screen.containerLayout.getVisibility());
        assertEquals("5 years or 100,000 km", text(screen, R.id.textViewBaseCoverageInfo));
        assertEquals("Tue, 15 Mar 2022", text(screen, R.id.textViewExtendedStartDate));
        assertEquals("200000 km", text(screen, R.id.textViewExtendedMileage));

        // Cleared so awaitAnswer waits for the fetch started by the new selection instead of
        // returning at once.
        screen.vinNumber = null;
        ((Spinner) screen.findViewById(R.id.spinnerVehicleName)).setSelection(1);
        awaitAnswer(screen);
        assertEquals("Sedan", text(screen, R.id.textViewModel));
        assertEquals("3 years or 60,000 km", text(screen, R.id.textViewBaseCoverageInfo));
        assertEquals("N/A", text(screen, R.id.textViewExtendedMileage));
        // The newest request must be the coverage call carrying the second vehicle's VIN, which
        // shows that selecting position 1 fetched that vehicle.
        GatewayServer.Request last = server.received.get(server.received.size() - 1);
        assertEquals("coverageSummaryInfo", last.param("apiName"));
        assertEquals("2RVFX4A68F5300002", last.param("VIN"));

        // No base end date or km on file: their placeholders.
        screen.vinNumber = null;
        ((Spinner) screen.findViewById(R.id.spinnerVehicleName)).setSelection(2);
        awaitAnswer(screen);
        // Each missing part gets N/A inside the same "years or km" sentence.
        assertEquals("N/A years or N/A km", text(screen, R.id.textViewBaseCoverageInfo));
    }

    @Test
    public void withoutVehiclesOffersToAddOne() {
        CoverageSummary screen = open();
        // With no vehicle saved, opening the screen shows a dialog, and its negative button is the
        // one that leads to adding a vehicle.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Screens.text(offer).contains(screen.getString(R.string.MSG_NO_VEHICLE_FOUND)));
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the click's work run before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(MoreVehicleInformation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failureStatusGivesItsMessage() throws Exception {
        // A vehicle saved on the device that the server does not know.
        AppState.saveVehicle("2RVJN2A20H7400099", "Old car", "2017", "Renvazo", "City", "Red");
        // saveVehicle stores the vehicle only on the device, so the coverage request names a VIN
        // the server rejects.
        CoverageSummary screen = open();
        awaitAnswer(screen);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertTrue(Screens.text(error).contains(screen.getString(R.string.MSG_EMP_FACING_ERROR)));
    }
}
