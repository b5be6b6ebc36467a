package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.ServiceType;

import java.util.List;

/**
 * Unknown fields are ignored. The service types arrive under the "data" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceTypeDto {

    private List<ServiceType> data;

    public List<ServiceType> getData() {
        return data;
    }

    public void setData(List<ServiceType> data) {
        this.data = data;
    }

}
