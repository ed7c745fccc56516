/*
 * Stand-in server calls for the first run (validateVIN, sendLocationTSP): see GatewayServer.
 */
package standin;

import org.json.JSONObject;

final class FirstRunApi {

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
        // Takes the location of deviceID (the contact number); latitude and longitude are read as numbers.
        server.api("sendLocationTSP", request -> {
            if (request.param("deviceID").isEmpty()) {
                return GatewayServer.failure(404, "No deviceID given.");
            }
            try {
                Double.parseDouble(request.param("latitude"));
                Double.parseDouble(request.param("longitude"));
            } catch (NumberFormatException e) {
                return GatewayServer.failure(500, "The location is not a pair of numbers.");
            }
            return GatewayServer.status(0);
        });
    }
}
