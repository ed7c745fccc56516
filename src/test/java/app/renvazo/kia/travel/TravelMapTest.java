/*
 * Drives the dealer map through camera moves and checks the status line each move leads to. The
 * line shows the count of dealers in view, none, too many, or the bad-reception text when the
 * gateway cannot be reached. GPS is turned on before the tabs open, and the crosshair button
 * centres the camera on a simulated fix at zoom 15. The gateway URL is changed only inside try and
 * restored in finally, because AppConfig's field is static and outlives this test.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppConfig;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dealer map loads the dealers in view, says how many, and centres on the device. */
@RunWith(RobolectricTestRunner.class)
public class TravelMapTest {

    @Test
    public void movingTheMapLoadsItsDealers() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the tabs open, so the map can take the simulated fix later in the
        // test.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TravelTab tab = TravelScreens.open();
        TravelMap map = (TravelMap) TravelScreens.current(tab);
        TextView status = (TextView) map.findViewById(R.id.txtStatus);

        // Downtown Toronto at the first zoom: its 12 dealers.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.6532, -79.3832), 11));
        // Loads run off the main thread, so the test polls the status text; settle then lets the
        // markers be placed before they are counted.
        Screens.await(() -> status.getText().toString().equals("12 dealers found"));
        TravelScreens.settle();
        Set<String> shown = new TreeSet<>();
        // Titles go into a set, so a repeated marker is counted once, and 12 distinct titles are
        // required.
        for (Marker marker : map.googleMap.markers) shown.add(marker.getTitle());
        assertEquals(12, shown.size());
        assertTrue(shown.contains("Toronto Auto Centre"));

        // Lake Ontario: none.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.55, -78.3), 12));
        Screens.await(() -> status.getText().toString().equals("No location found."));

        // All southern Ontario: too many; tapping the panel zooms in one level.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.0, -78.5), 5));
        Screens.await(() -> status.getText().toString().equals("Too many dealers in this area. Tap here to zoom in."));
        map.findViewById(R.id.linearStatus).performClick();
        // The camera was at zoom 5 and one tap zooms in one level, giving 6; the delta of 0 asks
        // for exactly that value.
        assertEquals(6, map.googleMap.getCameraPosition().zoom, 0);

        // The location button centres on the device.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.8577);
        here.setLongitude(-79.3205);
        shadowOf(locations).simulateLocation(here);
        // settle lets the location update reach the map before the crosshair button reads it.
        TravelScreens.settle();
        map.findViewById(R.id.btnCrosshair).performClick();
        assertEquals(43.8577, map.googleMap.getCameraPosition().target.latitude, 1e-4);
        assertEquals(15, map.googleMap.getCameraPosition().zoom, 0);
        Screens.await(() -> status.getText().toString().equals("1 dealers found"));

        // The dealer service out of reach: bad reception.
        String gateway = AppConfig.gatewayUrl;
        // Pointing the gateway at an address with no service makes the next dealer load fail.
        AppConfig.gatewayUrl = "http://127.0.0.1:9/app-war/gateway";
        try {
            map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.6532, -79.3832), 11));
            Screens.await(() -> status.getText().toString().equals(map.getString(R.string.TXT_STR_BAD_RECEPTION)));
        } finally {
            AppConfig.gatewayUrl = gateway;
        }
    }
}
