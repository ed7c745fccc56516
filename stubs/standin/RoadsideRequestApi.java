/*
 * Stand-in server calls for the roadside request (part 2): the request and its cancel, the photo
 * upload with its resume, the hand-over to the club and the rating survey. See GatewayServer.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class RoadsideRequestApi {

    /** Fields a roadside request cannot do without. */
    static final List<String> REQUIRED = Arrays.asList("trackingID", "requesterID", "memberVIN",
            "callbackNumber", "firstName", "lastName", "tCode");

    /** The province or territory codes the picker offers. */
    static final List<String> PROVINCES = Arrays.asList("AB", "BC", "MB", "NB", "NL", "NT", "NS",
            "NU", "ON", "PE", "QC", "SK", "YT");

    /** The first letters of the postal codes of each province or territory. */
    static final Map<String, String> POSTAL_LETTERS = new LinkedHashMap<>();

    static {
        POSTAL_LETTERS.put("NL", "A");
        POSTAL_LETTERS.put("NS", "B");
        POSTAL_LETTERS.put("PE", "C");
        POSTAL_LETTERS.put("NB", "E");
        POSTAL_LETTERS.put("QC", "GHJ");
        POSTAL_LETTERS.put("ON", "KLMNP");
        POSTAL_LETTERS.put("MB", "R");
        POSTAL_LETTERS.put("SK", "S");
        POSTAL_LETTERS.put("AB", "T");
        POSTAL_LETTERS.put("BC", "V");
        POSTAL_LETTERS.put("NT", "X");
        POSTAL_LETTERS.put("NU", "X");
        POSTAL_LETTERS.put("YT", "Y");
    }

    /** Stored requests by csiId, oldest first. */
    static final Map<String, JSONObject> requests = new LinkedHashMap<>();

    /** Uploaded files by referenceID + "/" + fileName: the bytes received so far. */
    static final Map<String, ByteArrayOutputStream> uploads = new LinkedHashMap<>();

    private static int lastNumber = 0;

    private RoadsideRequestApi() {
    }

    static void register(GatewayServer server) {
        server.api("requestRoadsideAssistance", RoadsideRequestApi::requestRoadsideAssistance);
        server.api("cancelRoadsideRequest", RoadsideRequestApi::cancelRoadsideRequest);
        server.path("/app-war/upload", RoadsideRequestApi::upload);
        server.api("getUploadedFileLength", RoadsideRequestApi::getUploadedFileLength);
        server.api("sentRoadsideInfoToClubAuto", RoadsideRequestApi::sentRoadsideInfoToClubAuto);
        server.api("processFeedback", RoadsideRequestApi::processFeedback);
    }

    /** Checks the fields and the address, then stores the request under a new csiId. */
    static synchronized Object requestRoadsideAssistance(GatewayServer.Request request) throws Exception {
        for (String field : REQUIRED) {
            if (request.param(field).trim().isEmpty()) {
                return GatewayServer.failure(400, "The field " + field + " is required.");
            }
        }
        // The location is optional, but numbers where it is given.
        JSONObject stored = new JSONObject(request.params);
        try {
            for (String field : new String[] {"latitude", "longitude"}) {
                if (!request.param(field).isEmpty()) stored.put(field, Double.parseDouble(request.param(field)));
            }
        } catch (NumberFormatException e) {
            return GatewayServer.failure(400, "The location is not a pair of numbers.");
        }
        // 601: neither a street nor a highway says where the vehicle is.
        boolean street = !request.param("streetName").trim().isEmpty();
        boolean highway = !request.param("highway").trim().isEmpty();
        if (!street && !highway) {
            return GatewayServer.failure(601, "The street or highway of the address is missing.");
        }
        // 602: the city or the province is missing or unknown.
        String province = request.param("stateCode").trim().toUpperCase();
        if (request.param("city").trim().isEmpty() || !PROVINCES.contains(province)) {
            return GatewayServer.failure(602, "The city or province of the address is not valid.");
        }
        // 603: a postal code that is malformed or belongs to another province.
        String postalCode = request.param("postalCode").replace(" ", "").toUpperCase();
        if (!postalCode.isEmpty() && (!postalCode.matches("[A-Z][0-9][A-Z][0-9][A-Z][0-9]")
                || POSTAL_LETTERS.get(province).indexOf(postalCode.charAt(0)) < 0)) {
            return GatewayServer.failure(603, "The postal code does not match the address.");
        }

        lastNumber++;
        String csiId = String.format("CSI%06d", lastNumber);
        String roadsideRequest = String.format("RR%06d", lastNumber);
        String host = request.header("Host").isEmpty() ? "127.0.0.1" : request.header("Host");
        String url = "http://" + host + "/app-war/roadsideRequest?id=" + roadsideRequest;

        stored.put("csiId", csiId);
        stored.put("roadsideRequest", roadsideRequest);
        stored.put("state", "OPEN");
        requests.put(csiId, stored);

        JSONObject info = new JSONObject();
        info.put("csiId", csiId);
        info.put("roadsideRequest", roadsideRequest);
        info.put("raodside_request_url", url);
        return GatewayServer.status(0).put("info", info);
    }

    /** Cancels the open request of this csiID (and roadsideRequest, when given). */
    static synchronized Object cancelRoadsideRequest(GatewayServer.Request request) throws Exception {
        JSONObject stored = requests.get(request.param("csiID"));
        String roadsideRequest = request.param("roadsideRequest");
        if (stored == null || (!roadsideRequest.isEmpty() && !roadsideRequest.equals(stored.optString("roadsideRequest")))) {
            return GatewayServer.failure(404, "No roadside request has this number.");
        }
        if (!stored.optString("state").equals("OPEN")) {
            return GatewayServer.failure(409, "This roadside request is already " + stored.optString("state").toLowerCase() + ".");
        }
        stored.put("state", "CANCELLED");
        return GatewayServer.status(0);
    }

    /** Appends the bytes received to the file named by the fileName and referenceID headers. */
    static synchronized Object upload(GatewayServer.Request request) throws Exception {
        String fileName = request.header("fileName");
        if (fileName.isEmpty()) {
            return GatewayServer.failure(400, "The fileName header is required.");
        }
        String key = request.header("referenceID") + "/" + fileName;
        ByteArrayOutputStream held = uploads.computeIfAbsent(key, k -> new ByteArrayOutputStream());
        held.write(request.body);
        return GatewayServer.status(0).put("length", held.size());
    }

    /** The number of bytes held of the named file. */
    static synchronized Object getUploadedFileLength(GatewayServer.Request request) throws Exception {
        ByteArrayOutputStream held = uploads.get(request.param("referenceID") + "/" + request.param("fileName"));
        return GatewayServer.status(0).put("length", held == null ? 0 : held.size());
    }

    /** Hands the request over to the club, with the names of the files uploaded for it. */
    static synchronized Object sentRoadsideInfoToClubAuto(GatewayServer.Request request) throws Exception {
        JSONObject stored = requests.get(request.param("csiID"));
        if (stored == null) {
            return GatewayServer.failure(404, "No roadside request has this number.");
        }
        String prefix = request.param("referenceID") + "/";
        JSONArray files = new JSONArray();
        for (Map.Entry<String, ByteArrayOutputStream> entry : uploads.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                files.put(new JSONObject().put("fileName", entry.getKey().substring(prefix.length()))
                        .put("length", entry.getValue().size()));
            }
        }
        stored.put("sentToClub", true);
        stored.put("files", files);
        return GatewayServer.status(0).put("files", files);
    }

    /** Takes a score of 1 to 5 for the vehicle. */
    static synchronized Object processFeedback(GatewayServer.Request request) throws Exception {
        int score;
        try {
            score = Integer.parseInt(request.param("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score < 1 || score > 5) {
            return GatewayServer.failure(400, "The score must be from 1 to 5.");
        }
        if (request.param("vin").isEmpty()) {
            return GatewayServer.failure(400, "The vehicle is unknown.");
        }
        return GatewayServer.status(0);
    }
}
