/*
 * Carries one order line: an integer line type, a payment code id and description, free text, an
 * hours figure and a behaviour code. There is no no-arg constructor, so each instance starts from
 * the six-argument constructor and may then be changed through setters.
 */
package com.evtanor.mdsonlineandroid.data.model;

public class OrderLine {
    private int lineType;
    private String description;
    private String paymentCodeDes;
    private String paymentCodeId;
    /**
     * The boxed Double lets a line have no hours at all (null), which is different from zero.
     */
    private Double hours;
    private String behaviourCode;

    /**
     * The argument order differs from the field order: the payment code id comes before its
     * description, and the free description is fourth. Swapping two string arguments still
     * compiles but stores them in the wrong fields.
     */
    public OrderLine(int lineType, String paymentCodeId, String paymentCodeDes, String description, Double hours, String behaviourCode) {
        this.lineType = lineType;
        this.description = description;
        this.paymentCodeDes = paymentCodeDes;
        this.paymentCodeId = paymentCodeId;
        this.hours = hours;
        this.behaviourCode = behaviourCode;
    }

    public String getBehaviourCode() {
        return behaviourCode;
    }

    public String getDescription() {
        return description;
    }

    public Double getHours() {
        return hours;
    }

    public int getLineType() {
        return lineType;
    }

    public String getPaymentCodeDes() {
        return paymentCodeDes;
    }

    public String getPaymentCodeId() {
        return paymentCodeId;
    }

    public void setBehaviourCode(String behaviourCode) {
        this.behaviourCode = behaviourCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHours(Double hours) {
        this.hours = hours;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setPaymentCodeDes(String paymentCodeDes) {
        this.paymentCodeDes = paymentCodeDes;
    }

    public void setPaymentCodeId(String paymentCodeId) {
        this.paymentCodeId = paymentCodeId;
    }
}
