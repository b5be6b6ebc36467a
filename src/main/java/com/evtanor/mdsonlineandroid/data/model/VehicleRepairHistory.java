/*
 * Holds one repair order from a vehicle's history: order ids and codes, dates, mileage and hours,
 * service type and contract, and the job lines grouped under it. Jackson can fill it and skips
 * unknown properties. Nothing here parses the date, mileage or hours strings or checks that codes
 * match their text.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleRepairHistory {

	/**
	 * Dates are kept as the strings received, so callers must parse them themselves.
	 */
	private String closedDate;
	private String createdDate;
	private String dealerId;
	private long id;
	/**
	 * Each entry pairs a Job with its lines. The getter hands back this same list, so sorting it
	 * (entries compare by job id) reorders the list held here.
	 */
	private List<VehicleRepairHistoryJobLines> jobLines;
	/**
	 * Primitive fields such as licenseKey and marketId read as 0 when never set.
	 */
	private long licenseKey;
	private int marketId;
	private String mileage;
	private String operatingHours;
	/**
	 * The numeric code and its text are stored independently, and setting one never updates the
	 * other.
	 */
	private int orderCode;
	private String orderCodeText;
	private String orderId;
	/**
	 * As with orderCode, the type number and type text are set separately.
	 */
	private int orderType;
	private String orderTypeText;
	private String serviceContract;
	private ServiceType serviceType;
	/**
	 * Stored as a long, like Vehicle's id, and no Vehicle object is kept here.
	 */
	private long vehicleId;

	public String getClosedDate(){
		return this.closedDate;
	}

	public String getCreatedDate(){
		return this.createdDate;
	}

	public String getDealerId(){
		return this.dealerId;
	}

	public long getId(){
		return this.id;
	}

	public List<VehicleRepairHistoryJobLines> getJobLines(){
		return this.jobLines;
	}

	public long getLicenseKey(){
		return this.licenseKey;
	}

	public int getMarketId(){
		return this.marketId;
	}

	public String getMileage(){
		return this.mileage;
	}

	public String getOperatingHours(){
		return this.operatingHours;
	}

	public int getOrderCode(){
		return this.orderCode;
	}

	public String getOrderCodeText(){
		return this.orderCodeText;
	}

	public String getOrderId(){
		return this.orderId;
	}

	public int getOrderType(){
		return this.orderType;
	}

	public String getOrderTypeText(){
		return this.orderTypeText;
	}

	public String getServiceContract(){
		return this.serviceContract;
	}

	public ServiceType getServiceType(){
		return this.serviceType;
	}

	public long getVehicleId(){
		return this.vehicleId;
	}

	public void setClosedDate(String closedDate){
		this.closedDate = closedDate;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public void setDealerId(String dealerId){
		this.dealerId = dealerId;
	}

	public void setId(long id){
		this.id = id;
	}

	public void setJobLines(List<VehicleRepairHistoryJobLines> jobLines){
		this.jobLines = jobLines;
	}

	public void setLicenseKey(long licenseKey){
		this.licenseKey = licenseKey;
	}

	public void setMarketId(int marketId){
		this.marketId = marketId;
	}

	public void setMileage(String mileage){
		this.mileage = mileage;
	}

	public void setOperatingHours(String operatingHours){
		this.operatingHours = operatingHours;
	}

	public void setOrderCode(int orderCode){
		this.orderCode = orderCode;
	}

	public void setOrderCodeText(String orderCodeText){
		this.orderCodeText = orderCodeText;
	}

	public void setOrderId(String orderId){
		this.orderId = orderId;
	}

	public void setOrderType(int orderType){
		this.orderType = orderType;
	}

	public void setOrderTypeText(String orderTypeText){
		this.orderTypeText = orderTypeText;
	}

	public void setServiceContract(String serviceContract){
		this.serviceContract = serviceContract;
	}

	public void setServiceType(ServiceType serviceType){
		this.serviceType = serviceType;
	}

	public void setVehicleId(long vehicleId){
		this.vehicleId = vehicleId;
	}

}
