/*
 * Carries the information text, success flag and object version of a server reply;
 * CreateOrderResponseDto extends it without adding fields.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON keys with no matching property instead of failing, so extra reply fields do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponseDto {
    private String information;
    /**
     * The accessors isIsSuccessful and setIsSuccessful make Jackson name this property
     * isSuccessful; if the key is absent the flag stays false, and objectVersion stays 0.
     */
    private boolean isSuccessful;
    private int objectVersion;

    public String getInformation() {
        return information;
    }

    public int getObjectVersion() {
        return objectVersion;
    }

    public boolean isIsSuccessful() {
        return isSuccessful;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setIsSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public void setObjectVersion(int objectVersion) {
        this.objectVersion = objectVersion;
    }

}
