/*
 * Follows a dealer from the map. The marker click fills the map's info window, the info window
 * click opens TravelMapDetails, and the details screen stores the dealer as the newest recent
 * place. Call asks first and starts a call intent only after the answer. Directions switches the
 * tab group to tab 2 with the dealer as the destination in the cached map state.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import a.renvazo.kia.route.Place;
import a.renvazo.kia.route.Route;
import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A tap on a dealer's marker opens its info window, which opens the dealer's details; Call dials after asking; Directions hands it on. */
@RunWith(RobolectricTestRunner.class)
public class TravelMapDetailsTest {

    @Test
    public void infoWindowOpensTheDealer() throws Exception {
        TravelTab tab = TravelScreens.open();
        GoogleMap map = ((TravelMap) TravelScreens.current(tab)).googleMap;
        Screens.await(() -> !map.markers.isEmpty());
        Marker dealer = null;
        // Markers come from the loaded dealers, so the one to tap is found by its title.
        for (Marker marker : map.markers) if (marker.getTitle().equals("Toronto Motors")) dealer = marker;
        map.onMarkerClickListener.onMarkerClick(dealer);
        assertEquals("Toronto Motors", ((TextView) map.infoWindow.findViewById(R.id.title)).getText().toString());
        map.onInfoWindowClickListener.onInfoWindowClick(map.infoWindowMarker);
        Screens.await(() -> TravelScreens.current(tab) instanceof TravelMapDetails);
        TravelMapDetails details = (TravelMapDetails) TravelScreens.current(tab);
        assertEquals("Toronto Motors", ((TextView) details.findViewById(R.id.textViewName)).getText().toString());
        assertEquals("137 King Street,Toronto,ON M5V 1B7", ((TextView) details.findViewById(R.id.textViewAddress)).getText().toString());
        // The dealer is kept among the recent places with the map's box around it.
        Place kept = Route.loadItem(AppState.primaryPrefs.getInt("numItems", 0) - 1);
        assertEquals("Toronto Motors", kept.name);
        // The stored box must hold the dealer's point strictly between its south and north edges,
        // all in microdegrees.
        assertTrue(kept.getBounds().getLatSouthE6() < kept.getPoint().getLatitudeE6() && kept.getPoint().getLatitudeE6() < kept.getBounds().getLatNorthE6());

        details.findViewById(R.id.btnCall).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the one that goes ahead with the call; settle then lets the
        // click's work run before the started intent is read.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TravelScreens.settle();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:14165550101", call.getDataString());

        details.findViewById(R.id.btnGetDirections).performClick();
        TravelScreens.settle();
        // Directions moves the tab group itself to tab 2 and puts the dealer into the cached map
        // state as the end point.
        assertEquals(2, tab.currentTab);
        assertEquals("Toronto Motors", AppState.getCachedMapState().toPoint.name);
        assertTrue(TravelScreens.current(tab) instanceof TravelDirection);
    }
}
