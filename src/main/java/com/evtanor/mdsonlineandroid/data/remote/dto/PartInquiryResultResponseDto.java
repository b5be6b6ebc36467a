/*
 * Wraps a list of PartInquiryResult under the key data, alongside the members inherited from
 * BaseErrorResponse.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.PartInquiryResult;

import java.util.List;

public class PartInquiryResultResponseDto extends BaseErrorResponse {

    /**
     * data is null until setData runs.
     */
    private List<PartInquiryResult> data;

    public List<PartInquiryResult> getData() {
        return data;
    }

    public void setData(List<PartInquiryResult> data) {
        this.data = data;
    }
}
