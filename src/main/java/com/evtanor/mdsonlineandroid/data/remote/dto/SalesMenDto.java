package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.Salesman;

import java.util.List;

/**
 * Unknown fields are ignored. The salesmen arrive under the "data" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesMenDto {

    private List<Salesman> data;

    public List<Salesman> getData() {
        return data;
    }

    public void setData(List<Salesman> data) {
        this.data = data;
    }

}
