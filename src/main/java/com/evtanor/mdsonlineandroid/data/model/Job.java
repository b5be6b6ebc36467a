/*
 * A job as read from JSON: description, mechanic, a Long id and an Integer jobId. Both ids can be
 * null, and toString uses jobId to decide whether the job counts as new.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Job {
	private String description;
	/**
	 * Boxed, so null is possible and distinct from the jobId below.
	 */
	private Long id;
	private Integer jobId;
	private String mechanic;
	
	public String getDescription() {
		return description;
	}
	
	public Long getId() {
		return id;
	}
	
	public Integer getJobId() {
		return jobId;
	}
	
	public String getJobTitle(){
		return "Job " + (jobId == null ? "" : id);
	}
	
	public String getMechanic(){
		return mechanic;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public void setJobId(Integer jobId) {
		this.jobId = jobId;
	}

	public void setMechanic(String mechanic) {
		this.mechanic = mechanic;
	}
	
	/**
	 * A null jobId gives "New Job"; jobId 7 gives "Job 7".
	 */
	@Override
	public String toString(){
		return jobId == null ? "New Job" : "Job " + jobId;
	}
}
