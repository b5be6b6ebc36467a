/*
 * A customer as read from JSON: id, name, telephone number and a list of accountAddress entries,
 * with unknown keys ignored. It is serializable so the whole object, list included, can be passed
 * along.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Customer implements Serializable{

	private static final long serialVersionUID = -6450738349678042792L;

	/**
	 * Null if the JSON has no addresses key; the list elements must also be serializable for Java
	 * serialization of a Customer to succeed.
	 */
	private List<accountAddress> addresses;
	
	private String customerId;
	
	private String customerName;
	
	private String telephoneNo;

	public List<accountAddress> getAddresses() {
		return addresses;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getTelephoneNo() {
		return telephoneNo;
	}

	public void setAddresses(List<accountAddress> addresses) {
		this.addresses = addresses;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setTelephoneNo(String telephoneNo) {
		this.telephoneNo = telephoneNo;
	}
}
