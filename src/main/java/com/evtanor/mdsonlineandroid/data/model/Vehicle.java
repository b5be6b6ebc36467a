/*
 * Describes a vehicle with its chassis, model, usage and customer details, and builds a single
 * chassis id from the series and number. It implements Serializable, and Jackson can fill it while
 * skipping unknown properties. Mileage, operation hours and delivery date stay strings, and
 * nothing here parses them.
 */
package com.evtanor.mdsonlineandroid.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Vehicle implements Serializable {
	
	/**
	 * Java serialization also writes makeCode, owningCustomer, usingCustomer and salesType, so
	 * those types must be serializable too or writing fails. Changing the fields while keeping
	 * this id can break reading data serialized earlier.
	 */
	private static final long serialVersionUID = -1811325860359808845L;

	private String chassisNumber;
	private String chassisSeries;
	private String currentOperationHours;
	private String deliveryDate;
	private long id;
	private MakeCode makeCode;
	private String mileage;
	private String model;
	private String modelNumber;
	private Customer owningCustomer;
	private String registrationNumber;
	private SalesType salesType;
	private Customer usingCustomer;
	
	/**
	 * Joins series and number with a hyphen when both are non-empty, and otherwise returns
	 * whichever one is non-empty. Example: "ABC" and "123" give "ABC-123", and an empty series
	 * with "123" gives "123". When both are empty, the raw chassisNumber comes back, which may be
	 * null.
	 */
	public String getChassisId() {
		if (TextUtils.isEmpty(chassisSeries))
			return chassisNumber;
		else if (TextUtils.isEmpty(chassisNumber))
			return chassisSeries;
		else
			return chassisSeries + "-" + chassisNumber;
	}
	
	public String getChassisNumber() {
		return chassisNumber;
	}

	public String getChassisSeries() {
		return chassisSeries;
	}

	public String getCurrentOperationHours() {
		return currentOperationHours;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public long getId() {
		return id;
	}

	public MakeCode getMakeCode() {
		return makeCode;
	}

	public String getMileage() {
		return mileage;
	}

	public String getModel() {
		return model;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public Customer getOwningCustomer() {
		return owningCustomer;
	}

	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public SalesType getSalesType() {
		return salesType;
	}

	public Customer getUsingCustomer() {
		return usingCustomer;
	}

	public void setChassisNumber(String chassisNumber) {
		this.chassisNumber = chassisNumber;
	}

	public void setChassisSeries(String chassisSeries) {
		this.chassisSeries = chassisSeries;
	}

	public void setCurrentOperationHours(String currentOperationHours) {
		this.currentOperationHours = currentOperationHours;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMakeCode(MakeCode makeCode) {
		this.makeCode = makeCode;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public void setOwningCustomer(Customer owningCustomer) {
		this.owningCustomer = owningCustomer;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	public void setSalesType(SalesType salesType) {
		this.salesType = salesType;
	}

	public void setUsingCustomer(Customer usingCustomer) {
		this.usingCustomer = usingCustomer;
	}

	
}
