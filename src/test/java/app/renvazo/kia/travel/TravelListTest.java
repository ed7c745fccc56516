/*
 * Tests the dealer list of the travel tabs. The first test opens the tabs from Home and waits for
 * the map's markers so dealers have loaded. It then changes the unit and sort order in
 * GeneralSettings and reads the list's rows through its adapter. A pause and resume of the tab
 * controller makes the list pick up a later change of sort order. The second test clears the
 * default criteria, feeds the list a place from the search list and then a start chosen in the
 * directions tab, and checks that the list follows each.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.more.GeneralSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dealer list, in the unit and order chosen in the settings tab; a row opens its dealer. */
@RunWith(RobolectricTestRunner.class)
public class TravelListTest {

    @Test
    public void listFollowsTheSettings() throws Exception {
        TravelTab tab = TravelScreens.open();
        // Markers on the map mean the first dealer load is done, so the list has data to sort.
        Screens.await(() -> !((TravelMap) TravelScreens.current(tab)).googleMap.markers.isEmpty());

        // The settings tab: miles, nearest first.
        TravelTabTest.tabButton(tab, 3).performClick();
        // The settings tab button starts GeneralSettings as a separate activity, so it is built
        // from the intent the tab group fired.
        GeneralSettings settings = Robolectric.buildActivity(GeneralSettings.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.radioMiles).performClick();
        settings.findViewById(R.id.radioDistance).performClick();

        TravelTabTest.tabButton(tab, 0).performClick();
        TravelList list = (TravelList) TravelScreens.current(tab);
        // Thirteen adapter rows are expected; only rows 1 to 12 carry distances and are read
        // below, and row 0 is left out.
        Screens.await(() -> list.adapter.getCount() == 13);
        List<String> distances = new ArrayList<>();
        for (int row = 1; row < 13; row++) {
            distances.add(text(list, row, R.id.textDistance));
        }
        assertTrue(distances.get(0).endsWith(" mi"));
        for (int i = 1; i < distances.size(); i++) {
            // Only the number before the space is compared, so for example "1.2 mi" followed by
            // "3.4 mi" passes; any row nearer than the one above it fails.
            assertTrue(Double.parseDouble(distances.get(i - 1).split(" ")[0]) <= Double.parseDouble(distances.get(i).split(" ")[0]));
        }

        // By name (the settings screen over the tabs), then a row opens its dealer.
        TravelScreens.controller.pause().stop();
        settings.findViewById(R.id.radioName).performClick();
        TravelScreens.controller.restart().start().resume();
        TravelList byName = (TravelList) TravelScreens.current(tab);
        // The count alone would also match the old list, so the wait also checks the first name to
        // know that the name order has arrived.
        Screens.await(() -> byName.adapter.getCount() == 13 && text(byName, 1, R.id.text).equals("Toronto Auto Centre"));
        assertEquals("Toronto West Automotive", text(byName, 12, R.id.text));
        // Clicking containerPane on a fresh view of row 2 opens that row's dealer as the current
        // activity of the tab.
        byName.adapter.getView(2, null, byName.listView).findViewById(R.id.containerPane).performClick();
        TravelMapDetails details = (TravelMapDetails) TravelScreens.current(tab);
        assertEquals("Toronto Automotive", ((TextView) details.findViewById(R.id.textViewName)).getText().toString());
    }

    /** Opened before any map has made the default criteria: a place searched on the list, then a start searched in the directions tab. */
    @Test
    public void listShowsTheDealersOfASearchedPlace() throws Exception {
        TravelScreens.open();
        // defaultCriteria is cleared after open() and before a new tab group is built, so the list
        // starts with no map-made criteria.
        AppState.defaultCriteria = null;
        TravelTab tab = Robolectric.buildActivity(TravelTab.class, new Intent().putExtra("TAB_DEF_POS", 0)).setup().get();
        long now = SystemClock.uptimeMillis();
        ((TravelList) TravelScreens.current(tab)).searchEdit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        TravelSearchList search = (TravelSearchList) TravelScreens.current(tab);
        TravelSearchListTest.type(search, "Kingston");
        Screens.await(() -> search.suggestionAdapter.getCount() == 3);
        search.suggestionAdapter.getView(1, null, search.resultsListView).findViewById(R.id.containerPane).performClick();
        TravelList list = (TravelList) TravelScreens.current(tab);
        Screens.await(() -> list.adapter.getCount() == 5 && text(list, 1, R.id.text).startsWith("Kingston "));

        // A start searched in the directions tab (one answer) is where the list looks next.
        TravelTabTest.tabButton(tab, 2).performClick();
        TravelDirection directions = (TravelDirection) TravelScreens.current(tab);
        directions.findViewById(R.id.linearFrom).performClick();
        TravelSearchListTest.type((TravelSearchList) TravelScreens.current(tab), "London");
        // The London search has a single answer, so the search screen returns to directions by
        // itself; the wait covers that return.
        Screens.await(() -> TravelScreens.current(tab) == directions);
        TravelTabTest.tabButton(tab, 0).performClick();
        TravelList london = (TravelList) TravelScreens.current(tab);
        Screens.await(() -> london.adapter.getCount() == 5 && text(london, 1, R.id.text).startsWith("London "));
    }

    /**
     * Builds a new view for the row and reads one child's text, so each call sees the adapter's
     * current data.
     */
    private static String text(TravelList list, int row, int id) {
        return ((TextView) list.adapter.getView(row, null, list.listView).findViewById(id)).getText().toString();
    }
}
