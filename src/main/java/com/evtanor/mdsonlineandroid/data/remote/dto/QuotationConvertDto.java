/*
 * Carries what a quotation-conversion request sends: the four identifiers, the quotation id, a
 * network id, a salesman code, a time-zone id and the mileage. It declares the identifiers itself
 * instead of extending BaseRequestDto.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

public class QuotationConvertDto {

    private String licenseKey;
    private String marketId;
    private String userId;
    private String dealerId;
    /**
     * id and networkId are primitive ints, so an unset value reads as 0.
     */
    private int id;
    private int networkId;
    private String salesmanCode;
    /**
     * timeZoneId is passed through as an unchecked string; nothing here validates it.
     */
    private String timeZoneId;
    /**
     * mileage is an int here, whereas CreateOrderDto holds it as a long; an unset value is 0.
     */
    private int mileage;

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

    public int getId() {
        return id;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getSalesmanCode() {
        return salesmanCode;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public int getMileage() {
        return mileage;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
}
