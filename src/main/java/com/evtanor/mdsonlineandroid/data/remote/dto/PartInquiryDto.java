/*
 * Builds a part inquiry request: the license key, market, user and dealer identifiers plus a list
 * of PartInquiry items. It declares those four identifiers itself instead of extending
 * BaseRequestDto, so changes there do not reach this class.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.PartInquiry;

import java.util.List;

public class PartInquiryDto {
    private String licenseKey;
    private String marketId;
    private String userId;
    private String dealerId;
    /**
     * parts holds the caller's list reference as given; it stays null if setParts is never called.
     */
    private List<PartInquiry> parts;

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

    public List<PartInquiry> getParts() {
        return parts;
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

    public void setParts(List<PartInquiry> parts) {
        this.parts = parts;
    }


}
