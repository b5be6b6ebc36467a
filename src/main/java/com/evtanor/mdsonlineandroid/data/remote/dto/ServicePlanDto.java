/*
 * Describes a vehicle service plan: its id, dealer, vehicle, a disconnected flag, an optional
 * source and the list of ServicePlanOccasion entries. Jackson reads and writes it through the
 * getters and setters.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evtanor.mdsonlineandroid.data.model.ServicePlanOccasion;

import java.util.List;

/**
 * Jackson skips reply keys that have no matching property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServicePlanDto {

	private String dealerId;
	/**
	 * disconnectedFlag is held as a raw string; nothing here interprets its value.
	 */
	private String disconnectedFlag;
	private long id;
	/**
	 * The occasion list is bound to the JSON key servicePlanOccasionList by an explicit name that
	 * matches the field.
	 */
	@JsonProperty("servicePlanOccasionList")
	private List<ServicePlanOccasion> servicePlanOccasionList;
	/**
	 * source is left out of the written JSON whenever it is null, while the other fields are
	 * always written.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Integer source;
	/**
	 * vehicleId is a primitive long, so an unset value reads as 0.
	 */
	private long vehicleId;

	public String getDealerId() {
		return dealerId;
	}

	public String getDisconnectedFlag() {
		return disconnectedFlag;
	}

	public long getId() {
		return id;
	}

	public List<ServicePlanOccasion> getServicePlanOccasionList() {
		return servicePlanOccasionList;
	}

	public Integer getSource() {
		return source;
	}

	public long getVehicleId() {
		return vehicleId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setDisconnectedFlag(String disconnectedFlag) {
		this.disconnectedFlag = disconnectedFlag;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setServicePlanOccasionList(List<ServicePlanOccasion> servicePlanOccasionList) {
		this.servicePlanOccasionList = servicePlanOccasionList;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}
}
