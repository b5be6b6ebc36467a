/*
 * Holds one other dealer's stock of a part: the dealer's id and name and a quantity that may be
 * fractional.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.io.Serializable;

public class NeighbouringDealerStock implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization compatible while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5968364426137034219L;
    private String dealerId;
    private String dealerName;
    private double quantity;

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
