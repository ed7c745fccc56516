/*
 * Stand-in server calls for roadside assistance, part 1: the warranty check, the problem tree, and
 * the maps reverse geocode and static map that the vehicle location screens call. See GatewayServer.
 * Data: data/vehicles.csv, data/p6_problem_tree.json, data/p6_addresses.json.
 */
package standin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

final class RoadsideApi {

    private RoadsideApi() {
    }

    static void register(GatewayServer server) {
        server.api("warrantyCheck", RoadsideApi::warrantyCheck);
        server.api("requestProblemTree", RoadsideApi::problemTree);
        server.path("/maps/api/geocode/json", RoadsideApi::reverseGeocode);
        server.path("/maps/api/staticmap", RoadsideApi::staticMap);
    }

    /**
     * VIN, mileage -> {status 0, warranty_expired, club}. The roadside warranty runs with the
     * vehicle's longest warranty (the extended one where there is one): it has expired once today is
     * past its years from the in-service date or the mileage is over its km. 401: no VIN, 402: VIN unknown.
     */
    static Object warrantyCheck(GatewayServer.Request request) throws Exception {
        String vin = request.param("VIN").trim();
        if (vin.isEmpty()) {
            return GatewayServer.failure(401, "No VIN was sent.");
        }
        String[] vehicle = GatewayServer.vehicle(vin);
        if (vehicle == null) {
            return GatewayServer.failure(402, "This VIN is not in the system.");
        }
        long mileage;
        try {
            mileage = Long.parseLong(request.param("mileage").trim());
        } catch (NumberFormatException e) {
            return GatewayServer.failure(400, "The mileage is not a number.");
        }
        int longest = vehicle[8].isEmpty() ? 6 : 8;
        boolean expired = LocalDate.now().isAfter(LocalDate.parse(vehicle[5]).plusYears(Integer.parseInt(vehicle[longest])))
                || mileage > Long.parseLong(vehicle[longest + 1]);
        return GatewayServer.status(0).put("warranty_expired", expired).put("club", vehicle[10]);
    }

