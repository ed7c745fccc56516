/*
 * Stand-in server calls for travel (dealers, geocoding): see GatewayServer.
 *
 * findClubAutoDealer answers the dealers of data/p8_dealers.json inside the asked box, sorted by
 * name; the maps geocode (address=) answers the places of data/p8_gazetteer.json whose address
 * holds every word asked.
 */
package standin;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class TravelApi {

    /** The fields of a dealer that the data file leaves out: all empty. */
    private static final String[] EMPTY_FIELDS = {"propType", "rating", "price", "pClass", "provider", "lev1", "lev2",
            "lev3", "oa", "eco", "ad", "photo", "sycs", "wso", "wsso"};

    private TravelApi() {
    }

    static void register(GatewayServer server) {
        server.api("findClubAutoDealer", TravelApi::findClubAutoDealer);
        // The reverse geocode (latlng=) of the same path is RoadsideApi's.
        server.path("/maps/api/geocode/json", request -> request.param("latlng").isEmpty() ? geocode(request) : null);
    }

    /**
     * The dealers inside the box. The app sends the box's edges in a mixed order (xMax north,
     * yMax west, xMin south, yMin east), so the box is the min and max of each pair. At most
     * maxPOICount dealers are listed; count is how many are inside. distance is in km from
     * latitude, longitude.
     */
    static JSONObject findClubAutoDealer(GatewayServer.Request request) throws Exception {
        double south;
        double north;
        double west;
        double east;
        try {
            double x1 = Double.parseDouble(request.param("xMin"));
            double x2 = Double.parseDouble(request.param("xMax"));
            double y1 = Double.parseDouble(request.param("yMin"));
            double y2 = Double.parseDouble(request.param("yMax"));
            south = Math.min(x1, x2);
            north = Math.max(x1, x2);
            west = Math.min(y1, y2);
            east = Math.max(y1, y2);
        } catch (NumberFormatException e) {
            return GatewayServer.failure(1, "The search area is missing.");
        }
        int max = 200;
        try {
            max = Integer.parseInt(request.param("maxPOICount"));
        } catch (NumberFormatException e) {
            // the default
        }
        Double latitude = null;
        Double longitude = null;
        try {
            latitude = Double.parseDouble(request.param("latitude"));
            longitude = Double.parseDouble(request.param("longitude"));
        } catch (NumberFormatException e) {
            latitude = null;
        }

        JSONArray all = new JSONArray(GatewayServer.data("p8_dealers.json"));
        List<JSONObject> inside = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject dealer = all.getJSONObject(i);
            double x = dealer.getDouble("x");
            double y = dealer.getDouble("y");
            if (x >= south && x <= north && y >= west && y <= east) {
                inside.add(dealer);
            }
        }
        inside.sort(Comparator.comparing((JSONObject d) -> d.optString("name").toLowerCase(Locale.ROOT))
                .thenComparing(d -> d.optString("id")));

        JSONArray pois = new JSONArray();
        for (JSONObject dealer : inside.subList(0, Math.min(Math.max(max, 0), inside.size()))) {
            JSONObject poi = new JSONObject(dealer.toString());
            for (String field : EMPTY_FIELDS) {
                poi.put(field, "");
            }
            poi.put("countryRegion", "CA");
            poi.put("distance", latitude == null ? ""
                    : String.format(Locale.US, "%.2f", RouteApi.distance(new double[] {latitude, longitude},
                            new double[] {dealer.getDouble("x"), dealer.getDouble("y")}) / 1000));
            pois.put(poi);
        }
        JSONObject answer = new JSONObject()
                .put("count", inside.size())
                .put("xMin", south).put("xMax", north).put("yMin", west).put("yMax", east)
                .put("pois", new JSONObject().put("KIAD", pois));
        return GatewayServer.status(0).put("kia_response", answer);
    }

    /**
     * The geocode of address= in the asked language: the gazetteer's places whose address holds a
     * word starting with each word asked. When some of them are named so (the part before the
     * first comma), only those are given, so "Toronto" is the city and not its streets.
     */
    static JSONObject geocode(GatewayServer.Request request) throws Exception {
        List<String> words = words(request.param("address"));
        if (words.isEmpty()) {
            return new JSONObject().put("status", "INVALID_REQUEST").put("results", new JSONArray());
        }
        boolean french = request.param("language").startsWith("fr");
        JSONArray places = new JSONArray(GatewayServer.data("p8_gazetteer.json"));
        List<JSONObject> matches = new ArrayList<>();
        List<JSONObject> named = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            String english = place.getString("formatted_address");
            String other = place.optString("formatted_address_fr", english);
            if (holds(words(english + " " + other), words)) {
                matches.add(place);
                if (holds(words(english.split(",")[0] + " " + other.split(",")[0]), words)) {
                    named.add(place);
                }
            }
        }
        JSONArray results = new JSONArray();
        for (JSONObject place : named.isEmpty() ? matches : named) {
            String address = french ? place.optString("formatted_address_fr", place.getString("formatted_address"))
                    : place.getString("formatted_address");
            JSONObject box = new JSONObject()
                    .put("northeast", latLng(place.getDouble("north"), place.getDouble("east")))
                    .put("southwest", latLng(place.getDouble("south"), place.getDouble("west")));
            results.put(new JSONObject()
                    .put("formatted_address", address)
                    .put("geometry", new JSONObject()
                            .put("location", latLng(place.getDouble("lat"), place.getDouble("lng")))
                            .put("bounds", box)
                            .put("viewport", box)));
        }
        return new JSONObject().put("status", results.length() == 0 ? "ZERO_RESULTS" : "OK").put("results", results);
    }

    private static JSONObject latLng(double lat, double lng) throws Exception {
        return new JSONObject().put("lat", lat).put("lng", lng);
    }

    /** True when each word asked starts a word of the text. */
    private static boolean holds(List<String> text, List<String> asked) {
        for (String word : asked) {
            boolean found = false;
            for (String candidate : text) {
                if (candidate.startsWith(word)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** Lower case words without accents or punctuation. */
    private static List<String> words(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
        return plain.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(plain.split(" ")));
    }
}
