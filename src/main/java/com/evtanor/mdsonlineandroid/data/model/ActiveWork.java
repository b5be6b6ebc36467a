/*
 * Holds one active work record, carrying both an order id and a quotation id, type codes, dates,
 * creator, dealer, mileage and gross total. The accessors are plain, and compareTo is the only
 * logic. compareTo orders records by their create date text in reverse, so sorting a list of them
 * puts the highest date string first.
 */
package com.evtanor.mdsonlineandroid.data.model;

/**
 * Natural ordering looks at createDate alone, so two records with equal create dates compare as 0
 * even when every other field differs, and a sorted set would keep only one of them.
 */
public class ActiveWork  implements Comparable<ActiveWork>{

	private String closeDate;
	
	/**
	 * Kept as raw text and compared character by character, so sort order matches time order only
	 * if the text is written year first with fixed-width fields.
	 */
	private String createDate;
	
	private boolean hasChecklist;
	
	private String createdBy;
	
	private String dealerId;
	
	private double grossTotal;
	
	private String mileage;
	
	private String onGoingType;
	
	private int orderCode;
	
	private String orderOrQuotationNumber;
	
	private long orderId;
	
	private String orderType;
	
	private long quotationId;
	
	private int quotationOrOrderType;
	
	private String serviceType;
	
	public String getCloseDate() {
		return closeDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getDealerId() {
		return dealerId;
	}

	public double getGrossTotal() {
		return grossTotal;
	}

	public String getMileage() {
		return mileage;
	}

	public String getOnGoingType() {
		return onGoingType;
	}

	public int getOrderCode() {
		return orderCode;
	}

	public long getOrderId() {
		return orderId;
	}

	public String getOrderOrQuotationNumber() {
		return orderOrQuotationNumber;
	}

	public String getOrderType() {
		return orderType;
	}

	public long getQuotationId() {
		return quotationId;
	}

	public int getQuotationOrOrderType() {
		return quotationOrOrderType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public boolean isHasChecklist() {
		return hasChecklist;
	}

	public void setCloseDate(String closeDate) {
		this.closeDate = closeDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setGrossTotal(double grossTotal) {
		this.grossTotal = grossTotal;
	}

	public void setHasChecklist(boolean hasChecklist) {
		this.hasChecklist = hasChecklist;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public void setOnGoingType(String onGoingType) {
		this.onGoingType = onGoingType;
	}

	public void setOrderCode(int orderCode) {
		this.orderCode = orderCode;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderOrQuotationNumber(String orderOrQuotationNumber) {
		this.orderOrQuotationNumber = orderOrQuotationNumber;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setQuotationId(long quotationId) {
		this.quotationId = quotationId;
	}

	public void setQuotationOrOrderType(int quotationOrOrderType) {
		this.quotationOrOrderType = quotationOrOrderType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Negates String.compareTo to reverse the order: for create dates "b" and "a",
	 * "b".compareTo("a") is 1, negated to -1, so "b" sorts first. A null createDate on either side
	 * throws NullPointerException.
	 */
	@Override
	public int compareTo(ActiveWork another) {
		//descending order
		return -this.createDate.compareTo(another.getCreateDate());
	}
	
}
