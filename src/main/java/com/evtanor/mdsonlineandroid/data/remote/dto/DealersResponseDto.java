package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.Dealer;

import java.util.List;

/**
 * Unknown fields are ignored. The dealers arrive under the "data" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealersResponseDto {

    private List<Dealer> data;

    public List<Dealer> getData() {
        return data;
    }

    public void setData(List<Dealer> data) {
        this.data = data;
    }

}
