/*
 * Menu entries, each holding a numeric id; the label passed to the constructor is not kept.
 */
package com.evtanor.mdsonlineandroid.util;

import java.util.ArrayList;
import java.util.List;

public enum  MenuItem2 {
    CHECK_IN(4059, "Check In")
    , PART_INQUIRY(4060, "Part Inquiry")
    , MANAGE_QUOTATION(4058, "Manage Quotation")
    , STOCK_TAKING(4061, "Stock Taking")
    , SETTINGS(9999, "Settings");

    public int id;

    private MenuItem2(int id, String desc) {
        this.id = id;
    }

    /**
     * Ids come out in declaration order as strings, starting with "4059" and ending with "9999".
     */
    public static List<String> getIdStrings() {
        List<String> ret = new ArrayList<>();

        for (MenuItem2 item : MenuItem2.values()) {
            ret.add("" + item.getId());
        }

        return ret;
    }

    public int getId() {
        return id;
    }
}
