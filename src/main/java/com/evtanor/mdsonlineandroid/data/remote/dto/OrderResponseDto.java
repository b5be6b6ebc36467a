/*
 * Wraps the orders returned for one vehicle, which Jackson reads from the "orders" key of the
 * JSON.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.OrderResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Active orders of a vehicle (orders/SpecificOrders).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderResponseDto {
    private List<OrderResult> orders;

    public List<OrderResult> getOrders() {
        // Null when the response has no orders key.
        return orders;
    }

    public void setOrders(List<OrderResult> orders) {
        this.orders = orders;
    }
}
