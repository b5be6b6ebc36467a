/*
 * One general line of a job as read from JSON, with unknown keys ignored. It holds ids, a
 * sequence, a line type and money and quantity values. The money and quantity values are kept as
 * unparsed text. The description accessors are aliases for listDescription, and lineDescription is
 * a separate field.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GeneralLine {
	
	/**
	 * Like the other amounts below, kept as text; any arithmetic needs parsing first.
	 */
	private String discountPercentage;
	
	private String fixedAmount;
	
	/**
	 * The long id of this line, distinct from the int orderLineId.
	 */
	private long id;
	
	private int itemSequence;
	
	private long jobId;
	
	private String laborCost;
	
	/**
	 * Separate from listDescription; getDescription never returns this field.
	 */
	private String lineDescription;
	
	private String lineTotal;
	
	private LineTypeModel lineType;
	
	/**
	 * Backs both getListDescription and getDescription, so a JSON "description" and
	 * "listDescription" write the same field. When both are present, the one set later wins.
	 */
	private String listDescription;
	
	private int orderLineId;
	
	private String packageLineId;
	
	private String paymentCodeId;
	
	private String promotionalPackage;
	
	private String quantity;
	
	private String salesPrice;
	
	private String unitCode;
	
	private String vatPercentage;

	

	/**
	 * Alias that returns listDescription, not lineDescription.
	 */
	public String getDescription() {
		return listDescription;
	}

	public String getDiscountPercentage() {
		return discountPercentage;
	}

	public String getFixedAmount() {
		return fixedAmount;
	}

	public long getId() {
		return id;
	}

	public int getItemSequence() {
		return itemSequence;
	}

	public long getJobId() {
		return jobId;
	}

	public String getLaborCost() {
		return laborCost;
	}

	public String getLineDescription() {
		return lineDescription;
	}

	public String getLineTotal() {
		return lineTotal;
	}

	public LineTypeModel getLineType() {
		return lineType;
	}

	public String getListDescription() {
		return listDescription;
	}

	public int getOrderLineId() {
		return orderLineId;
	}

	public String getPackageLineId() {
		return packageLineId;
	}

	public String getPaymentCodeId() {
		return paymentCodeId;
	}

	public String getPromotionalPackage() {
		return promotionalPackage;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSalesPrice() {
		return salesPrice;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public String getVatPercentage() {
		return vatPercentage;
	}

	/**
	 * Alias that writes listDescription, overwriting any value set by setListDescription.
	 */
	public void setDescription(String description) {
		this.listDescription = description;
	}

	public void setDiscountPercentage(String discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public void setFixedAmount(String fixedAmount) {
		this.fixedAmount = fixedAmount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setItemSequence(int itemSequence) {
		this.itemSequence = itemSequence;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public void setLaborCost(String laborCost) {
		this.laborCost = laborCost;
	}

	public void setLineDescription(String lineDescription) {
		this.lineDescription = lineDescription;
	}

	public void setLineTotal(String lineTotal) {
		this.lineTotal = lineTotal;
	}

	public void setLineType(LineTypeModel lineType) {
		this.lineType = lineType;
	}

	public void setListDescription(String listDescription) {
		this.listDescription = listDescription;
	}

	public void setOrderLineId(int orderLineId) {
		this.orderLineId = orderLineId;
	}

	public void setPackageLineId(String packageLineId) {
		this.packageLineId = packageLineId;
	}

	public void setPaymentCodeId(String paymentCodeId) {
		this.paymentCodeId = paymentCodeId;
	}

	public void setPromotionalPackage(String promotionalPackage) {
		this.promotionalPackage = promotionalPackage;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public void setVatPercentage(String vatPercentage) {
		this.vatPercentage = vatPercentage;
	}
	
	/**
	 * Line type as an id and description pair. As a non-static inner class, every instance belongs
	 * to an enclosing GeneralLine.
	 */
	@JsonIgnoreProperties(ignoreUnknown=true)
	public class LineTypeModel{
		
		private String description;
		
		private int id;

		public String getDescription() {
			return description;
		}

		public int getId() {
			return id;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(int id) {
			this.id = id;
		}
		
	}
	
}
