/*
 * Checks the directions screen of the travel tabs. start() prepares app state and stored places,
 * and the tab group opens on tab 2 with the directions screen as child "2_0". pick then fills the
 * from and to ends through the search list. Once the route's steps have loaded, tapping a step
 * starts the route map as "2_1" and flips its cards to that step, with voice guidance off so
 * nothing is spoken.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TravelDirectionTest {

    @Before
    public void setUp() throws Exception {
        TravelRouteNewTripTest.start();
    }

    @Test
    public void directionsListStepsAndOpenTheMapAtAStep() throws Exception {
        TravelTab tab = Robolectric.buildActivity(TravelTab.class, new Intent().putExtra("TAB_DEF_POS", 2)).setup().get();
        // The tab group registers its child activities under ids: "2_0" is the directions screen
        // here, and "2_1" later holds the map it opens.
        TravelDirection screen = (TravelDirection) tab.getLocalActivityManager().getActivity("2_0");
        TravelRouteNewTripTest.pick(tab, screen, R.id.linearFrom, "Dealer");
        TravelRouteNewTripTest.pick(tab, screen, R.id.linearTo, "Current Location");
        assertEquals("Dealer", screen.fromTitle.getText().toString());
        assertEquals("Current Location", screen.toTitle.getText().toString());
        LinearLayout steps = (LinearLayout) screen.findViewById(R.id.listTravelSteps);
        // Steps arrive from the gateway off the main thread, so the test polls until rows appear
        // before it counts them.
        Screens.await(() -> steps.getChildCount() > 0);
        assertEquals(3, steps.getChildCount());
        assertEquals("26.7 km (32 min)", screen.distanceLeft.getText().toString());
        // With the voice switched off, opening the map at a step reads nothing aloud.
        AppState.voiceGuidance = false;
        // With the static engine cleared and voice off, a null last instance below shows that no
        // speech engine was created by the step tap.
        ReflectionHelpers.setStaticField(AppUtils.class, "textToSpeech", null);
        steps.getChildAt(1).performClick();
        // Idling the main looper lets the click's queued work run before the map activity is
        // looked up.
        ShadowLooper.idleMainLooper();
        TravelRouteMain map = (TravelRouteMain) tab.getLocalActivityManager().getActivity("2_1");
        ViewFlipper cards = (ViewFlipper) map.findViewById(R.id.route_directions);
        Screens.await(() -> cards.getChildCount() >= 4);
        assertEquals(2, cards.getDisplayedChild());
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
