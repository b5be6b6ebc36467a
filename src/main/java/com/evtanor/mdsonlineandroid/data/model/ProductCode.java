/*
 * Holds one product code with its description, brand id and a default flag; only the flag has a
 * setter.
 */
package com.evtanor.mdsonlineandroid.data.model;

public class ProductCode {

    private String description;
    private int id;
    private String productBrandId;
    private boolean isDefault;
    private String productCodeId;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getProductBrandId() {
        return productBrandId;
    }

    /**
     * Returns the same field as getProductCodeId, so both getters always give the same value.
     */
    public String getProductCode() {
        return productCodeId;
    }

    public String getProductCodeId() {
        return productCodeId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
