/*
 * Stand-in server calls for roadside assistance (warranty, problem tree, request, cancel, upload, feedback): see GatewayServer.
 */
package standin;

final class RoadsideApi {

    private RoadsideApi() {
    }

    static void register(GatewayServer server) {
    }
}
