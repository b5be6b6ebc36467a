package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to a stock taking line update: isSuccessful, information (the refused lines as a JSON
 * string) and objectVersion, plus a local error message or error code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateStockTakingLineResponseDto extends BaseResponseDto {
    private String error;

    public void setError(String error) {
        this.error = error;
    }
}
