/*
 * Line item kinds, each pairing a numeric code with a label to show; codes run 1 to 8 and then 11.
 */
package com.evtanor.mdsonlineandroid.util;

public enum LineType {
    PART(1, "Part"),
    DAT(2, "DAT"),
    VST(3, "VST"),
    STRAIGHT(4, "Straight Line"),
    TEXT(5, "Text Line"),
    PACKAGE(6, "Package"),
    TEXT_AMOUNT(7, "Text Amount"),


    TRAVEL(8, "Travel"),
    SUBLET(11, "Sublet");

    public Integer code;
    public String displayName;

    LineType(int code, String name) {
        this.code = code;
        this.displayName = name;
    }

    /**
     * Linear scan over all constants; a null or unknown code, such as 9, returns null, while 11
     * returns "Sublet".
     */
    public static String getDisplayNameByCode(Integer code) {
        for (LineType e : LineType.values()) {
            if (e.code.equals(code)) {
                return e.getDisplayName();
            }
        }
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCode() {
        return code;
    }
}
