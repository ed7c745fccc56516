/*
 * Checks the side menu reached from a DynamicScreenWebview screen. The menu button shows a
 * MenuDialog, each entry starts its own screen, and Back from the vehicle information and coverage
 * summary screens goes to Home. pick reopens the menu on the same starting screen for every entry,
 * checks the started intent's target, and builds that activity from the intent so the test can
 * check it further.
 */
package app.renvazo.kia.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.renvazo.kia.CoverageSummary;
import app.renvazo.kia.FindADealer;
import app.renvazo.kia.Home;
import app.renvazo.kia.R;
import app.renvazo.kia.VisitWebsite;
import app.renvazo.kia.automotive.AutoRoadSideAssistance;
import app.renvazo.kia.more.AboutApp;
import app.renvazo.kia.more.FAQ;
import app.renvazo.kia.more.Feedback;
import app.renvazo.kia.more.MoreVehicleInformation;
import app.renvazo.kia.org.dynamicContent.DynamicScreenWebview;
import standin.GatewayServer;

/** The side menu: its button opens the dialog, each entry opens its screen, and Back from there goes Home. */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogTest {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        AppState.searchQuery = null;
        // The web screen is given a URL on the local server, so it has a page to load.
        screen = Robolectric.buildActivity(DynamicScreenWebview.class,
                new Intent().putExtra("url", GatewayServer.startLocal().url() + "/")).setup().get();
    }

    private Activity pick(int id, Class<? extends Activity> expected) {
        screen.findViewById(R.id.btnMenu).performClick();
        // The latest dialog must be the MenuDialog and must already be showing before an entry is
        // clicked.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MenuDialog && menu.isShowing());
        menu.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each pick sees only the one its own click
        // started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        pick(R.id.btnHome, Home.class);
        pick(R.id.btnRoadside, AutoRoadSideAssistance.class);
        pick(R.id.btnFindADealer, FindADealer.class);
        pick(R.id.btnVisitKiaWebsite, VisitWebsite.class);
        Activity vehicles = pick(R.id.btnVehicleInformation, MoreVehicleInformation.class);
        // System Back from the vehicle information screen starts Home.
        vehicles.onBackPressed();
        assertEquals(Home.class.getName(), shadowOf(vehicles).getNextStartedActivity().getComponent().getClassName());
        pick(R.id.btnFAQ, FAQ.class);
        pick(R.id.btnSubmitFeedback, Feedback.class);
        pick(R.id.btnAboutThisApp, AboutApp.class);
        Activity coverage = pick(R.id.btnSummaryCoverage, CoverageSummary.class);
        // The coverage screen's own back button starts Home and finishes the screen.
        coverage.findViewById(R.id.btnBack).performClick();
        assertEquals(Home.class.getName(), shadowOf(coverage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(coverage.isFinishing());
    }
}
