/*
 * Maps the answer to a part lookup from JSON: the part's number and description, replacement and
 * discount codes, existence and active flags, and nested lists of replacing parts, warehouse stock
 * and neighbouring dealer stock. It also holds a warehouse error message and figures for stock,
 * price and quantity. Jackson fills it through the implicit constructor and the setters and skips
 * unknown properties. Any nested list the JSON omits stays null.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartInquiryResult {
    private String partNumber;
    private String partDescription;
    private String replacementCode;
    private String discountCode;
    /**
     * Unlike the other flags, this one is a boxed Boolean, so it is null when the JSON leaves it
     * out. That gives three states where the primitive flags have only two.
     */
    private Boolean notChecked;
    /**
     * The field name itself starts with "is", so the accessors are isIsPartExisting and
     * setIsPartExisting, which bean naming maps to the property isPartExisting. Renaming either
     * accessor would change the JSON name Jackson expects.
     */
    private boolean isPartExisting;
    private boolean activePart;
    private String unitCode;
    private List<ReplacingPart> replacingParts;
    private List<WarehouseStock> warehouseStocks;
    /**
     * Stored alongside warehouseStocks. A result can carry both this message and a stock list,
     * since nothing here makes them exclusive.
     */
    private String wareErrorMessage;
    private List<NeighbouringDealerStock> neighbouringDealerStocks;
    private String location1;
    /**
     * The stock figures are doubles that default to 0. A part with no stock data in the JSON
     * therefore reads the same as one with zero on hand, reserved or on order.
     */
    private double stockOnHand;
    private double reservedStock;
    private double salesPrice;
    private double onOrderStock;
    /**
     * Unlike the double stock figures, quantity holds whole numbers only.
     */
    private int quantity;
    private String productCode;

    public String getDiscountCode() {
        return discountCode;
    }

    public String getLocation1() {
        return location1;
    }

    public List<NeighbouringDealerStock> getNeighbouringDealerStocks() {
        return neighbouringDealerStocks;
    }

    public Boolean getNotChecked() {
        return notChecked;
    }

    public double getOnOrderStock() {
        return onOrderStock;
    }

    public String getPartDescription() {
        return partDescription;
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

    public String getReplacementCode() {
        return replacementCode;
    }

    public List<ReplacingPart> getReplacingParts() {
        return replacingParts;
    }

    public double getReservedStock() {
        return reservedStock;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public double getStockOnHand() {
        return stockOnHand;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getWareErrorMessage() {
        return wareErrorMessage;
    }

    public List<WarehouseStock> getWarehouseStocks() {
        return warehouseStocks;
    }

    public boolean isActivePart() {
        return activePart;
    }

    public boolean isIsPartExisting() {
        return isPartExisting;
    }

    public void setActivePart(boolean activePart) {
        this.activePart = activePart;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setIsPartExisting(boolean partExisting) {
        isPartExisting = partExisting;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public void setNeighbouringDealerStocks(List<NeighbouringDealerStock> neighbouringDealerStocks) {
        this.neighbouringDealerStocks = neighbouringDealerStocks;
    }

    public void setNotChecked(Boolean notChecked) {
        this.notChecked = notChecked;
    }

    public void setOnOrderStock(double onOrderStock) {
        this.onOrderStock = onOrderStock;
    }

    public void setPartDescription(String partDescription) {
        this.partDescription = partDescription;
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

    public void setReplacementCode(String replacementCode) {
        this.replacementCode = replacementCode;
    }

    public void setReplacingParts(List<ReplacingPart> replacingParts) {
        this.replacingParts = replacingParts;
    }

    public void setReservedStock(double reservedStock) {
        this.reservedStock = reservedStock;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setStockOnHand(double stockOnHand) {
        this.stockOnHand = stockOnHand;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setWareErrorMessage(String wareErrorMessage) {
        this.wareErrorMessage = wareErrorMessage;
    }

    public void setWarehouseStocks(List<WarehouseStock> warehouseStocks) {
        this.warehouseStocks = warehouseStocks;
    }
}
