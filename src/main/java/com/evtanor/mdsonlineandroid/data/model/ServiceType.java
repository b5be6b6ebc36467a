/*
 * Holds one service type from a QuotationResult, orders service types by their integer code, and
 * labels them "code description".
 */
package com.evtanor.mdsonlineandroid.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * ServiceType data part of QuotationResult
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceType implements Comparable<ServiceType> {

    private String description;
    private int serviceTypeCode;

    /**
     * Orders by code in ascending order using subtraction: code 10 against 4 gives 6, so 4 sorts
     * first.
     */
    @Override
    public int compareTo(ServiceType serviceType) {
        return this.serviceTypeCode - serviceType.serviceTypeCode;
    }

    public String getDescription() {
        return description;
    }

    public int getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServiceTypeCode(int serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    /**
     * With no description a trailing space remains, so code 4 gives "4 ".
     */
    @Override
    public String toString() {
        return serviceTypeCode + " " + (TextUtils.isEmpty(description) ? "" : description);
    }
}
