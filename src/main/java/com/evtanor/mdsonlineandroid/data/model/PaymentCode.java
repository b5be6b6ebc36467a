/*
 * Holds one payment code read from JSON with its nested PriceType, and orders codes by
 * customerPayable compared as text, largest text first. toString gives a "paymentCodeId -
 * description" label. Unknown JSON properties are skipped because of the ignoreUnknown annotation.
 */
package com.evtanor.mdsonlineandroid.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentCode implements Comparable<PaymentCode> {

    private String behaviourCode;
    private int customerPayable;
    private String description;
    private int id;
    private int paymentCodeId;
    private PriceType priceType;

    /**
     * The two ints are turned into decimal strings and compared as text, then negated. For 9 and
     * 10, "9".compareTo("10") is positive because '9' follows '1', so the result is negative and 9
     * sorts ahead of 10. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(PaymentCode another) {
       int currentCustomerPayable = this.customerPayable;
       int anotherCustomerPayable = another.customerPayable;

       // Descending order of the textual customer payable value
       return -String.valueOf(currentCustomerPayable).compareTo(String.valueOf(anotherCustomerPayable));
    }

    public String getBehaviourCode() {
        return behaviourCode;
    }

    public int getCustomerPayable() {
        return customerPayable;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getPaymentCodeId() {
        return paymentCodeId;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public void setBehaviourCode(String behaviourCode) {
        this.behaviourCode = behaviourCode;
    }

    public void setCustomerPayable(int customerPayable) {
        this.customerPayable = customerPayable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaymentCodeId(int paymentCodeId) {
        this.paymentCodeId = paymentCodeId;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }

    /**
     * An empty or null description still leaves the separator, so paymentCodeId 12 with no
     * description gives "12 - ".
     */
    @Override
    public String toString() {
        return paymentCodeId + " - " + (TextUtils.isEmpty(description) ? "" : description);
    }
}
