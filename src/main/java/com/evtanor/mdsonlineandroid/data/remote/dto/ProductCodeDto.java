/*
 * Exposes a list of ProductCode under data through a getter only; the class has no setter for it.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

import com.evtanor.mdsonlineandroid.data.model.ProductCode;

import java.util.List;

public class ProductCodeDto {
    private List<ProductCode> data;

    public List<ProductCode> getData() {
        return data;
    }
}
