/*
 * Drives the screen where a saved vehicle is picked and a contact number and odometer are entered,
 * and checks what its Next button does. Next either sends a warranty check to the local gateway
 * server and moves on to the name confirmation screen, or stops with a dialog. Each test starts
 * from RoadsideTesting.reset, registers or saves vehicles, and reaches the screen from Home and
 * Continue. It then reads the outcome from the last request the server received, the saved
 * preferences, the next started activity or the latest dialog. The helper next waits on the
 * server's request count, so each check sees the reply to its own press.
 */
package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.Screens;
import app.renvazo.kia.more.MoreVehicleInformation;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** Vehicle, contact and odometer, and the warranty check. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideProfileTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so static app state, preferences and location left by an earlier
        // test do not carry over; the server it starts is the one received() reads.
        RoadsideTesting.reset();
    }

    /** Picks the vehicle, fills contact and odometer, presses Next; answers the dialog shown, or null when none. */
    private static String next(AutoRoadSideAssistanceProfile screen, int vehicle, String odometer) throws Exception {
        ((Spinner) screen.findViewById(R.id.spinnerVinNumber)).setSelection(vehicle);
        // Idles the main looper so the spinner's selection is handled before the fields are filled
        // and Next is pressed.
        RoadsideTesting.idle();
        ((EditText) screen.findViewById(R.id.txtContactNumber)).setText("4165550199");
        ((EditText) screen.findViewById(R.id.txtOdometer)).setText(odometer);
        // The count taken before the press makes the wait below end only once this press has added
        // a request, not on one already recorded.
        int before = RoadsideTesting.received().size();
        screen.findViewById(R.id.btnNext).performClick();
        // Also waits until the latest dialog is no longer a showing ProgressDialog, since a
        // progress dialog still up means the reply has not been handled yet.
        Screens.await(() -> RoadsideTesting.received().size() > before
                && !(ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                        && ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // An absent or dismissed dialog counts as none, so null means the screen moved on without
        // a message.
        return dialog == null || !dialog.isShowing() ? null : Screens.text(dialog);
    }

    @Test
    public void aSavedVehicleWithItsWarrantyGoesOnToTheName() throws Exception {
        // Position 1 of the spinner picks the first vehicle registered, whose VIN the check below
        // must carry; position 0 is the entry that makes Next ask for a vehicle, as
        // aDeletedVehicleIsNotSelected shows.
        Screens.register("2RVMB5C17M6600005", "Family car", "Ann", "Lee");
        Screens.register("2RVFX4A68F5300002", "Old car", "Ann", "Lee");
        AutoRoadSideAssistanceProfile screen = RoadsideTesting.profile();
        assertEquals(null, next(screen, 1, "42000"));
        GatewayServer.Request sent = RoadsideTesting.sent();
        assertEquals("warrantyCheck", sent.param("apiName"));
        assertEquals("2RVMB5C17M6600005", sent.param("VIN"));
        assertEquals("42000", sent.param("mileage"));
        // Besides moving on, a passed check must leave club code 272 in preferences.
        assertEquals("272", AppState.prefs.getString("clubCode"));
        assertEquals(AutoRoadsideAssistanceNameConfirmation.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredWarrantyStopsWithItsMessage() throws Exception {
        // Only the second VIN is registered here, so spinner position 1 is that vehicle, and the
        // same Next must end in the expired-warranty dialog with no activity started.
        Screens.register("2RVFX4A68F5300002", "Old car", "Ann", "Lee");
        AutoRoadSideAssistanceProfile screen = RoadsideTesting.profile();
        assertTrue(next(screen, 1, "42000").contains(screen.getString(R.string.MSG_WARRANTY_EXPIRED)));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anUnknownVinStopsWithItsMessage() throws Exception {
        // A vehicle saved on the device that the server does not know.
        AppState.saveVehicle("2RVJN2A20H7400099", "Other car", "2017", "Renvazo", "City", "Red");
        AutoRoadSideAssistanceProfile screen = RoadsideTesting.profile();
        // Unlike the vehicles above, this one is only saved on the device and not registered, and
        // Next must show the not-in-system message.
        assertTrue(next(screen, 1, "42000").contains(screen.getString(R.string.MSG_VIN_NOT_IN_SYSTEM)));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** The vehicle picked is deleted under the menu's Vehicle Information; back, the device is turned: the prompt, and a vehicle asked for. */
    @Test
    public void aDeletedVehicleIsNotSelected() {
        // Three vehicles are saved, so spinner position 3 below picks the last of them, with
        // position 0 left for the prompt.
        AppState.saveVehicle("2RVMB5C17M6600005", "Family car", "2021", "Renvazo", "Roadster", "Blue");
        AppState.saveVehicle("2RVFX4A68F5300002", "Old car", "2015", "Renvazo", "City", "Red");
        AppState.saveVehicle("2RVJN2A20H7400099", "Other car", "2017", "Renvazo", "City", "Red");
        AutoRoadSideAssistance assistance = RoadsideTesting.fromHome();
        assistance.findViewById(R.id.btnContinue).performClick();
        // The profile is kept as a controller rather than a built activity, so that it can be
        // recreated later the way a turned device would.
        ActivityController<AutoRoadSideAssistanceProfile> profile = Robolectric.buildActivity(AutoRoadSideAssistanceProfile.class,
                shadowOf(assistance).getNextStartedActivity()).setup();
        ((Spinner) profile.get().findViewById(R.id.spinnerVinNumber)).setSelection(3);
        // Lets the selection of position 3 be handled before another activity opens.
        RoadsideTesting.idle();
        // Vehicle Information opens while the profile stays alive; row 2 of its list is the third
        // vehicle, the one picked at spinner position 3, and the dialog's positive button confirms
        // the delete.
        MoreVehicleInformation more = Robolectric.buildActivity(MoreVehicleInformation.class).setup().get();
        ((LinearLayout) more.findViewById(R.id.listVehicles)).getChildAt(2).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RoadsideTesting.idle();

        // Recreating tears the screen down and rebuilds it, as a configuration change does; the
        // selection must not land on the deleted vehicle, so it falls back to position 0.
        AutoRoadSideAssistanceProfile screen = profile.recreate().get();
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spinnerVinNumber)).getSelectedItemPosition());
        // With position 0 selected, Next asks for a vehicle instead of sending a check.
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(Screens.text(ShadowAlertDialog.getLatestDialog()).contains(screen.getString(R.string.MSG_SELECT_VEHICLE)));
    }

    @Test
    public void noVehicleSavedOffersVehicleInformation() {
        // Nothing is saved in this test, so Next opens the no-vehicle dialog rather than sending
        // anything.
        AutoRoadSideAssistanceProfile screen = RoadsideTesting.profile();
        screen.findViewById(R.id.btnNext).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(Screens.text(dialog).contains(screen.getString(R.string.MSG_NO_VEHICLE_FOUND)));
        // The negative button is the one leading to Vehicle Information; the looper is idled so
        // its click handler starts the activity before the test reads it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        RoadsideTesting.idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreVehicleInformation.class.getName(), next.getComponent().getClassName());
    }
}
