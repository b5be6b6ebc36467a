/*
 * Holds one occasion of a service plan read from JSON, with its detail lines held in the nested
 * ServicePlanOccasionDetail class. The outer object carries the dealer, order number, date,
 * mileage, hours and status. Each detail carries one operation with its hours, status, contract
 * flag and its own servicePlanOccasionId. Unknown properties on the outer object are ignored.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServicePlanOccasion {

    private String dealerId;
    /**
     * Engine hours and total hours are strings, not numbers, so any arithmetic on them needs the
     * caller to parse them first.
     */
    private String engineHours;
    private long id;
    private int mileage;
    private String orderNumber;
    private String serviceOccasionDate;
    private int servicePlanId;
    /**
     * Binds the JSON key explicitly to this field, so renaming the field or its accessors does not
     * change the key that is read or written.
     */
    @JsonProperty("servicePlanOccasionDetailsList")
    private List<ServicePlanOccasionDetail> servicePlanOccasionDetailsList;
    /**
     * Status is a string here, while each detail's status is an int.
     */
    private String status;
    private String totalHours;

    /**
     * Because the class is static, Jackson can build detail objects without an enclosing
     * ServicePlanOccasion instance. It has no ignoreUnknown annotation, so unknown properties
     * inside a detail follow the mapper's settings.
     */
    public static class ServicePlanOccasionDetail {

        /**
         * Hours are a string here, as in the outer hour fields.
         */
        private String hours;
        private int id;
        /**
         * Defaults to false when absent, so a missing value reads as outside the contract.
         */
        private boolean inContract;
        private String operationName;
        private String operationNumber;
        /**
         * Order line type and status are bare int codes that read 0 when absent, with no range
         * check here.
         */
        private int orderLineType;
        private int servicePlanOccasionId;
        private int status;

        public String getHours() {
            return hours;
        }

        public int getId() {
            return id;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getOperationNumber() {
            return operationNumber;
        }

        public int getOrderLineType() {
            return orderLineType;
        }

        public int getServicePlanOccasionId() {
            return servicePlanOccasionId;
        }

        public int getStatus() {
            return status;
        }

        public boolean isInContract() {
            return inContract;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInContract(boolean inContract) {
            this.inContract = inContract;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public void setOperationNumber(String operationNumber) {
            this.operationNumber = operationNumber;
        }

        public void setOrderLineType(int orderLineType) {
            this.orderLineType = orderLineType;
        }

        public void setServicePlanOccasionId(int servicePlanOccasionId) {
            this.servicePlanOccasionId = servicePlanOccasionId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getEngineHours() {
        return engineHours;
    }

    public long getId() {
        return id;
    }

    public int getMileage() {
        return mileage;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getServiceOccasionDate() {
        return serviceOccasionDate;
    }

    public int getServicePlanId() {
        return servicePlanId;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<ServicePlanOccasionDetail> getServicePlanOccasionDetailsList() {
        return servicePlanOccasionDetailsList;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalHours() {
        return totalHours;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setEngineHours(String engineHours) {
        this.engineHours = engineHours;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setServiceOccasionDate(String serviceOccasionDate) {
        this.serviceOccasionDate = serviceOccasionDate;
    }

    public void setServicePlanId(int servicePlanId) {
        this.servicePlanId = servicePlanId;
    }

    public void setServicePlanOccasionDetailsList(List<ServicePlanOccasionDetail> servicePlanOccasionDetailsList) {
        this.servicePlanOccasionDetailsList = servicePlanOccasionDetailsList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }
}
