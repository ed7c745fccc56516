package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.renvazo.kia.org.AppState;
import standin.GatewayServer;

/** An upgrade: the PACKAGE_REPLACED broadcast sets offline mode and ActivityLogSender posts its screen event. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeBroadcastReceiverTest {

    @Test
    public void upgradeIsLogged() throws Exception {
        GatewayServer server = GatewayServer.startLocal();
        server.received.clear();
        Application app = RuntimeEnvironment.getApplication();
        AppState.offlineMode = false;
        // Saved by an earlier run; no screen has opened in this process.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("debug", "1")
                .putString("dateLogSentExtended", "2020-01-01 00:00:00").commit();

        // Robolectric registers the manifest's receiver under its action only (not its package: data).
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED));
        ShadowLooper.idleMainLooper();
        assertTrue(AppState.offlineMode);
        Screens.await(() -> log(server) != null);
        GatewayServer.Request log = log(server);
        assertEquals("plain", log.param("type"));
        assertTrue(log.param("logData"), log.param("logData").contains("eventType=appliactionUpgraded"));
    }

    private static GatewayServer.Request log(GatewayServer server) {
        for (GatewayServer.Request request : server.received.toArray(new GatewayServer.Request[0])) {
            if (request.path.endsWith("/service/logActivityDetail")) return request;
        }
        return null;
    }
}
