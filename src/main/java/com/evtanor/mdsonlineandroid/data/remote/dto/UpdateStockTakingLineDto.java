/*
 * Builds a request body of revised stock-taking lines nested three levels deep. The outer object
 * holds the dealer, market, user and license key strings. Each StockTakingsBean names one stock
 * taking by id, and each LinesBean inside it gives one part's new location and new stock. Every
 * value is a String, and each list is kept as the reference handed to its setter.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import java.util.List;

public class UpdateStockTakingLineDto {
	private String dealerId;
	private String licenseKey;
	private String marketId;
	private String userId;
	private List<StockTakingsBean> stockTakings;

	public String getDealerId() {
		return dealerId;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public String getMarketId() {
		return marketId;
	}

	public List<StockTakingsBean> getStockTakings() {
		return stockTakings;
	}

	public String getUserId() {
		return userId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public void setStockTakings(List<StockTakingsBean> stockTakings) {
		this.stockTakings = stockTakings;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * One stock taking, identified by its id, with the lines to change; nothing here rejects a
	 * null or empty lines list.
	 */
	public static class StockTakingsBean {
		private String stockTakingId;
		private List<LinesBean> lines;

		public List<LinesBean> getLines() {
			return lines;
		}

		public String getStockTakingId() {
			return stockTakingId;
		}

		public void setLines(List<LinesBean> lines) {
			this.lines = lines;
		}

		public void setStockTakingId(String stockTakingId) {
			this.stockTakingId = stockTakingId;
		}

		/**
		 * One part, identified by part number and product code, with its new location and stock.
		 */
		public static class LinesBean {
			private String newLocation;
			/**
			 * The new quantity travels as text, so parsing and number format are left to whoever
			 * fills or reads it.
			 */
			private String newStock;
			private String partNumber;
			private String productCode;

			public String getNewLocation() {
				return newLocation;
			}

			public String getNewStock() {
				return newStock;
			}

			public String getPartNumber() {
				return partNumber;
			}

			public String getProductCode() {
				return productCode;
			}

			public void setNewLocation(String newLocation) {
				this.newLocation = newLocation;
			}

			public void setNewStock(String newStock) {
				this.newStock = newStock;
			}

			public void setPartNumber(String partNumber) {
				this.partNumber = partNumber;
			}

			public void setProductCode(String productCode) {
				this.productCode = productCode;
			}
		}
	}
}
