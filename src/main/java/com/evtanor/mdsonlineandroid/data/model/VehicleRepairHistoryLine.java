/*
 * Holds one line of a repair history job, with its ids, type, payment code and quantity or hours.
 * Jackson can fill it and skips unknown properties. Some numeric fields are boxed so they can be
 * null, and the getters treat that null in different ways.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleRepairHistoryLine {

	private String description;
	private String laborId;
	private String lineCreatedDate;
	/**
	 * Primitive, so an unset lineId reads as 0.
	 */
	private int lineId;
	/**
	 * Boxed but returned as int, so getLineSequenceNo throws NullPointerException while the field
	 * is null. Calling setLineSequenceNo once rules that out.
	 */
	private Integer lineSequenceNo;
	/**
	 * Unlike lineSequenceNo, getLineType returns the Integer as it is, so callers receive null
	 * when it is unset.
	 */
	private Integer lineType;
	private String lineTypeText;
	private String makeCode;
	private String operationId;
	private String partNumber;
	/**
	 * getPaymentCode returns 0 when the value is null, as with lineId.
	 */
	private Integer paymentCode;
	private String productCode;
	/**
	 * One string field holds either a quantity or hours, and nothing here says which or parses it.
	 */
	private String quantityOrHours;
	private long repairHistoryId;

	public String getDescription(){
		return this.description;
	}

	public String getLaborId(){
		return this.laborId;
	}

	public String getLineCreatedDate(){
		return this.lineCreatedDate;
	}

	public int getLineId(){
		return this.lineId;
	}

	public int getLineSequenceNo(){
		return this.lineSequenceNo;
	}

	public Integer getLineType(){
		return this.lineType;
	}

	public String getLineTypeText(){
		return this.lineTypeText;
	}

	public String getMakeCode(){
		return this.makeCode;
	}

	public String getOperationId(){
		return this.operationId;
	}

	public String getPartNumber(){
		return this.partNumber;
	}

	public int getPaymentCode(){
		return this.paymentCode == null ? 0 : this.paymentCode;
	}

	public String getProductCode(){
		return this.productCode;
	}

	public String getQuantityOrHours(){
		return this.quantityOrHours;
	}

	public long getRepairHistoryId(){
		return this.repairHistoryId;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setLaborId(String laborId){
		this.laborId = laborId;
	}

	public void setLineCreatedDate(String lineCreatedDate){
		this.lineCreatedDate = lineCreatedDate;
	}

	public void setLineId(int lineId){
		this.lineId = lineId;
	}

	public void setLineSequenceNo(int lineSequenceNo){
		this.lineSequenceNo = lineSequenceNo;
	}

	public void setLineType(Integer lineType){
		this.lineType = lineType;
	}

	public void setLineTypeText(String lineTypeText){
		this.lineTypeText = lineTypeText;
	}

	public void setMakeCode(String makeCode){
		this.makeCode = makeCode;
	}

	public void setOperationId(String operationId){
		this.operationId = operationId;
	}

	public void setPartNumber(String partNumber){
		this.partNumber = partNumber;
	}

	/**
	 * Takes an int, so after this call the field cannot be null and getPaymentCode returns the
	 * value passed.
	 */
	public void setPaymentCode(int paymentCode){
		this.paymentCode = paymentCode;
	}

	public void setProductCode(String productCode){
		this.productCode = productCode;
	}

	public void setQuantityOrHours(String quantityOrHours){
		this.quantityOrHours = quantityOrHours;
	}

	public void setRepairHistoryId(long repairHistoryId){
		this.repairHistoryId = repairHistoryId;
	}
}
