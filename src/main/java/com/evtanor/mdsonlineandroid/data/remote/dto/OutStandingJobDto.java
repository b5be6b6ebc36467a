/*
 * Describes one outstanding-job record read from a reply: who created it and when, its dealer,
 * description, ids, license key, object version, vehicle, and a list of OutstandingJob lines. It
 * is a plain holder whose fields are filled through its setters.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.OutstandingJob;

import java.util.List;

/**
 * Jackson skips reply keys that have no matching property here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutStandingJobDto {
    private String createdBy;
    /**
     * createdDate is kept as the raw string from the reply; no date parsing happens in this class.
     */
    private String createdDate;
    private String dealerId;
    private String description;
    /**
     * setId takes an int, which widens into this long field.
     */
    private long id;
    /**
     * licenseKey is numeric here, while the request classes hold it as a String.
     */
    private long licenseKey;
    /**
     * objectVersion is 0 when the reply leaves it out.
     */
    private int objectVersion;
    /**
     * The job lines list is null until setOutstandingJobLines runs, and the setter stores the
     * given reference without copying it.
     */
    private List<OutstandingJob> outstandingJobLines;
    private long vehicleId;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public long getLicenseKey() {
        return licenseKey;
    }

    public int getObjectVersion() {
        return objectVersion;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public List<OutstandingJob> getOutstandingJobLines() {
        return outstandingJobLines;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLicenseKey(long licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setObjectVersion(int objectVersion) {
        this.objectVersion = objectVersion;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setOutstandingJobLines(List<OutstandingJob> outstandingJobLines) {
        this.outstandingJobLines = outstandingJobLines;
    }

}
