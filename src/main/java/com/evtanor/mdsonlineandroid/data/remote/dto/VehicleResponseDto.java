/*
 * Holds a list of Vehicle values with a separate totalCount, and Jackson ignores unknown JSON
 * properties when building it.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleResponseDto {

	private int totalCount;
	private List<Vehicle> vehicles;

	public int getTotalCount() {
		return totalCount;
	}

	public List<Vehicle> getVehicles() {
		return vehicles;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setVehicles(List<Vehicle> vehicles) {
		this.vehicles = vehicles;
	}

}
