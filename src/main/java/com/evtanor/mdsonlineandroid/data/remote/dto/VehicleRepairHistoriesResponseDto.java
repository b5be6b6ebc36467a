/*
 * Holds a list of VehicleRepairHistory entries with a totalCount kept separately; the count is not
 * derived from the list size.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;

import java.util.List;

public class VehicleRepairHistoriesResponseDto {

	private List<VehicleRepairHistory> repairHistories;
	private int totalCount;

	public List<VehicleRepairHistory> getRepairHistories() {
		return repairHistories;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setRepairHistories(List<VehicleRepairHistory> repairHistories) {
		this.repairHistories = repairHistories;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
