/*
 * Checks that Launch, with network and no stored trackingID, asks the server for one and stores
 * the answer under trackingID in the default preferences. Each test sets the device id on the
 * shadow TelephonyManager first, then starts Launch and waits for the key to appear.
 */
package app.renvazo.kia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CoreApi;
import standin.GatewayServer;

/** Launch with network and no stored trackingID asks the server for one. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTrackingIdTaskTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        GatewayServer.startLocal();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts Launch and waits for its task to store an answer. */
    private String launchAndAwaitTrackingId() throws Exception {
        Robolectric.buildActivity(Launch.class).setup();
        // Waits on contains rather than on a non-empty value, so a stored empty string also ends
        // the wait.
        Screens.await(() -> prefs.contains("trackingID"));
        return prefs.getString("trackingID", null);
    }

    @Test
    public void theServersIdIsStored() throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        String stored = launchAndAwaitTrackingId();
        // The stored id must be the last one CoreApi handed out, which ties it to this launch's
        // request.
        assertEquals(CoreApi.trackingIds.get(CoreApi.trackingIds.size() - 1), stored);
    }

    @Test
    public void aRefusedDeviceKeepsNone() throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("000000000000000");
        // For this device id the key is expected to exist but hold an empty string.
        assertEquals("", launchAndAwaitTrackingId());
    }
}
