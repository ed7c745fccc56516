/*
 * Tests how dealer places measure and sort themselves under Robolectric. setUp resets the shared
 * AppState preferences and a fixed point before each test, then builds three dealers. Their stored
 * distance strings (1.0, 2.0, 3.0) differ in order from their straight-line distances to that
 * point, so each sort shows which distance it used.
 */
package a.renvazo.kia.route;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import a.renvazo.kia.org.sort.SortKey;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DistanceUnit;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the dealer list rests on: a dealer's distance from the device (km), shown in the chosen
 * unit, and the list sorted by name or by the distance the setting picks (device or searched centre).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    private List<Place> places;

    @Before
    public void setUp() {
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
        AppState.searchPoint = new GeoPoint(43.6532, -79.3832);
        places = new ArrayList<>();
        places.add(dealer("Oshawa Motors", 43.8870, -78.8747, "3.0"));
        places.add(dealer("Burlington Motors", 43.3182, -79.8121, "1.0"));
        places.add(dealer("Toronto Motors", 43.6613, -79.3954, "2.0"));
    }

    private static Place dealer(String name, double lat, double lng, String fromSearchedCentre) {
        Place place = new Place();
        place.name = name;
        place.distance = fromSearchedCentre;
        place.setPoint(new GeoPoint(lat, lng));
        place.finishInit();
        return place;
    }

    @Test
    public void distanceFromTheDeviceInTheChosenUnit() {
        // Toronto Motors is 0.0081° north and 0.0122° west of the setUp point, about 0.90 km and
        // 0.98 km, which gives the expected 1.33 km within 0.01.
        assertEquals(1.33, Double.parseDouble(places.get(2).getDistanceFromCurrent()), 0.01);
        assertEquals("50.0 km", AppUtils.formatDistance(50, DistanceUnit.KM));
    }

    @Test
    public void sortedByNameOrByTheDistanceShown() {
        // By name the order is Burlington, Oshawa, Toronto.
        AppUtils.sortList(places, SortKey.NAME);
        assertEquals("Burlington Motors", places.get(0).getDisplayName());
        assertEquals("Toronto Motors", places.get(2).getDisplayName());

        // Under the default setting the stored strings 1.0, 2.0 and 3.0 decide, giving Burlington,
        // Toronto, Oshawa.
        AppUtils.sortList(places, SortKey.DISTANCE);
        assertEquals("Burlington Motors", places.get(0).getDisplayName());
        assertEquals("Oshawa Motors", places.get(2).getDisplayName());

        // Measured from the setUp point instead, Toronto is about 1.3 km, Oshawa about 49 km and
        // Burlington about 51 km away, so Burlington moves to the end.
        AppState.prefsEditor.putBoolean("measuredFromCurrentLocation", true).commit();
        AppUtils.sortList(places, SortKey.DISTANCE);
        assertEquals("Toronto Motors", places.get(0).getDisplayName());
        assertEquals("Oshawa Motors", places.get(1).getDisplayName());
    }
}
