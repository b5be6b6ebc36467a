/*
 * Fills one row per Vehicle for the quick adapter, passing every shown field through
 * CommonUtils.emptyIfNull.
 */
package com.evtanor.mdsonlineandroid.ui.vehicle;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.util.CommonUtils;

import java.util.List;

/**
 * One row per vehicle: registration and chassis, model, owning customer.
 */
public class VehicleSearchAdapter extends BaseQuickAdapter<Vehicle, BaseViewHolder> {

    /**
     * The list given here is the adapter's starting data; VehicleSearchActivity passes an empty
     * one.
     */
    VehicleSearchAdapter(int layoutResId, @Nullable List<Vehicle> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Vehicle item) {
        // Registration and chassis share one line, e.g. AB123 / XYZ789.
        helper.setText(R.id.vehicle_value, String.format("%s / %s",
                CommonUtils.emptyIfNull(item.getRegistrationNumber()), CommonUtils.emptyIfNull(item.getChassisId())));
        helper.setText(R.id.model_value, CommonUtils.emptyIfNull(item.getModel()));
        // A vehicle without an owning customer gets empty customer text; otherwise the customer id
        // and name are joined by a space.
        helper.setText(R.id.customer_value, item.getOwningCustomer() == null ? ""
                : String.format("%s %s", CommonUtils.emptyIfNull(item.getOwningCustomer().getCustomerId()),
                CommonUtils.emptyIfNull(item.getOwningCustomer().getCustomerName())));
    }
}
