package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A market the user can work in, from the settings file or from the markets call.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Market {

    private String marketId;

    private String marketName;

    public Market() {
        super();
    }

    public Market(String id, String name) {
        super();
        this.marketId = id;
        this.marketName = name;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
}
