/*
 * Describes one line to add to a quotation: its order and line ids, line type, job sequence and
 * line version, description, product code, part number, quantity, discount, hours, labour cost,
 * sublet type and fixed amount. The license key, market, user and dealer come from BaseRequestDto,
 * so a caller sets those through the inherited setters before the line is sent.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

public class QuotationAddLineDto extends BaseRequestDto {
    /**
     * hours and laborCost are boxed Doubles, so they can stay null when a line type does not use
     * them.
     */
    private Double hours;
    private Double laborCost;
    /**
     * lineId is a primitive long and reads as 0 until setLineId runs.
     */
    private long lineId;
    private int lineType;
    /**
     * jobSeq and lineVersion are boxed Integers, so each can stay null rather than default to 0.
     */
    private Integer jobSeq;
    private Integer lineVersion;
    private long orderId;
    private String description;
    private String productCode;
    /**
     * quantity is a primitive double and reads as 0.0 until set.
     */
    private double quantity;
    private String partNumber;
    /**
     * discountPercentage is also primitive, so an unset discount is 0.0 rather than absent.
     */
    private double discountPercentage;
    /**
     * subletTypeValue and fixedAmount are boxed, so lines that do not need them can leave them
     * null.
     */
    private Integer subletTypeValue;
    private Double fixedAmount;

    public Integer getJobSeq() {
        return jobSeq;
    }

    public void setJobSeq(Integer jobSeq) {
        this.jobSeq = jobSeq;
    }

    public Double getHours() {
        return hours;
    }

    public Double getLaborCost() {
        return laborCost;
    }

    public long getLineId() {
        return lineId;
    }

    public int getLineType() {
        return lineType;
    }

    public Integer getLineVersion() {
        return lineVersion;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getDescription() {
        return description;
    }

    public String getProductCode() {
        return productCode;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public Integer getSubletTypeValue() {
        return subletTypeValue;
    }

    public Double getFixedAmount() {
        return fixedAmount;
    }

    public void setHours(Double hours) {
        this.hours = hours;
    }

    public void setLaborCost(Double laborCost) {
        this.laborCost = laborCost;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setLineVersion(Integer lineVersion) {
        this.lineVersion = lineVersion;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setSubletTypeValue(Integer subletTypeValue) {
        this.subletTypeValue = subletTypeValue;
    }

    public void setFixedAmount(Double fixedAmount) {
        this.fixedAmount = fixedAmount;
    }
}
