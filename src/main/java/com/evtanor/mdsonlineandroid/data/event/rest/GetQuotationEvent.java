package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;

import java.util.List;

/**
 * One page of the quotation search, with the total count and the page number that was asked for.
 */
public class GetQuotationEvent extends Event {

    private List<QuotationResult> data;

    private int totalCount;

    private int currentPageNo;

    public List<QuotationResult> getData() {
        return data;
    }

    public void setData(List<QuotationResult> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }
}
