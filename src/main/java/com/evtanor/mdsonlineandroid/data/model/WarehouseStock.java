/*
 * Pairs a warehouse id and name with a whole-number quantity held there.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.io.Serializable;

public class WarehouseStock implements Serializable{
	
	/**
	 * Fixed id for Java serialization. Changing the fields while keeping this id can make older
	 * serialized data fail to read or read wrongly.
	 */
	private static final long serialVersionUID = 946941234752043017L;
	
	private int quantity;
	private String warehouseId;
	private String warehouseName;

	public int getQuantity() {
		return quantity;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

}
