/*
 * Holds the price type nested in a PaymentCode as plain get and set properties, with no checks,
 * defaults or derived values beyond Java's zero and null.
 */
package com.evtanor.mdsonlineandroid.data.model;

/**
 * Part of PaymentCode data class
 */
public class PriceType {

    /**
     * The flag-like values here are ints, not booleans, so callers decide which numbers count as
     * set. Nothing here limits them to 0 or 1, and each reads 0 when never set.
     */
    private int applyDiscount;
    private int applyVAT;
    private String description;
    private int id;
    private int locked;
    private int priceTypeId;

    public int getApplyDiscount() {
        return applyDiscount;
    }

    public int getApplyVAT() {
        return applyVAT;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLocked() {
        return locked;
    }

    public int getPriceTypeId() {
        return priceTypeId;
    }

    public void setApplyDiscount(int applyDiscount) {
        this.applyDiscount = applyDiscount;
    }

    public void setApplyVAT(int applyVAT) {
        this.applyVAT = applyVAT;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public void setPriceTypeId(int priceTypeId) {
        this.priceTypeId = priceTypeId;
    }
}
