/*
 * Checks Launch's routing for a returning owner: with a saved language, one saved vehicle and the
 * name step done, the screen opened after the splash is Home. nextScreen runs Launch, advances the
 * main looper three seconds so the splash timer fires, then builds whatever activity the started
 * intent names.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.GatewayServer;

/** The start: after the splash timer Launch opens the screen its saved state calls for. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
    }

    /** Runs Launch past its splash timer and opens the screen it started. */
    private static Activity nextScreen() throws Exception {
        Activity launch = Robolectric.buildActivity(Launch.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The class comes from the intent's component name, so the helper works for any screen
        // Launch picks.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    @Test
    public void registeredOwnerReachesHome() throws Exception {
        // These five keys are the saved state Launch reads to choose Home, and commit writes them
        // at once, before Launch starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("languageSaved", "en")
                .putInt("numSavedVinNums", 1)
                .putString("strSavedVinNum1", "2RVJN2A21H7400001")
                .putString("strSavedVinNickname1", "City")
                .putBoolean("firstNameRegistered", true)
                .commit();
        assertEquals(Home.class, nextScreen().getClass());
    }
}
