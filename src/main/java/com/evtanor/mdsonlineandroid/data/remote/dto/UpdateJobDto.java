/*
 * Carries a job's new description alongside the user, dealer, market and license key strings that
 * identify the caller. Every field is a String that stays null until its setter is called, and
 * nothing here checks or fills defaults.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

/**
 * 更新job接口的请求体
 * */
public class UpdateJobDto {
	private String userId;
	private String description;
	private String dealerId;
	private String marketId;
	private String licenseKey;

	public String getDealerId() {
		return dealerId;
	}

	public String getDescription() {
		return description;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public String getMarketId() {
		return marketId;
	}

	public String getUserId() {
		return userId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
