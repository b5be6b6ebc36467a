/*
 * Bundles one part number with its stock-taking lines and a boolean flag so they travel as one
 * object. The setter stores the list reference as given, with no copy and no null check.
 */
package com.evtanor.mdsonlineandroid.data.model;

import java.util.List;

public class MoreUpdateStockTakingLine {
    private String partNumber;
    private List<StockTakingLine> stockTakingLines;
    private boolean isFromSanPage;

    public String getPartNumber() {
        return partNumber;
    }

    public List<StockTakingLine> getStockTakingLines() {
        return stockTakingLines;
    }

    public boolean isFromSanPage() {
        return isFromSanPage;
    }

    public void setFromSanPage(boolean fromSanPage) {
        isFromSanPage = fromSanPage;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setStockTakingLines(List<StockTakingLine> stockTakingLines) {
        this.stockTakingLines = stockTakingLines;
    }
}
