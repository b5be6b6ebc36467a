/*
 * Binds one QuotationResult to a list row: number, type label, vehicle and customer fields, date,
 * creator, and a status chip with an icon. Type 0 shows the part label, type 1 the work label, and
 * any other type is blank. A missing vehicle or customer blanks its two fields.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.main;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.util.CommonUtils;

import java.util.List;

public class QuotationRecycleAdapter extends BaseQuickAdapter<QuotationResult, BaseViewHolder> {

    QuotationRecycleAdapter(int layoutResId, @Nullable List<QuotationResult> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QuotationResult quotation) {
        helper.setText(R.id.quotationNumber, quotation.getQuotationNumber());
        switch (quotation.getQuotationType()) {
            case 0:
                helper.setText(R.id.quotationType, R.string.quotationType_Part);
                break;
            case 1:
                helper.setText(R.id.quotationType, R.string.quotationType_Work);
                break;
            default:
                // Each branch writes some value, so a recycled row never keeps the previous
                // quotation's text.
                helper.setText(R.id.quotationType, "");
        }
        if (quotation.getVehicle() != null) {
            helper.setText(R.id.chassisID, quotation.getVehicle().getChassisNumber());
            helper.setText(R.id.regNumber, quotation.getVehicle().getRegistrationNumber());
        } else {
            helper.setText(R.id.chassisID, "");
            helper.setText(R.id.regNumber, "");
        }
        if (quotation.getCustomer() != null) {
            helper.setText(R.id.customerID, quotation.getCustomer().getCustomerId());
            helper.setText(R.id.customerName, quotation.getCustomer().getCustomerName());
        } else {
            helper.setText(R.id.customerID, "");
            helper.setText(R.id.customerName, "");
        }
        // The quotation date is reformatted to yyyy-MM-dd by CommonUtils.convertDateFormat.
        helper.setText(R.id.quotationDt, CommonUtils.convertDateFormat(quotation.getQuotationDate(), "yyyy-MM-dd"));
        helper.setText(R.id.createdBy, quotation.getCreatedBy());
        // Codes 0, 1, 4, 6 and 7 have their own labels, and 4 and 6 share the cancel icon. Any
        // other code shows the canceled label and icon. Every branch sets both icon and text, so
        // recycled chips stay consistent.
        switch (quotation.getQuotationStatus()) {
            case 0:
                helper.<Chip>getView(R.id.quotationStatus).setChipIconResource(R.drawable.ic_progress);
                helper.setText(R.id.quotationStatus, R.string.quotation_status_open);
                break;
            case 1:
                helper.<Chip>getView(R.id.quotationStatus).setChipIconResource(R.drawable.ic_converted);
                helper.setText(R.id.quotationStatus, R.string.quotation_status_closed);
                break;
            case 4:
                helper.<Chip>getView(R.id.quotationStatus).setChipIconResource(R.drawable.ic_canceled);
                helper.setText(R.id.quotationStatus, R.string.quotation_status_canceled);
                break;
            case 6:
                helper.<Chip>getView(R.id.quotationStatus).setChipIconResource(R.drawable.ic_canceled);
                helper.setText(R.id.quotationStatus, R.string.quotation_status_modified);
                break;
            case 7:
                helper.<Chip>getView(R.id.quotationStatus).setChipIconResource(R.drawable.ic_confirmed);
                helper.setText(R.id.quotationStatus, R.string.quotation_status_confirmed);
                break;
            default:
                helper.<Chip>getView(R.id.quotationStatus).setChipIconResource(R.drawable.ic_canceled);
                helper.setText(R.id.quotationStatus, R.string.quotation_status_canceled);
        }
        helper.setImageResource(R.id.quotationDetail, R.drawable.icon_right);
    }

}
