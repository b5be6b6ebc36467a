/*
 * Collects what an order-creation request sends: the four identifiers, the vehicle and its
 * mileage, the receptionist, one Job, a service type code and a list of OrderLine entries. It has
 * no base class, so it declares the identifiers itself rather than inheriting them from
 * BaseRequestDto.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.Job;
import com.evtanor.mdsonlineandroid.data.model.OrderLine;

import java.util.List;

/**
 * Unknown JSON keys are skipped rather than rejected when Jackson reads this type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderDto {

    private String licenseKey;
    private String marketId;
    private String userId;
    /**
     * vehicleId and mileage are primitive longs, so an unset value is 0, not null, and is still
     * written out.
     */
    private long vehicleId;
    private long mileage;
    private String receptionist;
    private String dealerId;
    /**
     * A request holds exactly one Job reference, next to the separate list of order lines.
     */
    private Job job;
    private String serviceTypeCode;
    /**
     * setLines stores the caller's list reference, so later changes to that list show up in this
     * object.
     */
    private List<OrderLine> lines;

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getUserId() {
        return userId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public long getMileage() {
        return mileage;
    }

    public String getReceptionist() {
        return receptionist;
    }

    public String getDealerId() {
        return dealerId;
    }

    public Job getJob() {
        return job;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public List<OrderLine> getLines() {
        return lines;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setMileage(long mileage) {
        this.mileage = mileage;
    }

    public void setReceptionist(String receptionist) {
        this.receptionist = receptionist;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setJob(Job job) {
        this.job = job;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public void setLines(List<OrderLine> lines) {
        this.lines = lines;
    }
}
