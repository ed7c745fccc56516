/*
 * Stand-in server calls for directions: see GatewayServer.
 *
 * /maps/api/directions/json?origin=LAT,LNG&destination=LAT,LNG&language=en|fr answers a route the
 * server works out itself: one leg made of straight steps along a grid (first half the way north
 * or south, then east or west, then the rest north or south), with distances in metres
 * (haversine), durations at an assumed driving speed, the bounds, start and end, and encoded
 * polylines of each step and of the whole path. Instructions are in the asked language.
 * An origin or destination that is not a point gets "NOT_FOUND"; identical points "ZERO_RESULTS".
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class RouteApi {

    /** Assumed driving speed, in metres per second (50 km/h). */
    static final double SPEED = 50000.0 / 3600.0;

    private static final double EARTH_RADIUS = 6371008.8;

    private RouteApi() {
    }

    static void register(GatewayServer server) {
        server.path("/maps/api/directions/json", RouteApi::directions);
    }

    static JSONObject directions(GatewayServer.Request request) throws Exception {
        double[] origin = point(request.param("origin"));
        double[] destination = point(request.param("destination"));
        if (origin == null || destination == null) {
            return noRoute("NOT_FOUND");
        }
        if (distance(origin, destination) < 1) {
            return noRoute("ZERO_RESULTS");
        }
        boolean french = request.param("language").toLowerCase(Locale.ROOT).startsWith("fr");

        // The corners of the path: half the latitude change, all of the longitude change, then
        // the rest of the latitude change; one straight step when the points share a latitude or
        // a longitude.
        List<double[]> corners = new ArrayList<>();
        corners.add(origin);
        if (distance(origin, new double[] {origin[0], destination[1]}) >= 1
                && distance(origin, new double[] {destination[0], origin[1]}) >= 1) {
            double midLat = Math.round((origin[0] + destination[0]) / 2 * 1e6) / 1e6;
            corners.add(new double[] {midLat, origin[1]});
            corners.add(new double[] {midLat, destination[1]});
        }
        corners.add(destination);

        JSONArray steps = new JSONArray();
        long legDistance = 0;
        long legDuration = 0;
        String previousHeading = null;
        for (int i = 1; i < corners.size(); i++) {
            double[] start = corners.get(i - 1);
            double[] end = corners.get(i);
            long metres = Math.round(distance(start, end));
            long seconds = Math.round(metres / SPEED);
            legDistance += metres;
            legDuration += seconds;
            String heading = heading(start, end);
            StringBuilder html = new StringBuilder(instruction(previousHeading, heading, french));
            if (i == corners.size() - 1) {
                html.append("<div>").append(french ? "Vous êtes arrivé à destination" : "You have arrived at your destination")
                        .append("</div>");
            }
            previousHeading = heading;
            steps.put(new JSONObject()
                    .put("distance", amount(metres, distanceText(metres)))
                    .put("duration", amount(seconds, durationText(seconds, french)))
                    .put("start_location", location(start))
                    .put("end_location", location(end))
                    .put("polyline", new JSONObject().put("points", encode(corners.subList(i - 1, i + 1))))
                    .put("html_instructions", html.toString())
                    .put("travel_mode", "DRIVING"));
        }

        double north = Math.max(origin[0], destination[0]);
        double south = Math.min(origin[0], destination[0]);
        double east = Math.max(origin[1], destination[1]);
        double west = Math.min(origin[1], destination[1]);
        JSONObject leg = new JSONObject()
                .put("distance", amount(legDistance, distanceText(legDistance)))
                .put("duration", amount(legDuration, durationText(legDuration, french)))
                .put("start_location", location(origin))
                .put("end_location", location(destination))
                .put("start_address", coordinates(origin))
                .put("end_address", coordinates(destination))
                .put("steps", steps);
        JSONObject route = new JSONObject()
                .put("summary", french ? "Itinéraire direct" : "Direct route")
                .put("bounds", new JSONObject()
                        .put("northeast", location(new double[] {north, east}))
                        .put("southwest", location(new double[] {south, west})))
                .put("overview_polyline", new JSONObject().put("points", encode(corners)))
                .put("legs", new JSONArray().put(leg));
        return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
    }

    private static JSONObject noRoute(String status) throws Exception {
        return new JSONObject().put("status", status).put("routes", new JSONArray());
    }

    /** "LAT,LNG" in degrees, or null when it is not a point on the earth. */
    static double[] point(String text) {
        String[] parts = text.trim().split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[] {lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The compass heading of a grid step: "north", "south", "east" or "west". */
    private static String heading(double[] from, double[] to) {
        if (from[1] == to[1]) {
            return to[0] > from[0] ? "north" : "south";
        }
        return to[1] > from[1] ? "east" : "west";
    }

    private static String instruction(String previous, String heading, boolean french) {
        String way = french ? frenchHeading(heading) : heading;
        if (previous == null) {
            return french ? "Prendre la direction <b>" + way + "</b>" : "Head <b>" + way + "</b>";
        }
        String order = "north east south west";
        int turn = (order.indexOf(heading) / 5 - order.indexOf(previous) / 5 + 4) % 4;
        boolean right = turn == 1;
        if (french) {
            return "Tourner à <b>" + (right ? "droite" : "gauche") + "</b> en direction du <b>" + way + "</b>";
        }
        return "Turn <b>" + (right ? "right" : "left") + "</b> heading <b>" + way + "</b>";
    }

    private static String frenchHeading(String heading) {
        switch (heading) {
            case "north":
                return "nord";
            case "south":
                return "sud";
            case "east":
                return "est";
            default:
                return "ouest";
        }
    }

    private static JSONObject amount(long value, String text) throws Exception {
        return new JSONObject().put("value", value).put("text", text);
    }

    private static String distanceText(long metres) {
        return metres < 1000 ? metres + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000.0);
    }

    private static String durationText(long seconds, boolean french) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) {
            return minutes + " min";
        }
        return (minutes / 60) + (french ? " h " : " hours ") + (minutes % 60) + " min";
    }

    private static JSONObject location(double[] point) throws Exception {
        return new JSONObject().put("lat", point[0]).put("lng", point[1]);
    }

    private static String coordinates(double[] point) {
        return String.format(Locale.ROOT, "%.6f,%.6f", point[0], point[1]);
    }

    /**
     * Encodes points in the encoded-polyline format: each coordinate rounded to 1E-5 degrees, as
     * the signed delta from the previous point, shifted left with its sign folded into bit 0,
     * then written 5 bits at a time (low first, 0x20 on every chunk but the last) plus 63.
     */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
