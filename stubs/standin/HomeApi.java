/*
 * Stand-in server calls for Home, coverage summary and the logs: see GatewayServer.
 */
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class HomeApi {

    /** What the debug log uploads (/app-war/logActivity) sent, oldest first. */
    static final List<Map<String, String>> logActivity = Collections.synchronizedList(new ArrayList<>());
    /** What the activity log uploads (/service/logActivityDetail) sent, oldest first. */
    static final List<Map<String, String>> logActivityDetail = Collections.synchronizedList(new ArrayList<>());

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private HomeApi() {
    }

    static void register(GatewayServer server) {
        server.api("coverageSummaryInfo", HomeApi::coverageSummaryInfo);
        server.path("/app-war/logActivity", request -> store(logActivity, request));
        server.path("/service/logActivityDetail", request -> store(logActivityDetail, request));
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
                .put("end_date", inService.plusYears(Integer.parseInt(vehicle[6])).atStartOfDay().format(DATE))
                .put("max_mileage", vehicle[7]);
        boolean extended = !vehicle[8].isEmpty();
        JSONObject extInfo = new JSONObject()
                .put("ext_start_date", extended ? inService.atStartOfDay().format(DATE) : "")
                .put("ext_end_date", extended ? inService.plusYears(Integer.parseInt(vehicle[8])).atStartOfDay().format(DATE) : "")
                .put("ext_max_mileage", vehicle[9]);
        return GatewayServer.status(0).put("base_warranty_info", baseInfo).put("ext_warranty_info", extInfo);
    }

    private static JSONObject store(List<Map<String, String>> into, GatewayServer.Request request) throws Exception {
        into.add(new LinkedHashMap<>(request.params));
        return GatewayServer.status(0);
    }
}
