package app.renvazo.kia.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.renvazo.kia.Home;
import app.renvazo.kia.Launch;
import app.renvazo.kia.R;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.map.GpsTracker;

import a.renvazo.kia.org.sort.SortKey;
import app.renvazo.kia.org.DistanceUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.GatewayServer;

/** What the travel tests share: the way in from Home's find-a-dealer button, and letting loads settle. */
final class TravelScreens {

    private TravelScreens() {
    }

    /** The travel tabs' controller, to take them to the background and back. */
    static ActivityController<TravelTab> controller;

    /** Starts the stand-in, opens Home, taps find-a-dealer and starts the travel tabs it asks for. */
    static TravelTab open() throws Exception {
        GatewayServer.startLocal();
        AppState.setCurrentCriteria(null);
        AppState.pendingCriteria = null;
        AppState.searchPoint = null;
        GpsTracker.stop();
        AppState.sortOrder = SortKey.DISTANCE;
        AppState.distanceUnit = DistanceUnit.KM;
        Launch.initAppState(Robolectric.buildActivity(Activity.class).setup().get());
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.buttonFindADealer).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(TravelTab.class, intent).setup();
        return controller.get();
    }

    static Activity current(TravelTab tab) {
        return tab.getLocalActivityManager().getCurrentActivity();
    }

    /** Lets the loads under way finish. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
