/*
 * Names a part to look up by product code and part number, together with a requested quantity.
 */
package com.evtanor.mdsonlineandroid.data.model;

public class PartInquiry {
    private String productCode;
    private int quantity;
    private String partNumber;

    /**
     * Leaves both strings null and quantity 0, for code that fills the object through setters.
     */
    public PartInquiry(){

    }

    public PartInquiry(String productCode, String partNumber, int quantity){
        this.productCode = productCode;
        this.partNumber = partNumber;
        this.quantity = quantity;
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

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Joins the two codes with one space: product "AB" and part "123" give "AB 123". A null code
     * prints as the text "null".
     */
    @Override
    public String toString() {
        return productCode + " " + partNumber;
    }
}
