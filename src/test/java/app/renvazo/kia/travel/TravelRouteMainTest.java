/*
 * Checks the route map opened from the directions screen. The ends are set in the cached map state
 * before the tab group is built, so the directions screen loads its steps during setup. Start trip
 * then opens TravelRouteMain as child "2_1". The route held in AppState.secondaryMapState
 * (waypoints, segments, bounding box) is compared against the map's cards, markers, line and
 * camera. Voice is off in setUp and the speech engine is cleared, so the engine inspected is the
 * one created after the voice button; swipes on the card flipper move one card forward or back.
 */
package app.renvazo.kia.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import app.renvazo.kia.R;
import app.renvazo.kia.Screens;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TravelRouteMainTest {

    @Before
    public void setUp() throws Exception {
        TravelRouteNewTripTest.start();
        AppState.voiceGuidance = false;
        // With the static engine null, the engine the test reads later is one created after the
        // voice button is pressed.
        ReflectionHelpers.setStaticField(AppUtils.class, "textToSpeech", null);
    }

    @Test
    public void routeMapStepsThroughTheDirections() throws Exception {
        // The ends go into the cached state before the tabs are built, so the directions screen
        // requests this route at setup.
        AppState.getCachedMapState().fromPoint = TravelRouteNewTripTest.place("Home", 45.5, -73.6);
        AppState.getCachedMapState().toPoint = TravelRouteNewTripTest.place("Dealer", 45.6, -73.4);
        TravelTab tab = Robolectric.buildActivity(TravelTab.class, new Intent().putExtra("TAB_DEF_POS", 2)).setup().get();
        TravelDirection directions = (TravelDirection) tab.getLocalActivityManager().getActivity("2_0");
        LinearLayout steps = (LinearLayout) directions.findViewById(R.id.listTravelSteps);
        Screens.await(() -> steps.getChildCount() > 0);
        directions.findViewById(R.id.btnStartTrip).performClick();
        ShadowLooper.idleMainLooper();
        TravelRouteMain route = (TravelRouteMain) tab.getLocalActivityManager().getActivity("2_1");
        ViewFlipper cards = (ViewFlipper) route.findViewById(R.id.route_directions);
        Screens.await(() -> cards.getChildCount() >= 4);
        assertEquals(4, cards.getChildCount());
        GoogleMap map = ((MapFragment) route.getFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(R.drawable.map_start, map.markers.get(0).icon.resourceId);
        assertEquals(R.drawable.map_finish, map.markers.get(1).icon.resourceId);
        assertTrue(map.polylines.get(0).points.size() >= 4);
        // Box edges are stored in microdegrees, so dividing by 1E6 gives degrees; for example,
        // 45600000 becomes 45.6, the destination's latitude.
        assertEquals(45.6, AppState.secondaryMapState.boundingBox.getLatNorthE6() / 1E6, 0.01);
        assertEquals(-73.4, AppState.secondaryMapState.boundingBox.getLonEastE6() / 1E6, 0.01);

        route.voiceButton.performClick();
        route.rightArrow.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, cards.getDisplayedChild());
        double[] step1 = AppState.secondaryMapState.waypoints.get(1);
        assertEquals(step1[0], map.getCameraPosition().target.latitude, 1e-6);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow does not call the init listener itself, so the test reports success to let
        // the queued text be spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Card 1 reads segment 0, so segments run one index behind the cards.
        assertEquals(AppState.secondaryMapState.segments.get(0), shadowOf(tts).getLastSpokenText());

        long t = SystemClock.uptimeMillis();
        // A drag from x 400 to x 100 is a leftward swipe that moves one card forward; the opposite
        // drag below moves one card back.
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(2, cards.getDisplayedChild());
        assertEquals(AppState.secondaryMapState.segments.get(1), shadowOf(tts).getLastSpokenText());
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 100, 0));
        assertEquals(1, cards.getDisplayedChild());
    }
}
