/*
 * Holds one line of a stock count, with the counted quantity, system quantity and difference all
 * kept as strings, and orders lines so that uncounted ones come first. Jackson can fill it through
 * the setters and skips unknown JSON properties. The quantities are never parsed here. The
 * ordering in compareTo needs location, product code and part number to be set.
 */
package com.evtanor.mdsonlineandroid.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockTakingLine implements Comparable<StockTakingLine>{

	private String countedQuantity;
	private String description;
	private String diff;
	private long id;
	private String location;
	private String partNumber;
	private String productCode;
	private boolean stockTransacted;
	private String systemQuantity;
	private String unitCode;

	/**
	 * Orders first by whether the counted quantity is empty, where TextUtils.isEmpty treats null
	 * and "" alike, then by location, product code and part number. Example: line A with counted
	 * "" and line B with counted "5" gives -1, so A sorts before B whatever their locations.
	 */
	public int compareTo(StockTakingLine stockTakingLine) {
		
		if (TextUtils.isEmpty(getCountedQuantity())&&!TextUtils.isEmpty(stockTakingLine.getCountedQuantity()))
			return -1;
		 if (!TextUtils.isEmpty(getCountedQuantity())&& TextUtils.isEmpty(stockTakingLine.getCountedQuantity()))
			return 1;
		int result;
		
		if (TextUtils.isEmpty(getCountedQuantity())&&TextUtils.isEmpty(stockTakingLine.getCountedQuantity())) {
			
			// Location and product code must be non-null on both lines, because String.compareTo
			// throws NullPointerException on a null receiver or argument.
			result = getLocation().compareTo(stockTakingLine.getLocation());
			if (result != 0)
				return result;
			result = getProductCode().compareTo(stockTakingLine.getProductCode());
			if (result != 0)
				return result;
			
		}else {
			
			result = getLocation().compareTo(stockTakingLine.getLocation());
			if (result != 0)
				return result;
			result = getProductCode().compareTo(stockTakingLine.getProductCode());
			if (result != 0)
				return result;
			
		}
		
		// Part number is the last tie-breaker, so lines that also match here compare as 0.
		result = getPartNumber().compareTo(stockTakingLine.getPartNumber());
		
		return result;
	}

	public String getCountedQuantity(){
		return this.countedQuantity;
	}

	public String getDescription(){
		return this.description;
	}

	public String getDiff(){
		return this.diff;
	}

	public long getId(){
		return this.id;
	}

	public String getLocation(){
		return this.location;
	}

	public String getPartNumber(){
		return this.partNumber;
	}

	public String getProductCode(){
		return this.productCode;
	}

	public String getSystemQuantity(){
		return this.systemQuantity;
	}

	public String getUnitCode(){
		return this.unitCode;
	}

    public void setCountedQuantity(String countedQuantity){
		this.countedQuantity = countedQuantity;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setDiff(String diff){
		this.diff = diff;
	}

	public void setId(long id){
		this.id = id;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public void setPartNumber(String partNumber){
		this.partNumber = partNumber;
	}

	public void setProductCode(String productCode){
		this.productCode = productCode;
	}

	public void setSystemQuantity(String systemQuantity){
		this.systemQuantity = systemQuantity;
	}

	public void setUnitCode(String unitCode){
		this.unitCode = unitCode;
	}

	public boolean isStockTransacted() {
		return stockTransacted;
	}

	public void setStockTransacted(boolean stockTransacted) {
		this.stockTransacted = stockTransacted;
	}

}
