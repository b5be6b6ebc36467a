/*
 * Joins two strings with an underscore; DEFAULT_HOURS is a null Double.
 */
package com.evtanor.mdsonlineandroid.ui;

public class AppConstants {

    public static String joinWithUnderscore(String first, String second) {
        return first + "_" + second;
    }



    public static final Double DEFAULT_HOURS = null;

}
