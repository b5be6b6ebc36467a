/*
 * Groups one Job with its repair history lines and orders the groups by job id.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleRepairHistoryJobLines implements Comparable<VehicleRepairHistoryJobLines>{

	private Job job;
	private List<VehicleRepairHistoryLine> lines;

	/**
	 * A null job sorts first, and two null jobs compare equal. Otherwise the job ids are
	 * subtracted: ids 3 and 7 give -4, so job 3 comes first. getJobId must be non-null.
	 */
	public int compareTo(VehicleRepairHistoryJobLines compareObject) {
		if (this.job == null) {
			return compareObject.job == null ? 0 : -1;
		}
		if (compareObject.job == null) {
			return 1;
		}
		return this.job.getJobId().intValue() - compareObject.job.getJobId().intValue();
	}

	public Job getJob(){
		return this.job;
	}

	public List<VehicleRepairHistoryLine> getLines(){
		return this.lines;
	}

	public void setJob(Job job){
		this.job = job;
	}

	public void setLines(List<VehicleRepairHistoryLine> lines){
		this.lines = lines;
	}
}
