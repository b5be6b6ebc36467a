/*
 * Holds the stock takings returned by the server with a separate totalAmount, extends
 * BaseErrorResponse, and is built by Jackson ignoring any JSON property it does not declare.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.StockTaking;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockTakingResponseDto extends BaseErrorResponse {
	private List<StockTaking> stockTakings;
	/**
	 * Stored apart from the list and never derived from its size.
	 */
	private int totalAmount;

	public List<StockTaking> getStockTakings() {
		return stockTakings;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setStockTakings(List<StockTaking> stockTakings) {
		this.stockTakings = stockTakings;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
}
