/*
 * Wraps a list of PaymentCode under the key data; the list is null until set.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.PaymentCode;

import java.util.List;

public class PaymentCodeDto {
    private List<PaymentCode> data;

    public List<PaymentCode> getData() {
        return data;
    }

    public void setData(List<PaymentCode> data) {
        this.data = data;
    }
}
