package app.renvazo.kia.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import a.renvazo.kia.route.Place;
import app.renvazo.kia.Launch;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class TravelDirectionTest {

    static Place place(String name, double lat, double lng) {
        Place p = new Place();
        p.name = name;
        p.setPoint(new GeoPoint(lat, lng));
        return p;
    }

    @Before
    public void setUp() throws Exception {
        TravelRouteNewTripTest.start();
    }

    @Test
    public void directionsListStepsAndOpenTheMapAtAStep() throws Exception {
        TravelTab tab = Robolectric.buildActivity(TravelTab.class, new Intent().putExtra("TAB_DEF_POS", 2)).setup().get();
        TravelDirection screen = (TravelDirection) tab.getLocalActivityManager().getActivity("2_0");
        TravelRouteNewTripTest.pick(tab, screen, R.id.linearFrom, "Dealer");
        TravelRouteNewTripTest.pick(tab, screen, R.id.linearTo, "Current Location");
        assertEquals("Dealer", screen.fromTitle.getText().toString());
        assertEquals("Current Location", screen.toTitle.getText().toString());
        LinearLayout steps = (LinearLayout) screen.findViewById(R.id.listTravelSteps);
        for (int i = 0; i < 100 && steps.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, steps.getChildCount());
        System.out.println("distance: " + screen.distanceLeft.getText());
        assertTrue(screen.distanceLeft.getText().toString().contains("km"));
        steps.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, AppState.getCachedMapState().index);
        assertTrue(tab.getLocalActivityManager().getActivity("2_1") instanceof TravelRouteMain);
    }
}
