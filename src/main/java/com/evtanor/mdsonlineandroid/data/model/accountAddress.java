package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One address of a customer account, as the customer search returns it.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class accountAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	private String city;

	private String address;

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
