/*
 * Stand-in server calls for Home, coverage summary and the logs: see GatewayServer.
 */
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONObject;

final class HomeApi {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private HomeApi() {
    }

    static void register(GatewayServer server) {
        server.api("coverageSummaryInfo", HomeApi::coverageSummaryInfo);
        // The debug log and activity log uploads are taken as they come.
        server.path("/app-war/logActivity", request -> GatewayServer.status(0));
        server.path("/service/logActivityDetail", request -> GatewayServer.status(0));
    }

    /**
     * The base and extended warranty of the VIN asked, from its in-service date and each
     * warranty's years and km in data/vehicles.csv; an unknown VIN gets a failure.
     */
    static JSONObject coverageSummaryInfo(GatewayServer.Request request) throws Exception {
        String[] vehicle = GatewayServer.vehicle(request.param("VIN"));
        if (vehicle == null) {
            return GatewayServer.failure(402, "No coverage is on file for this VIN.");
        }
        LocalDate inService = LocalDate.parse(vehicle[5]);
        JSONObject baseInfo = new JSONObject()
                .put("start_date", inService.atStartOfDay().format(DATE))
                .put("end_date", vehicle[6].isEmpty() ? "" : inService.plusYears(Integer.parseInt(vehicle[6])).atStartOfDay().format(DATE))
                .put("max_mileage", vehicle[7]);
        boolean extended = !vehicle[8].isEmpty();
        JSONObject extInfo = new JSONObject()
                .put("ext_start_date", extended ? inService.atStartOfDay().format(DATE) : "")
                .put("ext_end_date", extended ? inService.plusYears(Integer.parseInt(vehicle[8])).atStartOfDay().format(DATE) : "")
                .put("ext_max_mileage", vehicle[9]);
        return GatewayServer.status(0).put("base_warranty_info", baseInfo).put("ext_warranty_info", extInfo);
    }
}