    /**
     * language, category ("0" is the top) -> a list level {status 0, content_text, categories} or,
     * for a node without children, a leaf {status 0, content_text, problem_status,
     * pacesetter_code}. An unknown category gives status 1.
     */
    static Object problemTree(GatewayServer.Request request) throws Exception {
        String language = request.param("language").toLowerCase().startsWith("fr") ? "fr" : "en";
        String id = request.param("category").trim();
        JSONArray nodes = new JSONObject(GatewayServer.data("p6_problem_tree.json")).getJSONArray("nodes");
        JSONObject node = null;
        JSONArray categories = new JSONArray();
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject n = nodes.getJSONObject(i);
            if (n.getString("id").equals(id)) {
                node = n;
            } else if (n.getString("parent").equals(id)) {
                categories.put(new JSONObject()
                        .put("category_id", n.getString("id"))
                        .put("category_name", n.getJSONObject("name").getString(language))
                        .put("content_text", n.getJSONObject("content").getString(language)));
            }
        }
        if (node == null) {
            return GatewayServer.failure(1, "No such problem category: " + id);
        }
        JSONObject answer = GatewayServer.status(0).put("content_text", node.getJSONObject("content").getString(language));
        if (categories.length() > 0) {
            return answer.put("categories", categories);
        }
        return answer.put("problem_status", node.optString("problem_status"))
                .put("pacesetter_code", node.optString("pacesetter_code"));
    }

    /**
     * latlng=lat,lng -> the nearest address of the table, as a geocoding answer with its
     * address_components. Answers only reverse requests (null, a 404, without latlng), so a
     * forward geocode handler can hand those here.
     */
    public static Object reverseGeocode(GatewayServer.Request request) throws Exception {
        String latlng = request.param("latlng");
        if (latlng.isEmpty()) {
            return null;
        }
        double[] point = RouteApi.point(latlng);
        if (point == null) {
            return new JSONObject().put("status", "INVALID_REQUEST").put("results", new JSONArray());
        }
        JSONArray addresses = new JSONObject(GatewayServer.data("p6_addresses.json")).getJSONArray("addresses");
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject a = addresses.getJSONObject(i);
            double d = RouteApi.distance(point, new double[] {a.getDouble("lat"), a.getDouble("lng")});
            if (d < best) {
                best = d;
                nearest = a;
            }
        }
        if (nearest == null) {
            return new JSONObject().put("status", "ZERO_RESULTS").put("results", new JSONArray());
        }
        JSONArray components = new JSONArray()
                .put(component(nearest.getString("street_number"), nearest.getString("street_number"), "street_number"))
                .put(component(nearest.getString("route"), nearest.getString("route_short"), "route"))
                .put(component(nearest.getString("locality"), nearest.getString("locality"), "locality", "political"))
                .put(component(nearest.getString("province"), nearest.getString("province_short"), "administrative_area_level_1", "political"))
                .put(component("Canada", "CA", "country", "political"))
                .put(component(nearest.getString("postal_code"), nearest.getString("postal_code"), "postal_code"));
        String formatted = nearest.getString("street_number") + " " + nearest.getString("route_short") + ", "
                + nearest.getString("locality") + ", " + nearest.getString("province_short") + " "
                + nearest.getString("postal_code") + ", Canada";
        JSONObject result = new JSONObject()
                .put("formatted_address", formatted)
                .put("address_components", components)
                .put("geometry", new JSONObject().put("location",
                        new JSONObject().put("lat", nearest.getDouble("lat")).put("lng", nearest.getDouble("lng"))))
                .put("types", new JSONArray().put("street_address"));
        return new JSONObject().put("status", "OK").put("results", new JSONArray().put(result));
    }

    /**
     * center, zoom, size=WxH, scale, markers=...|lat,lng -> a plain PNG (at most 640x640 times the
     * scale) with the marker drawn where the point falls around the centre.
     */
    static Object staticMap(GatewayServer.Request request) throws Exception {
        String markers = request.param("markers");
        double[] marker = RouteApi.point(markers.substring(markers.lastIndexOf('|') + 1));
        double[] center = RouteApi.point(request.param("center"));
        if (center == null) {
            center = marker;
        }
        if (center == null) {
            return null;
        }
        int width = 320;
        int height = 320;
        String[] size = request.param("size").split("x");
        if (size.length == 2) {
            width = Math.max(1, Math.min(640, parseInt(size[0], 320)));
            height = Math.max(1, Math.min(640, parseInt(size[1], 320)));
        }
        int scale = Math.max(1, Math.min(2, parseInt(request.param("scale"), 1)));
        int zoom = Math.max(0, Math.min(21, parseInt(request.param("zoom"), 16)));
        width *= scale;
        height *= scale;

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xE8, 0xE4, 0xDC));
        g.fillRect(0, 0, width, height);
        if (marker != null) {
            // Web Mercator pixels of the world at this zoom and scale
            double world = 256 * Math.pow(2, zoom) * scale;
            int x = (int) Math.round(width / 2.0 + (mercatorX(marker[1]) - mercatorX(center[1])) * world);
            int y = (int) Math.round(height / 2.0 + (mercatorY(marker[0]) - mercatorY(center[0])) * world);
            int r = 8 * scale;
            g.setColor(markers.contains("color:red") ? Color.RED : Color.BLUE);
            g.fillOval(x - r, y - r, 2 * r, 2 * r);
            g.setColor(Color.WHITE);
            g.setStroke(new BasicStroke(2f * scale));
            g.drawOval(x - r, y - r, 2 * r, 2 * r);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject component(String longName, String shortName, String... types) throws Exception {
        JSONArray typeArray = new JSONArray();
        for (String type : types) {
            typeArray.put(type);
        }
        return new JSONObject().put("long_name", longName).put("short_name", shortName).put("types", typeArray);
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
