/*
 * The signed-in user as read from JSON: ids, names, role, market, dealer details, preferred
 * culture and theme, and a time zone id. The class has no setters, so code only reads these fields
 * through the getters.
 */
package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LDSUser {
	
	private String dealerAlias;
	
	private String dealerId;
	
	private String dealerLicenseKey;
	
	private String dealerName;
	
	private String firstName;
	
	/**
	 * Numeric id, separate from the textual userId below.
	 */
	private long id;
	
	private String lastName;
	
	private String marketId;
	
	private String marketName;
	
	/**
	 * Kept as the raw string; nothing here parses it into a locale.
	 */
	private String preferredCulture;
	
	private String preferredTheme;
	
	private String roleName;
	
	/**
	 * Raw time zone identifier text; it is not resolved here.
	 */
	private String timeZoneID;
	
	private String userId;

	public String getDealerAlias() {
		return dealerAlias;
	}

	public String getDealerId() {
		return dealerId;
	}

	public String getDealerLicenseKey() {
		return dealerLicenseKey;
	}

	public String getDealerName() {
		return dealerName;
	}

	public String getFirstName() {
		return firstName;
	}

	public long getId() {
		return id;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMarketId() {
		return marketId;
	}

	public String getMarketName() {
		return marketName;
	}

	public String getPreferredCulture() {
		return preferredCulture;
	}

	public String getPreferredTheme() {
		return preferredTheme;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getTimeZoneID() {
		return timeZoneID;
	}

	public String getUserId() {
		return userId;
	}
}
