/*
 * Holds one quantity figure for a popup, keyed by a column and sub-column, plus the group code and
 * description it belongs to, a group-visibility int and a tag. The class has only getters, so
 * every value is fixed by the constructor.
 */
package com.evtanor.mdsonlineandroid.data.model;

public class PartInquiryPopup {
    private String column;
    private String subColumn;
    private double quantity;
    private String groupCode;
    private String groupDesc;
    /**
     * showGroup is an int here, whereas PartInquiryReplacePopup stores a boolean, so code reading
     * this class compares it as a number.
     */
    private int showGroup;
    private String tag;

    public PartInquiryPopup(String column, String subColumn, double quantity, String groupCode, String groupDesc, int showGroup, String tag) {
        this.column = column;
        this.subColumn = subColumn;
        this.quantity = quantity;
        this.groupCode = groupCode;
        this.groupDesc = groupDesc;
        this.showGroup = showGroup;
        this.tag = tag;
    }

    public String getColumn() {
        return column;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getShowGroup() {
        return showGroup;
    }

    public String getSubColumn() {
        return subColumn;
    }

    public String getTag() {
        return tag;
    }
}
