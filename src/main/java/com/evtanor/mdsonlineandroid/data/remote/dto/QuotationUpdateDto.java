/*
 * Carries a quotation-header update: the four identifiers, the quotation id, notes, salesman code
 * and a reservation flag. It declares its identifiers itself rather than inheriting them.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

public class QuotationUpdateDto {
    private String licenseKey;
    private String marketId;
    private String userId;
    private String dealerId;
    /**
     * id is a primitive long and reads as 0 until setId runs.
     */
    private long id;
    /**
     * notes and salesmanCode stay null unless set; nothing here trims or checks them.
     */
    private String notes;
    private String salesmanCode;
    /**
     * reservationRequired is a primitive boolean, so it defaults to false when unset.
     */
    private boolean reservationRequired;

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public long getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getSalesmanCode() {
        return salesmanCode;
    }

    public boolean isReservationRequired() {
        return reservationRequired;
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

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
    }

    public void setReservationRequired(boolean reservationRequired) {
        this.reservationRequired = reservationRequired;
    }
}
