/*
 * Describes one open campaign for a vehicle, read from JSON: chassis number and series, a campaign
 * description, a status code with two status descriptions, an id string and the vehicle's numeric
 * id. Jackson builds it through the implicit no-arg constructor and the setters. Unknown JSON
 * properties are dropped instead of causing an error.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutstandingCampaign {
    private String chassisNumber;
    private String chassisSeries;
    private String outstandingCampaignDescription;
    /**
     * The status is a raw string code. The two description fields after it are stored separately,
     * and nothing here keeps the three consistent.
     */
    private String outstandingCampaignStatus;
    private String outstandingCampaignStatusDescription;
    private String outstandingCampaignStatusLocalDescription;
    private String sccid;
    /**
     * Because vehicleId is an int, a missing value in the JSON leaves 0 rather than null. That 0
     * cannot be told apart from a real id of zero.
     */
    private int vehicleId;

    public String getChassisNumber() {
        return chassisNumber;
    }

    public String getChassisSeries() {
        return chassisSeries;
    }

    public String getOutstandingCampaignDescription() {
        return outstandingCampaignDescription;
    }

    public String getOutstandingCampaignStatus() {
        return outstandingCampaignStatus;
    }

    public String getOutstandingCampaignStatusDescription() {
        return outstandingCampaignStatusDescription;
    }

    public String getOutstandingCampaignStatusLocalDescription() {
        return outstandingCampaignStatusLocalDescription;
    }

    public String getSccid() {
        return sccid;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public void setChassisSeries(String chassisSeries) {
        this.chassisSeries = chassisSeries;
    }

    public void setOutstandingCampaignDescription(String outstandingCampaignDescription) {
        this.outstandingCampaignDescription = outstandingCampaignDescription;
    }

    public void setOutstandingCampaignStatus(String outstandingCampaignStatus) {
        this.outstandingCampaignStatus = outstandingCampaignStatus;
    }

    public void setOutstandingCampaignStatusDescription(String outstandingCampaignStatusDescription) {
        this.outstandingCampaignStatusDescription = outstandingCampaignStatusDescription;
    }

    public void setOutstandingCampaignStatusLocalDescription(String outstandingCampaignStatusLocalDescription) {
        this.outstandingCampaignStatusLocalDescription = outstandingCampaignStatusLocalDescription;
    }

    public void setSccid(String sccid) {
        this.sccid = sccid;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
