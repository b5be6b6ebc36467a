/*
 * Defines a fixed set of markets, each with a text id, a display name and a country-code string,
 * and turns a stored id back into its constant. Ids are strings, so every lookup goes through
 * getByMarketId, which compares the text exactly.
 */
package com.evtanor.mdsonlineandroid.data.model;

/**
 * Ids are unique but neither contiguous nor in declaration order: IndonesiaUD with "41" is
 * declared before Sweden with "39". The third value is not always two letters, and Indonesia and
 * IndonesiaUD both hold "id".
 */
public enum MarketEnum {
    India("1","India","in"),
    China("2","China","cn"),
    Malaysia("3","Malaysia","my"),
    Thailand("4","Thailand","th"),
    Morocco("5","Morocco","Morocco"),
    Korea("6","Korea","kr"),
    Estonia("7","Estonia","Estonia"),
    Hongkong("8","Hongkong","Hongkong"),
    Romania("9","Romania","Romania"),
    Slovania("10","Slovania","Slovania"),
    Russia("11","Russia","Russia"),
    Kazhakistan("12","Kazhakistan","Kazhakistan"),
    Serbia("13","Serbia","Serbia"),
    Sudan("14","Sudan","Sudan"),
    Saudi_Arabia("15","Saudi Arabia","sa"),
    Turkey("16","Turkey","Turkey"),
    Bulgaria("17","Bulgaria","Bulgaria"),
    Tunisia("18","Tunisia","Tunisia"),
    Ghana("19","Ghana","Ghana"),
    Peru("20","Peru","Peru"),
    Dominican_Republic("21","Dominican Republic","Dominican Republic"),
    Mexico("22","Mexico","us"),
    Algeria("23","Algeria","Algeria"),
    Cuba("24","Cuba","Cuba"),
    Indonesia("25","Indonesia","id"),
    Zimbabwe("26","Zimbabwe","Zimbabwe"),
    Bosnia_and_Herzegovina("27","Bosnia and Herzegovina","Bosnia and Herzegovina"),
    Singapore("28","Singapore","sg"),
    Iran("29","Iran","Iran"),
    Argentina("30","Argentina","ar"),
    Jamaica("31","Jamaica","Jamaica"),
    Nigeria("36","Nigeria","Nigeria"),
    Bhutan("37","Bhutan","Bhutan"),
    Poland("38","Poland","Poland"),
    Japan("40","Japan","jp"),
    IndonesiaUD("41","IndonesiaUD","id"),
    Sweden("39","Sweden","Sweden"),
    ChinaDND("42","ChinaDND","ChinaDND"),
    Kenya("43","Kenya","Kenya"),
    Peru2("44","Peru2","Peru2"),
    Malaysia_VCE("45","Malaysia VCE","Malaysia VCE"),
    Colombia("46","Colombia","Colombia"),
    Morocco2("48","Morocco2","Morocco2");

    private String marketId;
    private String marketName;
    private String countryCode;

    MarketEnum(String marketId, String marketName, String countryCode) {
        this.marketId = marketId;
        this.marketName = marketName;
        this.countryCode = countryCode;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id matches. For
     * example, "41" gives IndonesiaUD, while "32", "01" or " 1" give null because no constant
     * holds that exact text.
     */
    public static MarketEnum getByMarketId(String marketId) {
        for (MarketEnum market : MarketEnum.values()){
            // equals is called on the stored id, so a null argument never matches and the method
            // returns null.
            if (market.getMarketId().equals(marketId))
                return market;
        }
        return null;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    /**
     * Each enum constant is a single shared instance, so these setters change that market for the
     * whole process. setMarketId also changes what getByMarketId finds.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
}
