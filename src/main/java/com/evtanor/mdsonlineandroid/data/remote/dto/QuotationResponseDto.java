/*
 * Holds a list of QuotationResult entries with a totalCount; the list stays null until
 * setQuotations runs.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.QuotationResult;

import java.util.List;

public class QuotationResponseDto {
    private List<QuotationResult> quotations;
    /**
     * totalCount is independent of the list's size and reads as 0 when it was never set.
     */
    private int totalCount;

    public List<QuotationResult> getQuotations() {
        return quotations;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setQuotations(List<QuotationResult> quotations) {
        this.quotations = quotations;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
