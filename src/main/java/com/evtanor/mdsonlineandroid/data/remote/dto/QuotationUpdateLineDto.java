/*
 * Carries an update to one quotation line: description, discount, fixed amount, hours, labour
 * cost, line type, quantity and sublet type, with the dealer, license key, market, order, line and
 * user ids. Unlike QuotationAddLineDto it declares its identifiers itself and does not extend
 * BaseRequestDto.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

public class QuotationUpdateLineDto {

    /**
     * description is the only value field that can be null; every other value field is primitive.
     */
    private String description;
    private double discountPercentage;
    /**
     * fixedAmount, hours and laborCost are primitive doubles here, so an unset value reads as 0.0
     * instead of null as in QuotationAddLineDto.
     */
    private double fixedAmount;
    private double hours;
    private double laborCost;
    /**
     * lineType and subletTypeValue are primitive ints, so each reads as 0 when never set.
     */
    private int lineType;
    /**
     * quantity also defaults to 0.0 when setQuantity is not called.
     */
    private double quantity;
    private int subletTypeValue;
    private String dealerId;
    private String licenseKey;
    private String marketId;
    /**
     * orderId and lineId are Strings here, while QuotationAddLineDto holds them as longs.
     */
    private String orderId;
    private String lineId;
    private String userId;

    public String getDescription() {
        return description;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public double getFixedAmount() {
        return fixedAmount;
    }

    public double getHours() {
        return hours;
    }

    public double getLaborCost() {
        return laborCost;
    }

    public int getLineType() {
        return lineType;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getSubletTypeValue() {
        return subletTypeValue;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setFixedAmount(double fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public void setHours(double hours) {
        this.hours = hours;
    }

    public void setLaborCost(double laborCost) {
        this.laborCost = laborCost;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSubletTypeValue(int subletTypeValue) {
        this.subletTypeValue = subletTypeValue;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
