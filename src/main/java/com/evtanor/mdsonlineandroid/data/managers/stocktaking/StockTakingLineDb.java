/*
 * A Realm entity for one stock taking line, saved locally when sending it to the server fails. It
 * holds the entered stock and location as strings plus a server message. The manager finds rows by
 * an id built as dealerId + stockTakingId + productCode + partNumber, together with dealerId. Its
 * queries sort by stockTakingId through Realm rather than through compare.
 */
package com.evtanor.mdsonlineandroid.data.managers.stocktaking;

import io.realm.RealmObject;

import java.util.Comparator;

public class StockTakingLineDb extends RealmObject implements Comparator<StockTakingLineDb> {
    private String id;
    private String dealerId;
    private String stockTakingId;
    private String productCode;
    private String partNumber;
    private String newStock;
    private String newLocation;
    private String message;


    /**
     * Realm needs this no-argument constructor to create managed instances.
     */
    public StockTakingLineDb() {
    }

    public StockTakingLineDb(String id, String dealerId, String stockTakingId, String productCode, String partNumber, String newStock, String newLocation, String message) {
        this.id = id;
        this.dealerId = dealerId;
        this.stockTakingId = stockTakingId;
        this.productCode = productCode;
        this.partNumber = partNumber;
        this.newStock = newStock;
        this.newLocation = newLocation;
        this.message = message;
    }


    @Override
    public int compare(StockTakingLineDb o1, StockTakingLineDb o2) {
        // Orders lines by stockTakingId as plain strings, so "10" sorts before "9". A null
        // stockTakingId on either line throws NullPointerException.
        return o1.getStockTakingId().compareTo(o2.getStockTakingId());
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNewLocation() {
        return newLocation;
    }

    public String getNewStock() {
        return newStock;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getStockTakingId() {
        return stockTakingId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewLocation(String newLocation) {
        this.newLocation = newLocation;
    }

    public void setNewStock(String newStock) {
        this.newStock = newStock;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setStockTakingId(String stockTakingId) {
        this.stockTakingId = stockTakingId;
    }
}
