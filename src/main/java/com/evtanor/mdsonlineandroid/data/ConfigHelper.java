/*
 * Loads settings.json from the app's assets on first use and keeps the parsed Settings for
 * Config's getters. getMarkets turns the file's market list into a map keyed by id, and
 * UpdateConfig uses that map to put one market's API host into Config before calling
 * Router.Refresh. App.onCreate must have run first, since loading goes through App.getInstance().
 */
package com.evtanor.mdsonlineandroid.data;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the settings file that ships with the app (assets/settings.json) and switches the API
 * host to the chosen market's.
 */
public class ConfigHelper {

    /**
     * Gson fills these fields by matching their names to the JSON keys; a key missing from the
     * file leaves its field null.
     */
    static class Settings {
        String apiHost;
        String authHost;
        String checklistHost;
        String plateRecognitionHost;
        String plateRecognitionKey;
        String apkUrl;
        String pingFederateClientId;
        String pingFederateClientSecret;
        String pingFederateValidatorId;
        List<MarketSetting> markets;
    }

    private static Settings settings;
    private static int currentMarketId;

    /**
     * Synchronized, so threads that race on the first call parse the file only once.
     */
    static synchronized Settings settings() {
        if (settings == null) {
            try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open("settings.json"), "UTF-8")) {
                settings = new Gson().fromJson(reader, Settings.class);
            } catch (IOException e) {
                throw new IllegalStateException("settings.json can't be read", e);
            }
        }
        return settings;
    }

    public static Map<Integer, MarketSetting> getMarkets() {
        // Builds a new map on each call, in file order. With ids 1, 2, 1, the third market
        // replaces the first but keeps its place, giving {1: third, 2: second}.
        Map<Integer, MarketSetting> markets = new LinkedHashMap<>();
        for (MarketSetting market : settings().markets) {
            markets.put(market.GetMarketId(), market);
        }
        return markets;
    }

    /**
     * Points the API at the market's host; force does so even when the market is the current one.
     */
    public static void UpdateConfig(int marketId, boolean force) {
        MarketSetting market = getMarkets().get(marketId);
        // An unknown id changes nothing. Because currentMarketId starts at 0, a market with id 0
        // is skipped without force until another market has been applied.
        if (market == null || (!force && marketId == currentMarketId)) {
            return;
        }
        currentMarketId = marketId;
        Config.setApiHost(market.GetApiHost());
        Router.Refresh();
    }
}
