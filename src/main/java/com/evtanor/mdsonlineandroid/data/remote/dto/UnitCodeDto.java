/*
 * Wraps a list of UnitCode values under one data property, with a plain getter and setter.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.UnitCode;

import java.util.List;

public class UnitCodeDto {
    private List<UnitCode> data;

    public List<UnitCode> getData() {
        return data;
    }

    public void setData(List<UnitCode> data) {
        this.data = data;
    }
}
