/*
 * Order kinds with an int value, part as 0 and work as 1.
 */
package com.evtanor.mdsonlineandroid.util;

public enum OrderType {

    PART(0, "part"),
    WORK(1, "order");

   public int value;

    OrderType(int value, String name) {
        this.value = value;
    }
}
