/*
 * Carries one change to a general line: the group and child positions that pick the line, and its
 * new quantity and discount percentage, both kept as unparsed text.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ChangeGeneralLine {
	
	/**
	 * Boxed Integer, so unlike childPosition it can hold null.
	 */
	private Integer groupPosition;
	
	private int childPosition;
	
	private String quantity;
	
	private String discountPercentage;
	
	/**
	 * Sets all four values at once; no numeric check is made on quantity or discountPercentage.
	 */
	public ChangeGeneralLine(Integer groupPosition, int childPosition,String quantity,String discountPercentage) {
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.quantity = quantity;
		this.discountPercentage = discountPercentage;
	}

	public int getChildPosition() {
		return childPosition;
	}

	public String getDiscountPercentage() {
		return discountPercentage;
	}

	public Integer getGroupPosition() {
		return groupPosition;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setChildPosition(int childPosition) {
		this.childPosition = childPosition;
	}

	public void setDiscountPercentage(String discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public void setGroupPosition(Integer groupPosition) {
		this.groupPosition = groupPosition;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	
}
