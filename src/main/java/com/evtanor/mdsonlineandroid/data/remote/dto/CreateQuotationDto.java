/*
 * Collects what a quotation-creation request sends: the four identifiers, customer and vehicle,
 * notes, receptionist, order and sales types, a service type code, a reserved flag and the
 * quotation lines. Boxed fields let a caller leave a value out entirely, while the primitive
 * fields always carry a value.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.evtanor.mdsonlineandroid.data.model.CreateQuotationLine;

import java.util.List;

/**
 * With NON_NULL, Jackson leaves every null field out of the written JSON; for example, a quotation
 * built without setVehicleId sends no vehicleId key at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateQuotationDto {

    private String customerId;
    private String dealerId;
    private String licenseKey;
    private List<CreateQuotationLine> lines;
    private String marketId;
    private String notes;
    /**
     * orderType is a primitive int, so it is always written, as 0 when setOrderType was never
     * called.
     */
    private int orderType;
    private String receptionist;
    /**
     * reserved is likewise always written, defaulting to false.
     */
    private boolean reserved;
    /**
     * salesType and serviceTypeCode are boxed Integers, so under NON_NULL they are omitted while
     * null rather than sent as 0.
     */
    private Integer salesType;
    private Integer serviceTypeCode;
    private String userId;
    /**
     * vehicleId is a boxed Long here, unlike the primitive long in CreateOrderDto, so a quotation
     * can omit the vehicle.
     */
    private Long vehicleId;

    public String getCustomerId() {
        return customerId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public List<CreateQuotationLine> getLines() {
        return lines;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getNotes() {
        return notes;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getReceptionist() {
        return receptionist;
    }

    public boolean isReserved() {
        return reserved;
    }

    public Integer getSalesType() {
        return salesType;
    }

    public Integer getServiceTypeCode() {
        return serviceTypeCode;
    }

    public String getUserId() {
        return userId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setLines(List<CreateQuotationLine> lines) {
        this.lines = lines;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setReceptionist(String receptionist) {
        this.receptionist = receptionist;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public void setSalesType(Integer salesType) {
        this.salesType = salesType;
    }

    public void setServiceTypeCode(Integer serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
