/*
 * Stand-in server calls for Home, coverage summary and the logs: see GatewayServer.
 */
package standin;

final class HomeApi {

    private HomeApi() {
    }

    static void register(GatewayServer server) {
    }
}
