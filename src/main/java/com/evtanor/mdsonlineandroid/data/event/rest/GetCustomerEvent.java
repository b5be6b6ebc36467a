/*
 * Posted with its page and count filled by setters; if they are not set, data is null and
 * totalCount is 0.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.Customer;

import java.util.List;

/**
 * One page of the customer search with the total count.
 */
public class GetCustomerEvent extends Event {

    private List<Customer> data;

    /**
     * Counts matches over all pages; a page of 20 with a count of 45 means 25 more remain.
     */
    private int totalCount;

    public List<Customer> getData() {
        return data;
    }

    public void setData(List<Customer> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
