/*
 * Holds a list of Customer objects together with a totalCount; unknown JSON keys are skipped when
 * Jackson reads it.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.Customer;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerResponseDto {
    private List<Customer> customers;
    /**
     * totalCount is stored apart from the list, so the two can differ; nothing here reconciles
     * them.
     */
    private int totalCount;

    public List<Customer> getCustomers() {
        return customers;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
