/*
 * Wraps a list of CheckListResult under the key data; the list stays null until setData runs.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.CheckListResult;

import java.util.List;

public class CheckListResponseDto {
    private List<CheckListResult> data;

    public List<CheckListResult> getData() {
        return data;
    }

    public void setData(List<CheckListResult> data) {
        this.data = data;
    }
}
