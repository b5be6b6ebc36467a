/*
 * Holds one outstanding job line from JSON: ids for the line, its job and its line type, an object
 * version, operation, part and product references, and amounts stored as text. Jackson fills it
 * through the implicit constructor and the setters and skips properties it does not know. Cost,
 * fixed amount and quantity stay strings, so any arithmetic must parse them first and handle empty
 * or null text at that point.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutstandingJob {
    private String cost;
    private String createdBy;
    private String createdDate;
    private String description;
    private String fixedAmount;
    /**
     * id, jobId and lineTypeId are primitive ints, so any of them missing from the JSON reads as
     * 0.
     */
    private int id;
    private int jobId;
    private int lineTypeId;
    /**
     * A plain int copied from the JSON. This class neither increments nor checks it.
     */
    private int objectVersion;
    private String operationId;
    private String partNumber;
    private String productCode;
    private String quantity;

    public String getCost() {
        return cost;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getFixedAmount() {
        return fixedAmount;
    }

    public int getId() {
        return id;
    }

    public int getJobId() {
        return jobId;
    }

    public int getLineTypeId() {
        return lineTypeId;
    }

    public int getObjectVersion() {
        return objectVersion;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFixedAmount(String fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setLineTypeId(int lineTypeId) {
        this.lineTypeId = lineTypeId;
    }

    public void setObjectVersion(int objectVersion) {
        this.objectVersion = objectVersion;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
