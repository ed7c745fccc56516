/*
 * Stand-in server calls for travel (dealers, geocoding): see GatewayServer.
 */
package standin;

final class TravelApi {

    private TravelApi() {
    }

    static void register(GatewayServer server) {
    }
}
