/*
 * Exercises the Home screen. Each button's click starts the expected activity, the roadside
 * button's target depends on a stored flag, the dealer button's target changes when there is no
 * network, and location updates are registered while Home runs and removed on Back. setUp starts
 * the local GatewayServer, clears shared statics and builds Home. click asserts the class of the
 * next started intent, and open also builds that activity so its own startup runs.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import a.renvazo.kia.route.Preferences;
import app.renvazo.kia.automotive.AutoRoadSideAssistance;
import app.renvazo.kia.automotive.AutoRoadsideRequestStatus;
import app.renvazo.kia.more.FAQ;
import app.renvazo.kia.more.MoreMain;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.dynamicContent.DynamicScreenWebview;
import app.renvazo.kia.org.map.GpsTracker;
import app.renvazo.kia.travel.TravelTab;
import standin.GatewayServer;

/** Home: each button opens its screen, Back leaves, and the location is tracked while shown. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home home;

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        AppState.searchQuery = null;
        // Stopped first so tracking left running by another test cannot make the listener checks
        // pass.
        GpsTracker.stop();
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    private Intent click(int id, Class<?> expected) {
        home.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private Activity open(int id, Class<?> expected) {
        // Building the target from the real intent runs its startup with the extras Home put
        // there.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), click(id, expected)).setup().get();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        open(R.id.btnRoadsideAssistance, AutoRoadSideAssistance.class);
        // With roadsideRequestInProgress set, the same button opens the request status screen
        // instead of a new request.
        Preferences.putBoolean("roadsideRequestInProgress", true);
        open(R.id.btnRoadsideAssistance, AutoRoadsideRequestStatus.class);
        // The dealer button opens TravelTab with TAB_DEF_POS set to 1; the 0 here is only this
        // read's default.
        assertEquals(1, click(R.id.buttonFindADealer, TravelTab.class).getIntExtra("TAB_DEF_POS", 0));
        Activity web = open(R.id.buttonVisitKiaWebsite, DynamicScreenWebview.class);
        assertEquals(home.getString(R.string.WEBSITE_URL), shadowOf(((DynamicScreenWebview) web).webView).getLastLoadedUrl());
        open(R.id.buttonSummaryOfCoverage, CoverageSummary.class);
        open(R.id.buttonFAQ, FAQ.class);
        open(R.id.imgBtnMore, MoreMain.class);
        // With no active network the dealer button opens DynamicScreenWebview instead of
        // TravelTab, so this check comes last.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(R.id.buttonFindADealer, DynamicScreenWebview.class);
    }

    @Test
    public void tracksTheLocationUntilBack() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.5);
        fix.setLongitude(-73.6);
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Home's listener may be registered after setup returns, so the fix is simulated only once
        // a listener exists.
        Screens.await(() -> !shadowOf(manager).getRequestLocationUpdateListeners().isEmpty());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals(45.5, AppState.lastLocation.getLatitude(), 0.0);
        // Back must both finish Home and unregister every location listener.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(manager).getRequestLocationUpdateListeners().isEmpty());
    }
}
