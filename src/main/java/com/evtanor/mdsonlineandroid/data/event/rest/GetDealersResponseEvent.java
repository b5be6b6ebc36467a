package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.Dealer;

import java.util.List;

/**
 * Dealer list event for the market that was queried; the data is null when the server sent no
 * list.
 */
public class GetDealersResponseEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<Dealer> data;

    private String marketId;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<Dealer> getData() {
        return data;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setData(List<Dealer> data) {
        this.data = data;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
}
