/*
 * Stand-in server calls for the first run (validateVIN, sendLocationTSP): see GatewayServer.
 */
package standin;

final class FirstRunApi {

    private FirstRunApi() {
    }

    static void register(GatewayServer server) {
    }
}
