/*
 * Serializable make code pairing an id with a product brand, set and read through plain accessors.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.io.Serializable;

public class MakeCode implements Serializable {

	/**
	 * Fixed so Java serialization keeps stored forms readable across builds that leave the fields
	 * unchanged.
	 */
	private static final long serialVersionUID = 6695051065187461805L;

	private String makeCodeId;
	
	private String productBrand;

	public String getMakeCodeId() {
		return makeCodeId;
	}

	public String getProductBrand() {
		return productBrand;
	}

	public void setMakeCodeId(String makeCodeId) {
		this.makeCodeId = makeCodeId;
	}

	public void setProductBrand(String productBrand) {
		this.productBrand = productBrand;
	}

}
