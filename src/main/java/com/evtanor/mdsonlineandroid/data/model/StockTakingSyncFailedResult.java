/*
 * Holds a stock-taking id and a list of per-part error entries, each naming a part by part number
 * and product code together with an error code. It is a plain holder with no logic, and
 * @SuppressWarnings("unused") only silences compiler warnings.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.util.List;

@SuppressWarnings("unused")
public class StockTakingSyncFailedResult {

    private String StockTakingId;
    /**
     * Stays null until setErrorParts is called, and the getter returns the list as stored.
     */
    private List<ErrorPartsBean> ErrorParts;

    public String getStockTakingId() {
        return StockTakingId;
    }

    public void setStockTakingId(String StockTakingId) {
        this.StockTakingId = StockTakingId;
    }

    public List<ErrorPartsBean> getErrorParts() {
        return ErrorParts;
    }

    public void setErrorParts(List<ErrorPartsBean> ErrorParts) {
        this.ErrorParts = ErrorParts;
    }

    public static class ErrorPartsBean {

        private String ErrorCode;
        private String PartNumber;
        private String ProductCode;

        public String getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(String ErrorCode) {
            this.ErrorCode = ErrorCode;
        }

        public String getPartNumber() {
            return PartNumber;
        }

        public void setPartNumber(String PartNumber) {
            this.PartNumber = PartNumber;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String ProductCode) {
            this.ProductCode = ProductCode;
        }
    }
}
