/*
 * Holds a quotation as read from JSON: its header values, the customer, vehicle, salesman, sales
 * type, service type and job lines. Dates and the total are kept as unparsed strings while
 * grossTotal is a double, so any date or money arithmetic is left to callers. Unknown JSON
 * properties are ignored, and the class is Serializable so a whole quotation can go through Java
 * serialization.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotationResult implements Serializable {

    /**
     * The fixed UID ties serialized quotations to this class layout. Java serialization of an
     * instance also needs every non-null nested object, including each job line, to be
     * Serializable, or it throws NotSerializableException.
     */
    private static final long serialVersionUID = -8880189677378924655L;

    /**
     * The date fields are strings in whatever form the JSON carries; nothing here parses them or
     * checks their format, and null means not set.
     */
    private String closedDate;
    private String createdBy;
    /**
     * Two separate Customer references are kept, customer and usingCustomer; they can point to
     * different objects and either can be null.
     */
    private Customer customer;
    private String expiryDate;
    private int expiryPeriod;
    /**
     * This numeric gross total is separate from the string total field, and nothing here keeps the
     * two in agreement.
     */
    private double grossTotal;
    /**
     * Stays null until set, so callers that iterate it must check for null.
     */
    private List<JobLine> jobLines;
    /**
     * Primitive booleans default to false when absent, so a missing locked value reads as unlocked
     * and a missing reservationRequired reads as not required.
     */
    private boolean locked;
    private String modifiedBy;
    private String modifiedDate;
    private String notes;
    private String printedDate;
    private String quotationDate;
    private long quotationId;
    private String quotationNumber;
    private String quotationRefNo;
    /**
     * Status and type are bare int codes with no constants or range checks here; each reads 0 when
     * not set.
     */
    private int quotationStatus;
    private int quotationType;
    private String receptionist;
    private boolean reservationRequired;
    private SalesType salesType;
    private Salesman salesman;
    private ServiceType serviceType;
    /**
     * A text total, distinct from grossTotal and not parsed here.
     */
    private String total;
    private Customer usingCustomer;
    private Vehicle vehicle;

    public String getClosedDate() {
        return closedDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getExpiryPeriod() {
        return expiryPeriod;
    }

    public double getGrossTotal() {
        return grossTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this quotation.
     */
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

    public String getPrintedDate() {
        return printedDate;
    }

    public String getQuotationDate() {
        return quotationDate;
    }

    public long getQuotationId() {
        return quotationId;
    }

    public String getQuotationNumber() {
        return quotationNumber;
    }

    public String getQuotationRefNo() {
        return quotationRefNo;
    }

    public int getQuotationStatus() {
        return quotationStatus;
    }

    public int getQuotationType() {
        return quotationType;
    }

    public String getReceptionist() {
        return receptionist;
    }

    public SalesType getSalesType() {
        return salesType;
    }

    public Salesman getSalesman() {
        return salesman;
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

    public boolean isLocked() {
        return locked;
    }

    public boolean isReservationRequired() {
        return reservationRequired;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiryPeriod(int expiryPeriod) {
        this.expiryPeriod = expiryPeriod;
    }

    public void setGrossTotal(double grossTotal) {
        this.grossTotal = grossTotal;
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

    public void setPrintedDate(String printedDate) {
        this.printedDate = printedDate;
    }

    public void setQuotationDate(String quotationDate) {
        this.quotationDate = quotationDate;
    }

    public void setQuotationId(long quotationId) {
        this.quotationId = quotationId;
    }

    public void setQuotationNumber(String quotationNumber) {
        this.quotationNumber = quotationNumber;
    }

    public void setQuotationRefNo(String quotationRefNo) {
        this.quotationRefNo = quotationRefNo;
    }

    public void setQuotationStatus(int quotationStatus) {
        this.quotationStatus = quotationStatus;
    }

    public void setQuotationType(int quotationType) {
        this.quotationType = quotationType;
    }

    public void setReceptionist(String receptionist) {
        this.receptionist = receptionist;
    }

    public void setReservationRequired(boolean reservationRequired) {
        this.reservationRequired = reservationRequired;
    }

    public void setSalesType(SalesType salesType) {
        this.salesType = salesType;
    }

    public void setSalesman(Salesman salesman) {
        this.salesman = salesman;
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
