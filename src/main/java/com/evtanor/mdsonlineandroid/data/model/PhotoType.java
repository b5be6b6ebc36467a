/*
 * Holds one photo type read from JSON and labels it "code description" for display. It is
 * Serializable so instances can go through Java serialization.
 */
package com.evtanor.mdsonlineandroid.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoType implements Serializable {

    /**
     * Serialized instances stay readable only while this fixed UID and a compatible field layout
     * are kept. Changing the UID makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7724595335413085113L;

    private int code;
    private String description;
    /**
     * Boxed so a missing mapping can be null; unboxing a null return into an int throws
     * NullPointerException.
     */
    private Integer mappedServiceTypeCode;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMappedServiceTypeCode() {
        return mappedServiceTypeCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMappedServiceTypeCode(Integer mappedServiceTypeCode) {
        this.mappedServiceTypeCode = mappedServiceTypeCode;
    }

    /**
     * With no description the label keeps its trailing space, so code 3 gives "3 ".
     */
    @NonNull
    @Override
    public String toString() {
        return code + " " + (TextUtils.isEmpty(description) ? "" : description);
    }
}
