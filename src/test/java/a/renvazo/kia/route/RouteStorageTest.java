/*
 * Saves routes through Route.saveRoute, deletes some and reads the rest back under a French
 * locale, where the stored latitude must still parse as a number. Each save puts a from and a to
 * Place into AppState's cached map state before calling saveRoute, and count reads numRouteItems
 * straight from primaryPrefs.
 */
package a.renvazo.kia.route;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.renvazo.kia.Launch;
import app.renvazo.kia.org.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Run on a French device: the stored coordinates must still read back as numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class RouteStorageTest {

    @Before
    public void setUp() {
        // Launch.initAppState runs on a plain Activity, so the save and count helpers have
        // AppState to work with without going through Launch's screens.
        Launch.initAppState(Robolectric.buildActivity(Activity.class).setup().get());
    }

    static void save(String title, double toLat) {
        Place from = new Place();
        from.name = "Home";
        from.setPoint(new GeoPoint(45.5, -73.6));
        Place to = new Place();
        to.name = title;
        to.setPoint(new GeoPoint(toLat, -73.4));
        AppState.getCachedMapState().fromPoint = from;
        AppState.getCachedMapState().toPoint = to;
        Route.saveRoute(title);
    }

    static int count() {
        // Gives -1 when numRouteItems was never written.
        return AppState.primaryPrefs.getInt("numRouteItems", -1);
    }

    @Test
    public void saveDeleteInTheMiddleDeleteTheOnlyOneThenSave() {
        save("A", 45.1);
        save("B", 45.2);
        save("C", 45.3);
        // Deleting slot 2 of A, B and C moves C down to slot 2 and drops the count to 2, so
        // indexes stay dense from 1.
        Route.deleteRoute(2);
        assertEquals(2, count());
        assertEquals("A", Route.loadRoute(1).title);
        assertEquals("A", Route.loadRoute(1).toPoint.name);
        assertEquals("C", Route.loadRoute(2).title);
        assertEquals(45.3, Route.loadRoute(2).toPoint.getPoint().getLatitude(), 1e-6);

        // Deleting down to zero and then saving checks that the next save starts again at index 1.
        Route.deleteRoute(2);
        Route.deleteRoute(1);
        assertEquals(0, count());
        save("D", 45.4);
        assertEquals(1, count());
        assertEquals("D", Route.loadRoute(1).title);
    }
}
