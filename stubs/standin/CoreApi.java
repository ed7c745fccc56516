/*
 * Stand-in server calls for the start (the tracking ID) and the crash reports: see GatewayServer.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class CoreApi {

    /** Every tracking ID handed out, oldest first. */
    public static final List<String> trackingIds = Collections.synchronizedList(new ArrayList<>());
    /** The json form value of every crash report received, oldest first. */
    public static final List<String> crashReports = Collections.synchronizedList(new ArrayList<>());

    private static final AtomicInteger issued = new AtomicInteger();

    private CoreApi() {
    }

    static void register(GatewayServer server) {
        server.api("getTrackingID", CoreApi::trackingId);
        server.path("/reports-war/LogDeviceCrash", request -> {
            crashReports.add(request.param("json"));
            return GatewayServer.status(0);
        });
    }

    /**
     * A new ID from the device's data and a counter, e.g. "A1B2C3D4-0001"; a request without
     * the device data, or from a device listed in core_refused_devices.txt, is refused.
     */
    private static JSONObject trackingId(GatewayServer.Request request) throws Exception {
        String serial = request.param("serial_number");
        if (request.param("platform").isEmpty() || request.param("app_version").isEmpty()) {
            return GatewayServer.failure(400, "The device data is missing.");
        }
        for (String line : GatewayServer.data("core_refused_devices.txt").split("\n")) {
            if (!line.startsWith("#") && !line.trim().isEmpty() && line.trim().equals(serial)) {
                return GatewayServer.failure(403, "This device may not use the service.");
            }
        }
        String device = serial + "|" + request.param("make") + "|" + request.param("model");
        String id = String.format("%08X-%04d", device.hashCode(), issued.incrementAndGet());
        trackingIds.add(id);
        return GatewayServer.status(0).put("trackingID", id);
    }
}
