/*
 * Holds a part's product code, part number and description, flags for active, replaceable and
 * existed, a message, a group code and description, a whole-number quantity, a group-visibility
 * flag and a tag. There is only the implicit no-arg constructor, so every field starts as null,
 * false or 0 until a setter runs.
 */
package com.evtanor.mdsonlineandroid.data.model;

public class PartInquiryReplacePopup {
    private String productCode;
    private String partNumber;
    private boolean active;
    private String description;
    private boolean replaceable;
    private boolean existed;
    private String message;
    private String groupCode;
    private String groupDesc;
    /**
     * This quantity is an int, while PartInquiryPopup keeps its quantity as a double.
     */
    private int quantity;
    private boolean showGroup;
    private String tag;

    public String getDescription() {
        return description;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getMessage() {
        return message;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Uses the get prefix instead of is even though it returns a boolean. Bean naming accepts both
     * prefixes for a boolean, so this still reads as the property showGroup, matching
     * setShowGroup.
     */
    public boolean getShowGroup() {
        return showGroup;
    }

    public String getTag() {
        return tag;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExisted() {
        return existed;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReplaceable(boolean replaceable) {
        this.replaceable = replaceable;
    }

    public void setShowGroup(boolean showGroup) {
        this.showGroup = showGroup;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
