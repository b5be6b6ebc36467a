/*
 * Holds one warranty entry (coverage code, description, id, sequence number and modification date)
 * with no logic; Jackson can fill it and skips unknown properties.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Warranty {

	private String coverageCode;
	private String description;
	private int id;
	/**
	 * Kept as a string and not parsed here.
	 */
	private String modifiedDate;
	/**
	 * Primitive, so an unset sequence number reads as 0 and cannot be told apart from a real 0.
	 */
	private int sequenceNo;

	public String getCoverageCode(){
		return this.coverageCode;
	}

	public String getDescription(){
		return this.description;
	}

	public int getId(){
		return this.id;
	}

	public String getModifiedDate(){
		return this.modifiedDate;
	}

	public int getSequenceNo(){
		return this.sequenceNo;
	}

	public void setCoverageCode(String coverageCode){
		this.coverageCode = coverageCode;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setModifiedDate(String modifiedDate){
		this.modifiedDate = modifiedDate;
	}

	public void setSequenceNo(int sequenceNo){
		this.sequenceNo = sequenceNo;
	}
}
