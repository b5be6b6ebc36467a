/*
 * Gives static access to the host and client settings that ConfigHelper parses from settings.json.
 * Each getter reads the parsed settings on every call, except the API host, which a chosen market
 * can override.
 */
package com.evtanor.mdsonlineandroid.data;

/**
 * The hosts and client settings of the settings file; the API host follows the chosen market.
 */
public class Config {

    /**
     * Assigned when Config is first loaded, so the first use of any Config member reads
     * settings.json, and a read failure surfaces there.
     */
    public static final String pingFederate_validator_id = ConfigHelper.settings().pingFederateValidatorId;

    /**
     * Null until a market is chosen through ConfigHelper.UpdateConfig; while it is null, apiHost()
     * falls back to the file's default host.
     */
    private static String apiHost;

    public static String apiHost() {
        return apiHost != null ? apiHost : ConfigHelper.settings().apiHost;
    }

    /**
     * Package-private, so it can be called only from the data package, as
     * ConfigHelper.UpdateConfig does.
     */
    static void setApiHost(String host) {
        apiHost = host;
    }

    public static String authHost() {
        return ConfigHelper.settings().authHost;
    }

    public static String checklistHost() {
        return ConfigHelper.settings().checklistHost;
    }

    public static String plateRecognitionHost() {
        return ConfigHelper.settings().plateRecognitionHost;
    }

    public static String plateRecognitionKey() {
        return ConfigHelper.settings().plateRecognitionKey;
    }

    public static String googleApkUrl() {
        return ConfigHelper.settings().apkUrl;
    }

    public static String pingFederateClientId() {
        return ConfigHelper.settings().pingFederateClientId;
    }

    public static String pingFederateClientSecret() {
        return ConfigHelper.settings().pingFederateClientSecret;
    }
}
