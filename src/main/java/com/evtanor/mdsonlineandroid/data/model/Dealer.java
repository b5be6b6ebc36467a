/*
 * A dealer the user can work under, with id, name, alias, license key and a default flag. The flag
 * drives compareTo so that default dealers sort ahead of the rest.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Dealer implements Comparable<Dealer>{

	private String alias;

	/**
	 * Maps the JSON key "default", which cannot be a Java field name because it is a keyword.
	 */
	@JsonProperty(value="default")
	private boolean dealerDefault;

	private String dealerId;

	private String dealerName;

	private String licenseKey;

	public Dealer() {
		super();
	}

	/**
	 * Leaves alias unset and dealerDefault false.
	 */
	public Dealer(String id, String name, String key) {
		super();
		this.dealerId = id;
		this.dealerName = name;
		this.licenseKey = key;
	}

	public String getAlias() {
		return alias;
	}

	public String getDealerId() {
		return dealerId;
	}

	/**
	 * Joins id and name with one space; a null part prints as "null", so id "D1" with no name
	 * gives "D1 null".
	 */
	public String getDealerLabel() {
		return dealerId + " " + dealerName;
	}

	public String getDealerName() {
		return dealerName;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public boolean isDealerDefault() {
		return dealerDefault;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDealerDefault(boolean dealerDefault) {
		this.dealerDefault = dealerDefault;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	/**
	 * Ranks only by the default flag: default before non-default, and 0 for any two dealers with
	 * the same flag. A stable sort therefore keeps the incoming order within each group.
	 */
	@Override
	public int compareTo(Dealer another) {
		if(this.isDealerDefault() && !another.isDealerDefault()){
			return -1;
		}else if(!this.isDealerDefault() && another.isDealerDefault()){
			return 1;
		}else{
			return 0;
		}
	}
}
