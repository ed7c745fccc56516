/*
 * Stand-in server calls for the start (the tracking ID) and the crash reports: see GatewayServer.
 */
package standin;

final class CoreApi {

    private CoreApi() {
    }

    static void register(GatewayServer server) {
    }
}
