/*
 * Holds one service agreement as plain properties: its number, type, description, date range,
 * mileage and PTO-hour limits, covered operations and function groups, paying and user customers,
 * status and notes. Dates and coverage are held as strings and are never parsed here. There are no
 * checks, defaults or derived values beyond Java's zero and null.
 */
package com.evtanor.mdsonlineandroid.data.model;

/**
 * This class has no ignoreUnknown annotation, unlike most of the other models here, so how unknown
 * JSON properties are handled depends on the mapper's settings.
 */
public class ServiceAgreementsResult {

    private String agreementNumber;
    private String agreementType;
    private String description;
    private int localCode;
    /**
     * The int limits and counts default to 0 when not set, so 0 cannot be told apart from a
     * missing value.
     */
    private int maxMileage;
    /**
     * The start and expiry dates are unparsed strings, and nothing here makes sure the start comes
     * before the expiry.
     */
    private String startDate;
    private String expiryDate;
    private int maxPTOHours;
    private int mileagePerYear;
    private int ptoHoursPerYear;
    private String notes;
    /**
     * Covered operations and covered function groups are each held as one string; nothing here
     * splits them into items.
     */
    private String operationsCovered;
    /**
     * Customers are referenced only by string here, not by Customer objects as in QuotationResult.
     */
    private String payingCustomer;
    private String functionGroupsCovered;
    /**
     * Status is a bare int code with no constants or range check here.
     */
    private int status;
    private String userCustomer;

    public String getAgreementNumber() {
        return agreementNumber;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFunctionGroupsCovered() {
        return functionGroupsCovered;
    }

    public int getLocalCode() {
        return localCode;
    }

    public int getMaxMileage() {
        return maxMileage;
    }

    public int getMaxPTOHours() {
        return maxPTOHours;
    }

    public int getMileagePerYear() {
        return mileagePerYear;
    }

    public String getNotes() {
        return notes;
    }

    public String getOperationsCovered() {
        return operationsCovered;
    }

    public String getPayingCustomer() {
        return payingCustomer;
    }

    public int getPtoHoursPerYear() {
        return ptoHoursPerYear;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getUserCustomer() {
        return userCustomer;
    }

    public void setAgreementNumber(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFunctionGroupsCovered(String functionGroupsCovered) {
        this.functionGroupsCovered = functionGroupsCovered;
    }

    public void setLocalCode(int localCode) {
        this.localCode = localCode;
    }

    public void setMaxMileage(int maxMileage) {
        this.maxMileage = maxMileage;
    }

    public void setMaxPTOHours(int maxPTOHours) {
        this.maxPTOHours = maxPTOHours;
    }

    public void setMileagePerYear(int mileagePerYear) {
        this.mileagePerYear = mileagePerYear;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOperationsCovered(String operationsCovered) {
        this.operationsCovered = operationsCovered;
    }

    public void setPayingCustomer(String payingCustomer) {
        this.payingCustomer = payingCustomer;
    }

    public void setPtoHoursPerYear(int ptoHoursPerYear) {
        this.ptoHoursPerYear = ptoHoursPerYear;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserCustomer(String userCustomer) {
        this.userCustomer = userCustomer;
    }
}
