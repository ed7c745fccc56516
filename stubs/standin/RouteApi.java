/*
 * Stand-in server calls for directions: see GatewayServer.
 */
package standin;

final class RouteApi {

    private RouteApi() {
    }

    static void register(GatewayServer server) {
    }
}
