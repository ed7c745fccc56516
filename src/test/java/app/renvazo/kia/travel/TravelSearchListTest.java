/*
 * Drives place search from the map screen end to end. A touch on the map's search field brings up
 * the search list, and typing plus Enter fills a suggestion list. Picking a row moves the map's
 * camera and fills its search field. Opening search again shows the pick among the recent places.
 * The last part sets a trip start to the current location on the direction tab, then checks which
 * screen holds the shared filter callback once the map tab is shown again.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import a.renvazo.kia.route.Place;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Place search from the map: "did you mean", a pick moves the map, recent places. */
@RunWith(RobolectricTestRunner.class)
public class TravelSearchListTest {

    @Test
    public void searchMovesTheMap() throws Exception {
        TravelTab tab = TravelScreens.open();
        TravelSearchList search = openSearch(tab);

        type(search, "Kingston");
        // Waits until the list has swapped to the suggestion adapter with three rows: a header
        // row, then two places.
        Screens.await(() -> search.resultsListView.getAdapter() == search.suggestionAdapter && search.suggestionAdapter.getCount() == 3);
        assertEquals("Did you mean...", ((TextView) search.suggestionAdapter.getView(0, null, search.resultsListView).findViewById(R.id.text)).getText().toString());
        assertEquals("Kingston, NS, Canada", rowTitle(search.suggestionAdapter.getView(2, null, search.resultsListView)));
        // The click goes to the row's containerPane, not to the row view itself. Row 1 is the
        // Ontario place, as the camera and field checks below show.
        search.suggestionAdapter.getView(1, null, search.resultsListView).findViewById(R.id.containerPane).performClick();

        TravelMap map = (TravelMap) TravelScreens.current(tab);
        LatLng target = map.googleMap.getCameraPosition().target;
        // A delta of 0.02 degrees allows for geocoding rounding.
        assertEquals(44.23, target.latitude, 0.02);
        assertEquals(-76.48, target.longitude, 0.02);
        assertEquals("Kingston, ON, Canada", map.searchEdit.getText().toString());
        // The dealer count is polled because it arrives after the camera move, not with it.
        Screens.await(() -> ((TextView) map.findViewById(R.id.txtStatus)).getText().toString().equals("4 dealers found"));

        // The pick is kept among the recent places.
        TravelSearchList again = openSearch(tab);
        // The flag is combined with |= so that a match at any position passes; each item must be a
        // Place.
        boolean kept = false;
        for (int i = 0; i < again.routeAdapter.getCount(); i++) {
            kept |= "Kingston, ON, Canada".equals(((Place) again.routeAdapter.getItem(i)).getDisplayName());
        }
        assertTrue(kept);

        // A trip start set to the current location before any fix: the map tab, shown again, resumes
        // in full (it takes the filter's callback).
        shadowOf((LocationManager) tab.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Tab index 2 is the direction screen and index 1 is the map, as TravelTabTest checks.
        TravelTabTest.tabButton(tab, 2).performClick();
        TravelRouteNewTripTest.pick(tab, TravelScreens.current(tab), R.id.linearFrom, "Current Location");
        TravelTabTest.tabButton(tab, 1).performClick();
        // Same instance: the resumed map screen is the object stored in AppState.itemsCallback.
        assertSame(TravelScreens.current(tab), AppState.itemsCallback);
    }

    /**
     * Sends only an ACTION_DOWN at (10,10) to the search field, which is enough to push the search
     * list. The cast throws if the current screen is anything else.
     */
    private static TravelSearchList openSearch(TravelTab tab) {
        TravelMap map = (TravelMap) TravelScreens.current(tab);
        long now = SystemClock.uptimeMillis();
        map.searchEdit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return (TravelSearchList) TravelScreens.current(tab);
    }

    /**
     * Sets the text, then sends an Enter key-down, with no key-up. It is package-visible for use
     * by other tests.
     */
    static void type(TravelSearchList search, String text) {
        search.searchEditText.setText(text);
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String rowTitle(android.view.View row) {
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }
}
