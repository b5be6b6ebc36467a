/*
 * Holds the license key, market, user and dealer identifiers that a request carries, as strings
 * with plain getters and setters; QuotationAddLineDto extends it so its line fields travel
 * alongside these four.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

public class BaseRequestDto {
    /**
     * Every field stays null until its setter runs, and nothing here checks for empty or missing
     * values.
     */
    private String licenseKey;
    private String marketId;
    private String userId;
    private String dealerId;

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

}
