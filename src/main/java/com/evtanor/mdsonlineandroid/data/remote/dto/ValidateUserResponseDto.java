/*
 * Reads a user check result as a validity flag, a message and an LDSUser, ignoring unknown JSON
 * properties; with getters only, nothing in the class changes the values.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evtanor.mdsonlineandroid.data.model.LDSUser;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidateUserResponseDto {

	private boolean isValid;
	private String message;
	private LDSUser user;

	/**
	 * Named getIsValid, so the bean property it exposes is isValid rather than valid.
	 */
	public boolean getIsValid() {
		return isValid;
	}

	public String getMessage() {
		return message;
	}

	public LDSUser getUser() {
		return user;
	}

}
