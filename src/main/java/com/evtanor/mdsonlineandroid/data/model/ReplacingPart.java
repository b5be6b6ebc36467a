/*
 * Holds one replacement part entry read from JSON: its part number, product code, quantity,
 * description, replacement group and text, plus the active and existed flags. Unknown JSON
 * properties are ignored, and the class is Serializable.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplacingPart implements Serializable {

    /**
     * This fixed UID keeps serialized instances readable across builds only while it stays
     * unchanged.
     */
    private static final long serialVersionUID = -3345144871610247727L;

    /**
     * Both booleans default to false when absent, so a missing value reads as inactive and as not
     * existing.
     */
    private boolean active;
    private String description;
    private boolean existed;
    private String partNumber;
    private String productCode;
    /**
     * A plain int with no range check: it is 0 when absent, and negative values are accepted.
     */
    private int quantity;
    private String replacementGroup;
    private String replacementText;

    public String getDescription() {
        return description;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReplacementGroup() {
        return replacementGroup;
    }

    public String getReplacementText() {
        return replacementText;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExisted() {
        return existed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReplacementGroup(String replacementGroup) {
        this.replacementGroup = replacementGroup;
    }

    public void setReplacementText(String replacementText) {
        this.replacementText = replacementText;
    }
}
