/*
 * Stand-in server calls for the first run (validateVIN, sendLocationTSP): see GatewayServer.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

final class FirstRunApi {

    /** The last location sent with sendLocationTSP, by deviceID. */
    static final Map<String, JSONObject> locations = new ConcurrentHashMap<>();

    private FirstRunApi() {
    }

    static void register(GatewayServer server) {
        // VIN -> {status 0, vehicle_info} for a vehicle in firstrun-vehicles.csv, else 402.
        server.api("validateVIN", request -> {
            String vin = request.param("VIN").trim();
            for (String line : GatewayServer.data("firstrun-vehicles.csv").split("\n")) {
                if (line.startsWith("#") || line.trim().isEmpty()) continue;
                String[] field = line.split(",", -1);
                if (field[0].trim().equalsIgnoreCase(vin)) {
                    return GatewayServer.status(0).put("vehicle_info", new JSONObject()
                            .put("year", field[1].trim())
                            .put("make", field[2].trim())
                            .put("model", field[3].trim())
                            .put("color", field[4].trim()));
                }
            }
            return GatewayServer.failure(402, "The VIN " + vin + " is not in the system.");
        });
        // Stores the location against deviceID (the contact number).
        server.api("sendLocationTSP", request -> {
            String deviceID = request.param("deviceID");
            if (deviceID.isEmpty()) {
                return GatewayServer.failure(404, "No deviceID given.");
            }
            JSONObject location = new JSONObject();
            for (String key : new String[]{"trackingID", "latitude", "longitude", "direction", "velocity",
                    "fixTime", "precision", "programName", "club", "sf"}) {
                location.put(key, request.param(key));
            }
            locations.put(deviceID, location);
            return GatewayServer.status(0);
        });
    }
}
