/*
 * Tests saving, listing, choosing and deleting trips from the new-trip screen. setUp adds a third
 * stored place, "Garage", to those that start() stores. save opens TravelRouteAddTrip as child
 * "2_2", reads the title it proposes, optionally types another, and saves. myTrips opens
 * TravelRouteMyTrip in the same slot and keeps only the visible rows that have a containerPane.
 * The test also sends the whole tab group to the background and back while a title is being typed.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import a.renvazo.kia.route.Route;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TravelRouteSaveTripTest {

    TravelTab tab;

    @Before
    public void setUp() throws Exception {
        TravelRouteNewTripTest.start();
        // Garage gives a second destination, so two distinct trips can be saved.
        Route.saveItemSafely(TravelRouteNewTripTest.place("Garage", 45.4, -73.7));
    }

    /** Saves the current ends from the new-trip screen under this title, or the default one when null. */
    String save(TravelRouteNewTrip trip, String title) {
        trip.findViewById(R.id.btnSaveTrip).performClick();
        TravelRouteAddTrip add = (TravelRouteAddTrip) tab.getLocalActivityManager().getActivity("2_2");
        EditText text = (EditText) add.findViewById(R.id.txtTripTitle);
        // The proposed title is read before any typing, so save returns what the screen offered
        // even when a title is passed in.
        String shown = text.getText().toString();
        if (title != null) text.setText(title);
        add.findViewById(R.id.btnSaveTrip).performClick();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /** Opens My trips and gives the row views that show a trip. */
    List<View> myTrips(TravelRouteNewTrip trip) {
        trip.findViewById(R.id.btnMyTrip).performClick();
        TravelRouteMyTrip list = (TravelRouteMyTrip) tab.getLocalActivityManager().getActivity("2_2");
        ListAdapter adapter = list.caaListView.getAdapter();
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list.caaListView);
            // Each row is built fresh from the adapter, so its visibility reflects the data at
            // that position.
            if (row.findViewById(R.id.containerPane) != null && row.getVisibility() == View.VISIBLE) rows.add(row);
        }
        return rows;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void saveListPickAndDeleteTrips() throws Exception {
        ActivityController<TravelTab> group = Robolectric.buildActivity(TravelTab.class, new Intent().putExtra("TAB_DEF_POS", 2)).setup();
        tab = group.get();
        tab.getLocalActivityManager().getActivity("2_0").findViewById(R.id.btnEdit).performClick();
        TravelRouteNewTrip trip = (TravelRouteNewTrip) tab.getLocalActivityManager().getActivity("2_1");
        TravelRouteNewTripTest.pick(tab, trip, R.id.linearLayoutFrom, "Current Location");
        TravelRouteNewTripTest.pick(tab, trip, R.id.linearLayoutTo, "Dealer");
        // The default title joins the two ends' titles with two spaces before "to" and a trailing
        // space, as with "Current Location" and "Dealer" here.
        assertEquals("Current Location  to Dealer ", save(trip, null));
        // Once the trip is saved, the trip screen shows its delete button.
        assertEquals(View.VISIBLE, trip.btnDeleteTrip.getVisibility());

        TravelRouteNewTripTest.pick(tab, trip, R.id.linearLayoutTo, "Garage");
        // This title differs from the saved one only in letter case and the trailing space, yet it
        // still raises the exists alert.
        save(trip, "current location  to dealer");
        assertTrue(Screens.text(ShadowAlertDialog.getLatestAlertDialog()).contains(trip.getString(R.string.MSG_TRIP_EXISTS)));
        TravelRouteAddTrip add = (TravelRouteAddTrip) tab.getLocalActivityManager().getActivity("2_2");
        ((EditText) add.findViewById(R.id.txtTripTitle)).setText("   ");
        // A title of spaces alone leaves the save button disabled.
        assertFalse(add.saveButton.isEnabled());
        ((EditText) add.findViewById(R.id.txtTripTitle)).setText("Garage run");
        // Leaving the app and coming back keeps the typed title.
        group.pause().stop();
        group.restart().start().resume();
        add.findViewById(R.id.btnSaveTrip).performClick();
        // Clearing the trip first means the rows picked next are what set the ends.
        trip.findViewById(R.id.btnClearTrip).performClick();

        List<View> rows = myTrips(trip);
        // Only the first trip and "Garage run" were stored; the refused duplicate added no row.
        assertEquals(2, rows.size());
        assertEquals("Current Location  to Dealer", title(rows.get(0)));
        rows.get(0).findViewById(R.id.containerPane).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Dealer", trip.toTitleView.getText().toString());
        trip.btnDeleteTrip.performClick();
        // The negative button goes ahead with the delete, and idling lets the stored list update
        // before it is read again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        rows = myTrips(trip);
        assertEquals(1, rows.size());
        assertEquals("Garage run", title(rows.get(0)));
        rows.get(0).findViewById(R.id.containerPane).performClick();
        ShadowLooper.idleMainLooper();
        // Picking the saved trip restores both of its ends on the trip screen.
        assertEquals("Current Location", trip.fromTitleView.getText().toString());
        assertEquals("Garage", trip.toTitleView.getText().toString());
    }
}
