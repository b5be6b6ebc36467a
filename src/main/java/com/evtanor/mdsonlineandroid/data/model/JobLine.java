/*
 * Groups a Job with its GeneralLine entries.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.util.List;

public class JobLine{
	private Job job;
	
	private List<GeneralLine> lines;
	
	public Job getJob() {
		return job;
	}
	
	public List<GeneralLine> getLines() {
		return lines;
	}
	
	public void setJob(Job job) {
		this.job = job;
	}
	
	public void setLines(List<GeneralLine> lines) {
		this.lines = lines;
	}
}
