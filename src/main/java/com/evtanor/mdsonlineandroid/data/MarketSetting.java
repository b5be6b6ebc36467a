package com.evtanor.mdsonlineandroid.data;

/**
 * One market of the settings file: its id, name and API host.
 */
public class MarketSetting {

    private int marketId;
    private String marketName;
    private String apiHost;

    public int GetMarketId() {
        return marketId;
    }

    public String GetMarketName() {
        return marketName;
    }

    public String GetApiHost() {
        return apiHost;
    }
}
