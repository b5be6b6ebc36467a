package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.StockTakingLine;

import java.util.List;

/**
 * Get stock taking lines success event.
 */
public class GetStockTakingPartLineEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<StockTakingLine> data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<StockTakingLine> getData() {
        // Null until setData is called, so a subscriber must handle an event without lines.
        return data;
    }

    public void setData(List<StockTakingLine> data) {
        this.data = data;
    }
}
