/*
 * Checks debug logging. With the debug preference set, starting Home leads to a logActivity
 * request on the local GatewayServer. Without it, an app-upgrade broadcast leaves the log state
 * empty and no log request is sent. setUp clears the server's request list and AppState's log
 * fields, and stores a long-past send time so that an upload is due.
 */
package app.renvazo.kia.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a.renvazo.kia.route.Preferences;
import app.renvazo.kia.Home;
import app.renvazo.kia.Screens;
import standin.GatewayServer;

/** Debug events are posted by LogUploader once a minute has passed; without the debug preference no log is sent. */
@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayServer.startLocal();
        server.received.clear();
        AppState.logBuffers = null;
        AppState.logEvents = null;
        AppState.offlineMode = false;
        AppState.searchQuery = null;
        AppState.primaryPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        AppState.prefsEditor = AppState.primaryPrefs.edit();
        Preferences.putString("dateLogSent", "2020-01-01 00:00:00");
    }

    private GatewayServer.Request log() {
        // Scans a copy of the requests received so far and returns the first one sent to the
        // logActivity path, or null if there is none yet.
        for (GatewayServer.Request request : server.received.toArray(new GatewayServer.Request[0])) {
            if (request.path.endsWith("/app-war/logActivity")) return request;
        }
        return null;
    }

    @Test
    public void homeEventIsPosted() throws Exception {
        Preferences.putString("debug", "1");
        Robolectric.buildActivity(Home.class).setup();
        // The upload goes out on its own schedule, so the test waits for the request to arrive.
        Screens.await(() -> log() != null);
        GatewayServer.Request log = log();
        assertEquals("logActivity", log.param("apiName"));
        // The data is passed as the assertion message so that a failure shows what was sent.
        assertTrue(log.param("data"), log.param("data").startsWith("4|"));
    }

    @Test
    public void silentWithoutDebug() throws Exception {
        // The extended send time is also set long past, so timing cannot be what holds an upload
        // back.
        Preferences.putString("dateLogSentExtended", "2020-01-01 00:00:00");
        Robolectric.buildActivity(Home.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED));
        // The upgrade receiver has run: with nothing logged, no upload can start.
        Screens.await(() -> AppState.offlineMode);
        assertNull(AppState.logBuffers);
        assertNull(AppState.logEvents);
        // No request to any logActivity path reached the server.
        assertTrue(server.received.stream().noneMatch(request -> request.path.contains("/logActivity")));
    }
}
