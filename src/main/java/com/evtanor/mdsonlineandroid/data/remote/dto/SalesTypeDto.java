package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.SalesType;

import java.util.List;

/**
 * Unknown fields are ignored. The sales types arrive under the "data" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTypeDto {

    private List<SalesType> data;

    public List<SalesType> getData() {
        return data;
    }

    public void setData(List<SalesType> data) {
        this.data = data;
    }

}
