/*
 * Tests the new-trip screen and holds the setup that the other travel tests call. start runs
 * GatewayServer locally, builds a bare activity to initialise AppState, and fixes language, unit
 * and search point. It also turns GPS on and stores the default criteria and "Dealer" as places,
 * so the search list has rows to pick. pick opens a search list from a frame on any screen and
 * clicks the row whose title matches. The test walks the trip screen through an empty request,
 * picking, reversing, clearing, identical ends, and a valid route that opens TravelRouteMain.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.Launch;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.DistanceUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class TravelRouteNewTripTest {

    TravelTab tab;

    @Before
    public void setUp() throws Exception {
        start();
    }

    /** The stand-in server, a device location with GPS on, and the stored places the search list offers. */
    static void start() throws Exception {
        GatewayServer.startLocal();
        // AppState needs a Context to initialise, so a plain activity is built only to act as its
        // host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Launch.initAppState(host);
        AppState.language = "en";
        AppState.distanceUnit = DistanceUnit.KM;
        // AppState is static, so resetting the cached lists keeps ends picked by an earlier test
        // out of this one.
        AppState.getCachedMapState().resetLists();
        AppState.searchPoint = new GeoPoint(45.5, -73.6);
        AppState.defaultCriteria = AppState.createDefaultCriteria();
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Route.saveItemSafely(AppState.createDefaultCriteria());
        Route.saveItemSafely(place("Dealer", 45.6, -73.4));
    }

    /**
     * The place gets only a name and a point given in degrees; every other field keeps its
     * default.
     */
    static Place place(String name, double lat, double lng) {
        Place p = new Place();
        p.name = name;
        p.setPoint(new GeoPoint(lat, lng));
        return p;
    }

    /** Opens the start or destination search from this screen and picks the row of this title. */
    static void pick(TravelTab tab, Activity screen, int frame, String title) {
        screen.findViewById(frame).performClick();
        TravelSearchList list = (TravelSearchList) tab.getLocalActivityManager().getCurrentActivity();
        // If no row matches the title, nothing is clicked and the screen's ends stay as they were.
        for (int i = 0; i < list.routeAdapter.getCount(); i++) {
            View row = list.routeAdapter.getView(i, null, list.resultsListView);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(title)) {
                row.findViewById(R.id.containerPane).performClick();
                break;
            }
        }
        // Idling lets the search list hand the pick back before the caller reads the titles.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newTripPicksReversesClearsAndGetsTheRoute() throws Exception {
        tab = Robolectric.buildActivity(TravelTab.class, new Intent().putExtra("TAB_DEF_POS", 2)).setup().get();
        // The directions screen's edit button opens the new-trip screen as child "2_1".
        tab.getLocalActivityManager().getActivity("2_0").findViewById(R.id.btnEdit).performClick();
        TravelRouteNewTrip trip = (TravelRouteNewTrip) tab.getLocalActivityManager().getActivity("2_1");
        trip.findViewById(R.id.btnGetRoute).performClick();
        // Asking for a route before any end is chosen shows an alert that asks for a start.
        assertTrue(Screens.text(ShadowAlertDialog.getLatestAlertDialog()).contains(trip.getString(R.string.MSG_SPECIFY_START_POSITION)));

        pick(tab, trip, R.id.linearLayoutFrom, "Dealer");
        pick(tab, trip, R.id.linearLayoutTo, "Current Location");
        assertEquals("Dealer", trip.fromTitleView.getText().toString());
        assertEquals("Current Location", trip.toTitleView.getText().toString());
        trip.findViewById(R.id.btnReverseTrip).performClick();
        assertEquals("Current Location", trip.fromTitleView.getText().toString());
        assertEquals("Dealer", trip.toTitleView.getText().toString());
        trip.findViewById(R.id.btnClearTrip).performClick();
        // Clearing puts the address prompt text back as the start title.
        assertEquals(trip.getString(R.string.TXT_STR_ADDRESS_CITY_PROVINCE), trip.fromTitleView.getText().toString());

        pick(tab, trip, R.id.linearLayoutFrom, "Current Location");
        pick(tab, trip, R.id.linearLayoutTo, "Current Location");
        trip.findViewById(R.id.btnGetRoute).performClick();
        // The same place on both ends is refused with its own alert.
        assertTrue(Screens.text(ShadowAlertDialog.getLatestAlertDialog()).contains(trip.getString(R.string.MSG_LOCATION_IDENTICAL)));

        pick(tab, trip, R.id.linearLayoutTo, "Dealer");
        trip.findViewById(R.id.btnGetRoute).performClick();
        // The route map opens as "2_2", one level deeper than the trip screen.
        TravelRouteMain route = (TravelRouteMain) tab.getLocalActivityManager().getActivity("2_2");
        ViewFlipper cards = (ViewFlipper) route.findViewById(R.id.route_directions);
        Screens.await(() -> cards.getChildCount() > 2);
    }
}
