package app.renvazo.kia.org;

public final class AppConfig {

    public static final String placeholder = null;

    public static int schemaVersion = 1;
    public static String appKey = "";
    public static String appVersion = "2.6.0301";
    public static String apiVersion = "2.0";

    public static String gatewayUrl = "https://gateway.example/app-war/gateway";
    public static String uploadUrl = "https://gateway.example/app-war/upload";
    public static String fallbackGatewayUrl = "https://gateway.example/app-war/gateway";

    /**
     * Built once at class load from gatewayUrl. Later changes to gatewayUrl do not reach it. {0}
     * is left for the language.
     */
    public static String faqUrl = String.valueOf(gatewayUrl) + "?apiName=getFAQ&device=android&language={0}";
}
