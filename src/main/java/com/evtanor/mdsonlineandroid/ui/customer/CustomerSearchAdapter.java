/*
 * Fills one list row per Customer. It shows the id and name together, a one-line address built
 * from the first address's city and street, and the telephone number.
 */
package com.evtanor.mdsonlineandroid.ui.customer;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.Customer;

import java.util.List;

public class CustomerSearchAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {

    /**
     * Passes the row layout and the starting list to BaseQuickAdapter, which calls convert for
     * each visible item.
     */
    CustomerSearchAdapter(int layoutResId,
                          @Nullable List<Customer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Customer item) {

        // get customer name and id and bind to display
        helper.setText(R.id.customer_value, item.getCustomerId() + " " + item.getCustomerName());

        String address = "";
        // Only the first address is shown, and a missing city or street becomes empty. For
        // example, city "Osaka" with a null street gives "Osaka ", which becomes "Osaka" once
        // trimmed below, with any line breaks turned into spaces.
        if (item.getAddresses() != null && item.getAddresses().size() > 0) {
            String city = item.getAddresses().get(0).getCity();
            String addr = item.getAddresses().get(0).getAddress();

            address = (city != null ? city : "") + " " + (addr != null ? addr : "");
        }

        // get address from customer object and bind to display
        helper.setText(R.id.address_value, address.trim().replace("\r", " ").replace("\n", " "));

        // get and bind tel no to display
        helper.setText(R.id.tel_value, item.getTelephoneNo());
    }
}
