package app.renvazo.kia.org;

public final class AppConfig {

    public static final String placeholder = null;

    public static int schemaVersion = 1;
    public static String appKey = "";
    public static String appVersion = "2.6.0301";
    public static String apiVersion = "2.0";

    public static String gatewayUrl = serverUrl("https://gateway.example/app-war/gateway");
    public static String uploadUrl = serverUrl("https://gateway.example/app-war/upload");
    public static String fallbackGatewayUrl = serverUrl("https://gateway.example/app-war/gateway");

    /**
     * Built once at class load from gatewayUrl. Later changes to gatewayUrl do not reach it. {0}
     * is left for the language.
     */
    public static String faqUrl = String.valueOf(gatewayUrl) + "?apiName=getFAQ&device=android&language={0}";

    /**
     * The system property app.server (e.g. http://127.0.0.1:8099), when set, takes the place of
     * the url's scheme and host, so "https://gateway.example/app-war/gateway" becomes
     * "http://127.0.0.1:8099/app-war/gateway". Unset, the url is returned unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.equals("")) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? server : server + url.substring(path);
    }
}
