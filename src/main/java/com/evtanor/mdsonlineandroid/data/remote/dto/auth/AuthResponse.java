/*
 * Holds the two tokens from the token endpoint. The snake_case setter names map to the JSON keys
 * access_token and refresh_token, so Jackson fills them directly.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Token endpoint answer. Unknown fields (token type, expiry) are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthResponse {

    private String access_token;
    /**
     * Either token stays null when the answer leaves it out.
     */
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
