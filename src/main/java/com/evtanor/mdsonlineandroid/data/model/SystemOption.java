package com.evtanor.mdsonlineandroid.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A client system option: a numeric code and its value as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemOption {

    public int code;
    private String value;

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
