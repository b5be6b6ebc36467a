/*
 * RecyclerView adapter, built on BaseQuickAdapter, for the results of a part inquiry: each row
 * shows the part, price and stock figures, action buttons for replacement code, warehouse and
 * neighbouring-dealer stock, a selection checkbox and a quantity stepper. The parts field mirrors
 * the adapter's data and is kept in step by setNewData; the checkbox and stepper write straight
 * into those objects. getSelectedParts applies the same selectability rule that convert uses to
 * lock checkboxes, and every checkbox change recomputes it to make the confirm button clickable or
 * not. Decimal places for prices and quantities come from the default MMKV store.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryResult;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.smartview.AddSubtractView;

import java.util.ArrayList;
import java.util.List;

public class PartInquiryResultAdapter extends BaseQuickAdapter<PartInquiryResult, BaseViewHolder> {

    private Context context;
    private ButtonClickListener clickListener;
    private MaterialButton confirmButton;
    private List<PartInquiryResult> parts;
    /**
     * Price decimal places, re-read from MMKV on every bind.
     */
    private int digits;
    MMKV kvStore = MMKV.defaultMMKV();

    public interface ButtonClickListener {
        void onButtonClick(PartInquiryResult part, String type);
    }

    /**
     * The confirm button's clickable state is driven from checkbox changes; the listener receives
     * a row's part with a source tag naming the button pressed.
     */
    PartInquiryResultAdapter(Context context, int layoutResourceId, @Nullable List<PartInquiryResult> data, MaterialButton confirmButton,
                             ButtonClickListener clickListener) {
        super(layoutResourceId, data);
        this.parts = data;
        this.context = context;
        this.clickListener = clickListener;
        this.confirmButton = confirmButton;
    }

    /**
     * A part is selected when it exists, is active, has its checkbox state (kept in notChecked,
     * null counting as checked) set, costs more than 0 and its replacement code is empty, one
     * character long, or has a second character other than '2'. For example, code "F2" excludes a
     * part while "F1" does not.
     */
    List<PartInquiryResult> getSelectedParts() {
        List<PartInquiryResult> selectList = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i).isIsPartExisting() &&
                    parts.get(i).isActivePart() &&
                    (parts.get(i).getNotChecked() == null || parts.get(i).getNotChecked())) {
                String replaceCode = parts.get(i).getReplacementCode() == null ? "" : parts.get(i).getReplacementCode();
                // parts whose replacement code has '2' as second character are not selectable
                if (parts.get(i).getSalesPrice() > 0 && (replaceCode.length() <= 1 || replaceCode.charAt(1) != '2')) {
                    selectList.add(parts.get(i));
                }
            }
        }
        return selectList;
    }


    /**
     * Rows are recycled, so every view's text, color, enabled and visible state is set on each
     * bind rather than only when it differs.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, PartInquiryResult item) {
        // The three buttons start disabled and are enabled further down only when their conditions
        // hold.
        helper.setEnabled(R.id.replace_code, false);
        helper.setEnabled(R.id.wh, false);
        helper.setEnabled(R.id.neighbourds, false);
        helper.setOnClickListener(R.id.replace_code, v -> {
            clickListener.onButtonClick(item, "FROM_REPLACE_CODE");
        });
        helper.setOnClickListener(R.id.wh, v -> {
            clickListener.onButtonClick(item, "FROM_WH");
        });
        helper.setOnClickListener(R.id.neighbourds, v -> {
            clickListener.onButtonClick(item, "FROM_NEIGHBOUR");
        });

        // Shows product code and part number separated by two spaces.
        String partLine = String.format("%s  %s", item.getProductCode(), item.getPartNumber());
        helper.setText(R.id.partCode, partLine);
        String partDescription = item.getPartDescription() == null ? "" : item.getPartDescription();
        // Not existing takes priority over inactive; both replace the description with a red
        // message, otherwise the description shows in dark gray, or blank when null.
        if (!item.isIsPartExisting()) {
            partDescription = context.getString(R.string.partNotExisting);
            helper.setTextColor(R.id.partDescription, Color.RED);
        } else if (item.isActivePart() == false) {
            partDescription = context.getString(R.string.partInactive);
            helper.setTextColor(R.id.partDescription, Color.RED);
        } else {
            helper.setTextColor(R.id.partDescription, Color.DKGRAY);
        }
        helper.setText(R.id.partDescription, partDescription);

        // The stored value is a string parsed with Integer.valueOf; a missing key gives 0, and
        // values at or below -9999 also become 0.
        digits = Integer.valueOf(kvStore.decodeString("MASTER_SYSTEM_OPTION_VALUE_27", "0"));
        if (digits <= -9999) {
            digits = 0;
        }
        // Quantity precision is looked up per unit code, with -9999 marking a missing entry, which
        // becomes 0 decimal places.
        int quantityDigits = kvStore.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_" + item.getUnitCode(), -9999);
        if (quantityDigits == -9999) {
            quantityDigits = 0;
        }
        if (quantityDigits == -9999) {
            quantityDigits = 0;
        }
        // Figures appear only for existing, active parts; other rows get blank fields so recycled
        // views don't keep old values.
        if (item.isIsPartExisting() && item.isActivePart()) {
            helper.setText(R.id.qty, CommonUtils.formatPlainNumber((double) item.getQuantity()));
            helper.setText(R.id.disc, item.getDiscountCode());
            helper.setText(R.id.saleprice, CommonUtils.formatDecimal(item.getSalesPrice(), digits));
            helper.setText(R.id.sqh, CommonUtils.formatDecimal(item.getStockOnHand(), quantityDigits));
            helper.setText(R.id.on_ord_qty, CommonUtils.formatDecimal(item.getOnOrderStock(), quantityDigits));
            helper.setText(R.id.res_qty, CommonUtils.formatDecimal(item.getReservedStock(), quantityDigits));
            helper.setText(R.id.loc1, item.getLocation1() == null ? "" : item.getLocation1());

            // Quantity turns red when it exceeds available stock, on hand minus reserved: quantity
            // 5 with 6 on hand and 2 reserved gives 5 > 4, so red.
            if (item.getQuantity() > item.getStockOnHand() - item.getReservedStock()) {
                helper.setTextColor(R.id.qty, Color.RED);
            } else {
                helper.setTextColor(R.id.qty, Color.DKGRAY);
            }
        } else {
            helper.setText(R.id.qty, "");
            helper.setText(R.id.saleprice, "");
            helper.setText(R.id.sqh, "");

            helper.setText(R.id.on_ord_qty, "");
            helper.setText(R.id.res_qty, "");

            helper.setText(R.id.loc1, "");
            helper.setText(R.id.disc, "");
        }

        // For existing, active parts the replacement code button is shown and enabled only when a
        // code exists. Its background is red for codes starting with "F2", white when there is no
        // code, and blue otherwise, with white text in the red and blue cases.
        if (item.isIsPartExisting() && item.isActivePart()) {
            String replacedCode = item.getReplacementCode() == null ? "" : item.getReplacementCode();
            helper.setVisible(R.id.replace_code, true);
            helper.setText(R.id.replace_code, replacedCode);
            if (replacedCode.equals("")) {
                helper.setEnabled(R.id.replace_code, false);
            } else {
                helper.setEnabled(R.id.replace_code, true);
            }
            int replacedDrawableId = R.drawable.button_round_blue;
            if (!"".endsWith(replacedCode) && replacedCode.length() > 1 && "F2".equals(replacedCode.substring(0, 2))) {
                helper.setTextColor(R.id.replace_code, ContextCompat.getColor(context, R.color.white));
                replacedDrawableId = R.drawable.button_round_red;
            } else if (replacedCode.equals("")) {
                replacedDrawableId = R.drawable.button_round_white;
            } else {
                helper.setTextColor(R.id.replace_code, ContextCompat.getColor(context, R.color.white));
            }
            helper.setBackgroundRes(R.id.replace_code, replacedDrawableId);
        }
        else {
            // Parts that are missing or inactive get a hidden, disabled, empty replacement button.
            helper.setText(R.id.replace_code, "");
            helper.setEnabled(R.id.replace_code, false);
            helper.setVisible(R.id.replace_code, false);
        }

        // Each action button carries its row's part as a tag.
        helper.setTag(R.id.replace_code, item);
        // Warehouse button is active only for existing, active parts with at least one warehouse
        // stock entry; otherwise it shows the unavailable icon.
        if (item.isIsPartExisting() &&
                item.isActivePart()  &&
                (item.getWarehouseStocks() != null) &&
                item.getWarehouseStocks().size() > 0) {
            helper.setImageDrawable(R.id.wh, ContextCompat.getDrawable(context, R.drawable.icon_available));
            helper.setEnabled(R.id.wh, true);
        } else {
            helper.setImageDrawable(R.id.wh, ContextCompat.getDrawable(context, R.drawable.icon_unavailable));
            helper.setEnabled(R.id.wh, false);
        }
        helper.setTag(R.id.wh, item);

        // Starts as unavailable, and switches to available if any neighbouring dealer entry has a
        // quantity above 0.
        helper.setImageDrawable(R.id.neighbourds, ContextCompat.getDrawable(context, R.drawable.icon_unavailable));
        helper.setEnabled(R.id.neighbourds, false);
        if (item.isIsPartExisting() && item.isActivePart() && item.getNeighbouringDealerStocks() !=null && item.getNeighbouringDealerStocks().size() > 0 ) {
            for(int i =0; i< item.getNeighbouringDealerStocks().size(); i++){
                if(item.getNeighbouringDealerStocks().get(i).getQuantity() > 0){
                    helper.setImageDrawable(R.id.neighbourds,ContextCompat.getDrawable(context, R.drawable.icon_available));
                    helper.setEnabled(R.id.neighbourds, true);
                }
            }
        }
        ((AddSubtractView) helper.getView(R.id.tv_add_sub)).setDigits(8, 0);
        ((AddSubtractView) helper.getView(R.id.tv_add_sub)).setStep(1.0);

        // Same selectability rule as getSelectedParts; rows that fail it get their checkbox state
        // cleared and the box made unclickable, so they never count as selected.
        String replaceCode = item.getReplacementCode() ==null ?"":item.getReplacementCode();
        if(item.isIsPartExisting() && item.isActivePart()&& item.getSalesPrice() > 0 && (replaceCode.length() <= 1 || replaceCode.charAt(1) != '2')){
            ((CheckBox) helper.getView(R.id.check_box_select)).setClickable(true);
        } else {
            parts.get( helper.getPosition()).setNotChecked(false);
            ((CheckBox) helper.getView(R.id.check_box_select)).setClickable(false);
        }

        ((AddSubtractView) helper.getView(R.id.tv_add_sub)).setNumber((double) parts.get(helper.getPosition()).getQuantity());
        // Stock on hand turns red when below the row's quantity, taken from the parts list so it
        // reflects edits made with the stepper.
        if (item.getStockOnHand() < parts.get(helper.getPosition()).getQuantity()) {
            helper.setTextColor(R.id.sqh, Color.RED);
        }
        else {
            helper.setTextColor(R.id.sqh, Color.BLACK);
        }
        ((CheckBox) helper.getView(R.id.check_box_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Stores the checkbox state on the part and enables confirm only while at
                    // least one part is selected. Because it is attached before setChecked runs
                    // during binding, a state change made by binding also updates the current
                    // row's part and the button.
                    parts.get(helper.getPosition()).setNotChecked(isChecked);
                    confirmButton.setClickable(getSelectedParts().size() == 0 ? false : true);
                }
        );
        ((CheckBox) helper.getView(R.id.check_box_select)).setChecked(parts.get(helper.getPosition()).getNotChecked() == null ? true : parts.get(helper.getPosition()).getNotChecked());
        ((AddSubtractView) helper.getView(R.id.tv_add_sub)).setAlpha(0.5f);
        ((AddSubtractView) helper.getView(R.id.tv_add_sub)).setOnValueChangeListener((value) -> {
            // Stepper values are stored as whole numbers, and the stock color is re-evaluated
            // against the new quantity.
            parts.get(helper.getPosition()).setQuantity(value.intValue());
            if (item.getStockOnHand() < parts.get(helper.getPosition()).getQuantity()) {
                helper.setTextColor(R.id.sqh, Color.RED);
            }
            else {
                helper.setTextColor(R.id.sqh, Color.BLACK);
            }
        });
        helper.setTag(R.id.neighbourds, item);
    }

    /**
     * Keeps parts pointing at the adapter's new list, so getSelectedParts and the position lookups
     * in convert read the same data that is shown.
     */
    @Override
    public void setNewData(@Nullable List<PartInquiryResult> data) {
        this.parts = data;
        super.setNewData(data);
    }

}
