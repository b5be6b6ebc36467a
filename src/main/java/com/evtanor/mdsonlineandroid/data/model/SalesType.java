/*
 * Holds one sales type read from JSON and labels it "code description". Sales types are ordered by
 * their code parsed as an integer, with empty codes placed first.
 */
package com.evtanor.mdsonlineandroid.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesType implements Serializable, Comparable<SalesType> {

    private static final long serialVersionUID = -8759057212576133689L;

    private String description;
    private int id;
    private String salesTypeCode;

    /**
     * Two non-empty codes compare as numbers, so "3" against "12" gives 3 - 12 = -9, and a
     * non-numeric code throws NumberFormatException. An empty or null code sorts before any
     * non-empty one and counts as equal to another empty one.
     */
    @Override
    public int compareTo(SalesType another) {
        if (!TextUtils.isEmpty(salesTypeCode) && !TextUtils.isEmpty(another.salesTypeCode)) {
            return Integer.parseInt(salesTypeCode) - Integer.parseInt(another.salesTypeCode);
        } else if (TextUtils.isEmpty(salesTypeCode)) {
            return TextUtils.isEmpty(another.salesTypeCode) ? 0 : -1;
        } else {
            return 1;
        }
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getSalesTypeCode() {
        return salesTypeCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSalesTypeCode(String salesTypeCode) {
        this.salesTypeCode = salesTypeCode;
    }

    /**
     * An empty code yields an empty label even when a description exists. Code "4" with no
     * description gives "4 ".
     */
    @Override
    public String toString() {
        return TextUtils.isEmpty(salesTypeCode) ? "" : salesTypeCode + " " + (TextUtils.isEmpty(description) ? "" : description);
    }
}
