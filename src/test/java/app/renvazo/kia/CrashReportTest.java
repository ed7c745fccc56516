package app.renvazo.kia;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CoreApi;
import standin.GatewayServer;

/** A crash on the main thread reaches the stand-in server as CrashReportSender's json= form. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void mainThreadCrashIsReported() throws Exception {
        GatewayServer.startLocal();
        Robolectric.buildActivity(Launch.class).setup();
        int before = CoreApi.crashReports.size();
        // What the main thread does with an exception nothing catches.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("screen state lost & 100% gone"));
        assertEquals(before + 1, CoreApi.crashReports.size());
        JSONObject report = new JSONObject(CoreApi.crashReports.get(before));
        assertEquals("java.lang.IllegalStateException: screen state lost & 100% gone", report.getString("description"));
        assertEquals("Android", report.getString("device_type"));
    }
}
