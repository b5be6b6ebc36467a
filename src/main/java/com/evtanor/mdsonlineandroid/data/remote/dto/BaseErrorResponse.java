package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Base of the responses that can also carry a local error message for the user instead of data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseErrorResponse {
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
