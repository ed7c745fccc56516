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
        // VIN -> {status 0, vehicle_info} for a vehicle in vehicles.csv, else 402.
        server.api("validateVIN", request -> {
            String vin = request.param("VIN").trim();
            String[] field = GatewayServer.vehicle(vin);
            if (field == null) {
                return GatewayServer.failure(402, "The VIN " + vin + " is not in the system.");
            }
            return GatewayServer.status(0).put("vehicle_info", new JSONObject()
                    .put("year", field[1])
                    .put("make", field[2])
                    .put("model", field[3])
                    .put("color", field[4]));
        });
        // Stores the location against deviceID (the contact number); latitude and longitude as numbers.
        server.api("sendLocationTSP", request -> {
            String deviceID = request.param("deviceID");
            if (deviceID.isEmpty()) {
                return GatewayServer.failure(404, "No deviceID given.");
            }
            JSONObject location = new JSONObject();
            for (String key : new String[]{"trackingID", "direction", "velocity",
                    "fixTime", "precision", "programName", "club", "sf"}) {
                location.put(key, request.param(key));
            }
            try {
                location.put("latitude", Double.parseDouble(request.param("latitude")));
                location.put("longitude", Double.parseDouble(request.param("longitude")));
            } catch (NumberFormatException e) {
                return GatewayServer.failure(500, "The location is not a pair of numbers.");
            }
            locations.put(deviceID, location);
            return GatewayServer.status(0);
        });
    }
}
