package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.Market;

import java.util.List;

/**
 * Unknown fields are ignored. The markets arrive under the "data" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketsResponseDto {

    private List<Market> data;

    public List<Market> getData() {
        return data;
    }

    public void setData(List<Market> data) {
        this.data = data;
    }

}
