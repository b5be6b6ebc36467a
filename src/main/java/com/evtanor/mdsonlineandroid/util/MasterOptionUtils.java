/*
 * Reads settings from MMKV key-value stores: master system options from the default store, dealer
 * service types from "LDS_SERVICE_TYPE", and product codes keyed by VIN from "LDS_PRODUCT_CODE".
 */
package com.evtanor.mdsonlineandroid.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Arrays;

public class MasterOptionUtils {

    /**
     * Returns null when the option is not stored, so callers must treat three states.
     */
    public static Boolean getMasterOption94() {
        return parseMasterOption("94");
    }

    public static Boolean getMasterOption2030() {
        return parseMasterOption("2030");
    }

    public static Boolean getMasterOption1020() {
        return parseMasterOption("1020");
    }

    public static String getServiceType(String dealerName) {
        // A null dealerName throws NullPointerException here; a blank name gives "".
        String dealer = dealerName.trim();
        String defaultServiceType = "";

        MMKV serviceTypes = MMKV.mmkvWithID("LDS_SERVICE_TYPE");
        if (!TextUtils.isEmpty(dealer) && serviceTypes.containsKey(dealer)) {
            // The stored int is returned as text, for example 3 becomes "3"; an absent dealer
            // yields "".
            defaultServiceType = String.valueOf(serviceTypes.decodeInt(dealer));
        }
        return defaultServiceType;
    }

    public static String getProductCode(String vin) {
        MMKV productCodeSource = MMKV.mmkvWithID("LDS_PRODUCT_CODE");

        // A null vin throws; an empty or unknown vin gives "".
        return !vin.isEmpty() && productCodeSource.containsKey(vin) ? productCodeSource.decodeString(vin) : "";
    }

    public static String[] getProductCodeKeys() {
        MMKV productCodeSource = MMKV.mmkvWithID("LDS_PRODUCT_CODE");
        // allKeys may return null, which is passed back unchanged; otherwise keys are sorted in
        // String order.
        String[] keys = productCodeSource.allKeys();
        if (keys != null && keys.length > 0) {
            Arrays.sort(keys);
        }

        return keys;
    }

    /**
     * Null when the value is missing or empty; true only for exactly "TRUE", so "true" gives
     * false.
     */
    private static Boolean parseMasterOption(String key) {
        Boolean option = null;
        key = "MASTER_SYSTEM_OPTION_VALUE_" + key;
        String optionVal = MMKV.defaultMMKV().decodeString(key);
        if (!TextUtils.isEmpty(optionVal)) {
            option = optionVal.equals("TRUE") ? true : false;
        }
        return option;
    }

    /**
     * Unlike parseMasterOption, a missing value reads as false.
     */
    private static boolean readMasterOptionFlag(String key) {
        String value = MMKV.defaultMMKV().decodeString("MASTER_SYSTEM_OPTION_VALUE_" + key);
        return "TRUE".equals(value);
    }

    public static boolean isOption2026() {
        return readMasterOptionFlag("2026");
    }

    /**
     * The key is used as given, without the "MASTER_SYSTEM_OPTION_VALUE_" prefix the other readers
     * add.
     */
    public static String getMasterOptionValue(String masterOptionKey) {
        return MMKV.defaultMMKV().decodeString(masterOptionKey);
    }
}
