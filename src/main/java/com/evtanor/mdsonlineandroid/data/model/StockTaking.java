/*
 * Holds one stock taking read from JSON: its id, location, product code, dates, status and lock
 * state, part counts, an upload-failure flag and its list of StockTakingLine entries. The counts
 * are stored exactly as given. Nothing here computes countedPartsAmount, notCountedPartsAmount or
 * diffPartsAmount from the lines or from each other.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockTaking {

    /**
     * The int counts default to 0 when absent, so a missing count reads as zero.
     */
    private int countedPartsAmount;
    /**
     * Two separate creation date strings are kept, createdDate and localCreatedDate; neither is
     * parsed or compared here.
     */
    private String createdDate;
    private int diffPartsAmount;
    private boolean hasFailedUpload;
    /**
     * A numeric id of type long, separate from the string stockTakingId.
     */
    private long id;
    private List<StockTakingLine> lines;
    private String localCreatedDate;
    private String locationFrom;
    /**
     * Boxed so it can be null when unknown. isLocked returns the Boolean itself, so using it
     * directly in a condition throws NullPointerException when it is null.
     */
    private Boolean locked;
    private String modifiedBy;
    private int notCountedPartsAmount;
    private int partsAmount;
    private String productCode;
    /**
     * A boxed int status that is null when not set; unboxing a null status throws
     * NullPointerException.
     */
    private Integer status;
    private String stockTakingId;

    public int getCountedPartsAmount() {
        return countedPartsAmount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDiffPartsAmount() {
        return diffPartsAmount;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<StockTakingLine> getLines() {
        return lines;
    }

    public String getLocalCreatedDate() {
        return localCreatedDate;
    }

    public String getLocationFrom() {
        return locationFrom;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public int getNotCountedPartsAmount() {
        return notCountedPartsAmount;
    }

    public int getPartsAmount() {
        return partsAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStockTakingId() {
        return stockTakingId;
    }

    /**
     * Jackson derives the property name hasFailedUpload from this is-prefixed boolean getter,
     * which matches the field name.
     */
    public boolean isHasFailedUpload() {
        return hasFailedUpload;
    }

    public Boolean isLocked() {
        return locked;
    }

    public void setCountedPartsAmount(int countedPartsAmount) {
        this.countedPartsAmount = countedPartsAmount;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiffPartsAmount(int diffPartsAmount) {
        this.diffPartsAmount = diffPartsAmount;
    }

    public void setHasFailedUpload(boolean hasFailedUpload) {
        this.hasFailedUpload = hasFailedUpload;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLines(List<StockTakingLine> lines) {
        this.lines = lines;
    }

    public void setLocalCreatedDate(String localCreatedDate) {
        this.localCreatedDate = localCreatedDate;
    }

    public void setLocationFrom(String locationFrom) {
        this.locationFrom = locationFrom;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setNotCountedPartsAmount(int notCountedPartsAmount) {
        this.notCountedPartsAmount = notCountedPartsAmount;
    }

    public void setPartsAmount(int partsAmount) {
        this.partsAmount = partsAmount;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStockTakingId(String stockTakingId) {
        this.stockTakingId = stockTakingId;
    }
}
