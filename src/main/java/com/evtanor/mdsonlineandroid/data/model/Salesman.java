/*
 * Holds a salesman's code and name; compareTo and toString both derive their results from the code
 * first.
 */
package com.evtanor.mdsonlineandroid.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson bean that ignores unknown JSON properties. Sorted by code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Salesman implements Serializable, Comparable<Salesman> {

    private static final long serialVersionUID = 3190283391532766107L;

    private String code;
    private String name;

    @Override
    public int compareTo(Salesman another) {
        // A null code compares as an empty string, so salesmen without a code sort first. For
        // example, null against "A01" compares "" with "A01" and gives a negative result.
        return (code == null ? "" : code).compareTo(another.code == null ? "" : another.code);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Without a code the text is empty even if a name is set. Code "S1" with no name gives "S1
        // " with a trailing space.
        return TextUtils.isEmpty(code) ? "" : code + " " + (TextUtils.isEmpty(name) ? "" : name);
    }
}
