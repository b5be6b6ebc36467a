/*
 * One part from a dealer's stock as read from JSON: number, product code, description, a location,
 * a UnitCode and an active flag, with unknown keys ignored.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class DealerPart {

	/**
	 * Readable through isActivePart; the class does not filter on it.
	 */
	private boolean activePart;
	
	private String description;
	
	private String location1;
	
	private String partNumber;
	
	/**
	 * Nested object bound from JSON as a UnitCode, or null when absent.
	 */
	private UnitCode partUnitCode;
	
	private String productCode;

	public String getDescription() {
		return description;
	}

	public String getLocation1() {
		return location1;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public UnitCode getPartUnitCode() {
		return partUnitCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public boolean isActivePart() {
		return activePart;
	}

	public void setActivePart(boolean activePart) {
		this.activePart = activePart;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLocation1(String location1) {
		this.location1 = location1;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public void setPartUnitCode(UnitCode partUnitCode) {
		this.partUnitCode = partUnitCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
