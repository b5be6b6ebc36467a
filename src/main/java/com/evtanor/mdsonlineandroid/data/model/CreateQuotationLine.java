/*
 * One line to add to a quotation: a line type code, part number, product code and integer
 * quantity, all set through the constructor and serializable.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.io.Serializable;

public class CreateQuotationLine implements Serializable{

	private static final long serialVersionUID = -59471067157518940L;

	private int lineType;
	
	private String partNumber;
	
	private String productCode;
	
	/**
	 * An int here, while the general-line models keep quantity as text.
	 */
	private int quantity;
	
	/**
	 * Stores the four values as given; it does not check for a negative quantity or null codes.
	 */
	public CreateQuotationLine(int lineType, String partNumber, String productCode, int quantity) {
		this.lineType = lineType;
		this.partNumber = partNumber;
		this.productCode = productCode;
		this.quantity = quantity;
	}

	public int getLineType() {
		return lineType;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

}
