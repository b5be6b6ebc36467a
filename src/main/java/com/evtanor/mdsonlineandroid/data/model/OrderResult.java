/*
 * Maps an order read from JSON: ids and status codes, money amounts, vehicle and customer objects,
 * audit names and dates, and its job lines. Jackson fills it through the implicit no-arg
 * constructor and the setters. Dates stay as strings, so any parsing or formatting happens
 * elsewhere.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * With ignoreUnknown, a JSON property that has no matching field is skipped. Without it, an extra
 * property in the response would make deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderResult {
    private long orderId;
    private String orderNumber;
    /**
     * Status and type are raw integers, and this class gives them no meaning and no range check.
     */
    private int orderStatus;
    private int orderType;
    /**
     * total is kept as text while grossTotal is a double. Neither is derived from the other here,
     * so they can disagree.
     */
    private String total;
    private String notes;
    private double grossTotal;
    private Vehicle vehicle;
    private Customer customer;
    private boolean locked;
    private ServiceType serviceType;
    private SalesType salesType;
    private String receptionist;
    private String closedDate;
    private String createdBy;
    private String createdDate;
    private String modifiedBy;
    private String modifiedDate;
    /**
     * Stays null when the JSON has no jobLines property, so callers must handle null as well as an
     * empty list.
     */
    private List<JobLine> jobLines;
    /**
     * A second customer reference stored apart from customer. Nothing here ties the two together;
     * they may hold the same data or different data.
     */
    private Customer usingCustomer;
    private boolean hasChecklist;
    private String printedDate;

    public String getClosedDate() {
        return closedDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Customer getCustomer() {
        return customer;
    }

    public double getGrossTotal() {
        return grossTotal;
    }

    public List<JobLine> getJobLines() {
        return jobLines;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getNotes() {
        return notes;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPrintedDate() {
        return printedDate;
    }

    public String getReceptionist() {
        return receptionist;
    }

    public SalesType getSalesType() {
        return salesType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getTotal() {
        return total;
    }

    public Customer getUsingCustomer() {
        return usingCustomer;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Under bean naming, the getter isHasChecklist maps to the property hasChecklist, which
     * matches setHasChecklist below.
     */
    public boolean isHasChecklist() {
        return hasChecklist;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setGrossTotal(double grossTotal) {
        this.grossTotal = grossTotal;
    }

    public void setHasChecklist(boolean hasChecklist) {
        this.hasChecklist = hasChecklist;
    }

    public void setJobLines(List<JobLine> jobLines) {
        this.jobLines = jobLines;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPrintedDate(String printedDate) {
        this.printedDate = printedDate;
    }

    public void setReceptionist(String receptionist) {
        this.receptionist = receptionist;
    }

    public void setSalesType(SalesType salesType) {
        this.salesType = salesType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsingCustomer(Customer usingCustomer) {
        this.usingCustomer = usingCustomer;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
