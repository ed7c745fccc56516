package app.renvazo.kia.automotive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import a.renvazo.kia.route.FilterSettings;
import a.renvazo.kia.route.SessionStore;
import app.renvazo.kia.Home;
import app.renvazo.kia.Launch;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** What the roadside tests share: a fresh start, the device location, and following the screens. */
final class RoadsideTesting {

    private RoadsideTesting() {
    }

    /** Starts the stand-in server, clears the static state and puts the device in Toronto. */
    static void reset() throws Exception {
        GatewayServer.startLocal();
        AppState.sessionStore = new SessionStore();
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        Launch.initAppState(Robolectric.buildActivity(Activity.class).create().get());
        AppState.filterSettings = new FilterSettings();
        AppState.lastLocation = null;
        AppState.searchPoint = null;
        AppState.lastUri = null;
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(43.6526);
        location.setLongitude(-79.3830);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** The request as part 1's screens leave it, ready for the summary screen and its submit. */
    static void summary() {
        AppState.prefs.putString("trackingID", "TRK1");
        AppState.prefs.putString("clubCode", "CLUB1");
        AppState.prefs.putBoolean("tempName", false);
        AppState.prefs.putString("firstName", "Ann");
        AppState.prefs.putString("lastName", "Lee");
        AppState.saveVehicle("VIN00000000000001", "Blue car", "2014", "Acme", "Roadster", "Blue");
        AppState.imagePaths = null;
        AppState.lastLocation = null;
        AppState.filterSettings.refresh();
        AppState.filterSettings.vin = "VIN00000000000001";
        AppState.filterSettings.nickname = "Blue car";
        AppState.filterSettings.callbackNumber = "4165551234";
        AppState.filterSettings.odometer = "42000";
        AppState.filterSettings.streetNumber = "12";
        AppState.filterSettings.streetName = "King St";
        AppState.filterSettings.city = "Toronto";
        AppState.filterSettings.stateCode = "ON";
        AppState.filterSettings.postalCode = "M5H 1A1";
        AppState.filterSettings.breakdownLocationType = "RD";
        AppState.filterSettings.breadcrumbNames.addAll(Arrays.asList("Tire", "Flat tire"));
        AppState.filterSettings.breadcrumbIds.addAll(Arrays.asList("1", "11"));
        AppState.filterSettings.problemText = "Tire/Flat tire";
        AppState.filterSettings.tCode = "T1";
    }

    /** Home, then its roadside button: the assistance screen. */
    static AutoRoadSideAssistance fromHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.btnRoadsideAssistance).performClick();
        return (AutoRoadSideAssistance) next(home);
    }

    /** Home, the roadside button, then Continue: the vehicle, contact and odometer screen. */
    static AutoRoadSideAssistanceProfile profile() {
        AutoRoadSideAssistance assistance = fromHome();
        assistance.findViewById(R.id.btnContinue).performClick();
        return (AutoRoadSideAssistanceProfile) next(assistance);
    }

    /** A saved vehicle whose warranty holds, contact and odometer given: the name screen. */
    static AutoRoadsideAssistanceNameConfirmation nameConfirmation() throws InterruptedException {
        Screens.register("2RVMB5C17M6600005", "Family car", "Ann", "Lee");
        AutoRoadSideAssistanceProfile profile = profile();
        ((android.widget.EditText) profile.findViewById(R.id.txtContactNumber)).setText("4165550199");
        ((android.widget.EditText) profile.findViewById(R.id.txtOdometer)).setText("42000");
        profile.findViewById(R.id.btnNext).performClick();
        Screens.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        return (AutoRoadsideAssistanceNameConfirmation) next(profile);
    }

    /** The saved names kept: the vehicle location screen, once its reverse geocode has filled it. */
    static AutoRoadSideAssistanceVehicleLocation vehicleLocation() throws InterruptedException {
        AutoRoadsideAssistanceNameConfirmation names = nameConfirmation();
        names.findViewById(R.id.btnNext).performClick();
        AutoRoadSideAssistanceVehicleLocation location = (AutoRoadSideAssistanceVehicleLocation) next(names);
        Screens.await(() -> location.streetName.getText().length() > 0);
        return location;
    }

    /** The location completed and Next: the problem screen at the top of the tree. */
    static AutoRoadSideAssistanceSelectProblem selectProblem() throws InterruptedException {
        AutoRoadSideAssistanceVehicleLocation location = vehicleLocation();
        location.highway.setText("Gardiner Expressway");
        location.locationTypeSpinner.setSelection(5);
        location.findViewById(R.id.btnNext).performClick();
        AutoRoadSideAssistanceSelectProblem problem = (AutoRoadSideAssistanceSelectProblem) next(location);
        idle();
        return problem;
    }

    /** A tow leaf of the tree: the tow details screen. */
    static AutoRoadSideAssistanceTowInformation towInformation() throws InterruptedException {
        AutoRoadSideAssistanceSelectProblem problem = selectProblem();
        choose(problem, "Warning light or unusual noise");
        choose(problem, "Grinding or knocking noise");
        return (AutoRoadSideAssistanceTowInformation) next(problem);
    }

    /** Taps the row of the problem list that shows this text. */
    static void choose(AutoRoadSideAssistanceSelectProblem screen, String text) {
        for (int i = 0; i < screen.problemListLayout.getChildCount(); i++) {
            android.view.View row = screen.problemListLayout.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.text)).getText().toString().equals(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(screen));
    }

    /** The texts of the problem list's rows. */
    static java.util.List<String> rows(AutoRoadSideAssistanceSelectProblem screen) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < screen.problemListLayout.getChildCount(); i++) {
            rows.add(((android.widget.TextView) screen.problemListLayout.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return rows;
    }

    /** The screen the activity started last, built and resumed. */
    static Activity next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the stand-in server received, oldest first. */
    static java.util.List<GatewayServer.Request> received() {
        try {
            return GatewayServer.startLocal().received;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The last request the stand-in server received. */
    static GatewayServer.Request sent() {
        return received().get(received().size() - 1);
    }

    /** The latest dialog other than the shared progress dialog, once it shows. */
    static AlertDialog latestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null : dialog;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
