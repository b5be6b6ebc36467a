/*
 * Lists inquired parts with their stock and lets the user act on each row. onCreate builds the
 * list, shows progress and attaches the presenter, which fills the rows through showResults. Row
 * buttons reach onButtonClick, which opens one of three list dialogs through showPopup. The
 * replacement dialog records its row in replacedPart, so onReplaceClick can rebuild the whole
 * inquiry with that row swapped and submit it again. The action button turns the adapter's
 * selected rows into quotation lines for CreateQuotationActivity.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.CreateQuotationLine;
import com.evtanor.mdsonlineandroid.data.model.NeighbouringDealerStock;
import com.evtanor.mdsonlineandroid.data.model.PartInquiry;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryPopup;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryReplacePopup;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryResult;
import com.evtanor.mdsonlineandroid.data.model.ReplacingPart;
import com.evtanor.mdsonlineandroid.data.model.WarehouseStock;
import com.evtanor.mdsonlineandroid.databinding.PartInquiryResultBinding;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.LineType;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stock and price of the inquired parts. The inquiry is posted by PartInquiryFragment
 * before this screen opens; its result (or error) arrives as a sticky event through the presenter.
 * Row buttons open the replacement, warehouse and neighbouring-dealer popups, and the action button
 * creates a quotation from the checked parts.
 */
public class PartInquiryResultActivity extends BaseActivity implements PartInquiryView2,
        PartInquiryResultAdapter.ButtonClickListener, PartReplaceAdapter.ReplaceClickListener {
    private PartInquiryResultBinding binding;
    private PartInquiryPresenter presenter;
    private PartInquiryResultAdapter adapter;
    /**
     * Source of the per-unit quantity precision that quantityDigits passes to the stock popups.
     */
    private MMKV kvStore = MMKV.defaultMMKV();
    /**
     * The dialog shown last: each showPopup call overwrites it, and onReplaceClick dismisses it.
     */
    private AlertDialog popup;
    /**
     * The row whose replacement popup is open; a replacement tapped there takes its place.
     */
    private PartInquiryResult replacedPart;

    private void setUpRecycler() {
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.addItemDecoration(new SpacingItemDecoration(this, 1, R.color.dividerColor));
        // Starts with no rows; the adapter also gets the action button and this activity as the
        // row-button listener that reaches onButtonClick.
        adapter = new PartInquiryResultAdapter(this, R.layout.activity_partinquiryresult_list_item,
                new ArrayList<>(), binding.actionButton, this);
        binding.resultList.setAdapter(adapter);
    }

    private void showPopup(int title, ListAdapter popupAdapter) {
        // No item listener is given to the dialog itself; taps on replacement rows come back
        // through the adapter's ReplaceClickListener, and OK only closes the dialog.
        popup = new AlertDialog.Builder(this)
                .setTitle(title)
                .setAdapter(popupAdapter, null)
                .setPositiveButton(R.string.ok, null)
                .create();
        popup.show();
    }

    private void showReplacePopup(PartInquiryResult part) {
        // Kept for onReplaceClick, which finds this row in the adapter's data by reference, not by
        // equality.
        replacedPart = part;
        List<PartInquiryReplacePopup> rows = new ArrayList<>();
        String group = null;
        for (ReplacingPart replacing : part.getReplacingParts()) {
            PartInquiryReplacePopup row = new PartInquiryReplacePopup();
            row.setProductCode(replacing.getProductCode());
            row.setPartNumber(replacing.getPartNumber());
            row.setDescription(replacing.getDescription());
            row.setReplaceable(replacing.isExisted() && replacing.isActive());
            // Non-existing is reported before inactive: a part that exists but is inactive gets
            // partInactive, and a usable part gets no message.
            row.setMessage(!replacing.isExisted() ? getString(R.string.partNotExisting)
                    : !replacing.isActive() ? getString(R.string.partInactive) : null);
            row.setQuantity(replacing.getQuantity());
            row.setGroupCode(replacing.getReplacementGroup());
            row.setGroupDesc(replacing.getReplacementText());
            // The group header shows on the first row of each replacement group.
            row.setShowGroup(!TextUtils.equals(group, replacing.getReplacementGroup()));
            row.setTag("FROM_REPLACE_CODE");
            // Remembering the previous group means headers appear wherever the group changes:
            // groups A, A, B give headers on rows 1 and 3, and A, B, A would head row 3 again.
            group = replacing.getReplacementGroup();
            rows.add(row);
        }
        showPopup(R.string.parts_replacement_parts,
                new PartReplaceAdapter(this, R.layout.popup_part_replace_list_item, rows, true, this));
    }

    private int quantityDigits(PartInquiryResult part) {
        // -9999 marks a unit code with no stored precision, which then shows quantities with 0
        // digits.
        int digits = kvStore.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_" + part.getUnitCode(), -9999);
        return digits == -9999 ? 0 : digits;
    }

    private void showWarehousePopup(PartInquiryResult part) {
        List<PartInquiryPopup> rows = new ArrayList<>();
        for (WarehouseStock stock : part.getWarehouseStocks()) {
            // Each warehouse becomes a popup row of name, id and quantity tagged FROM_WH; the
            // neighbour popup below builds the same rows but passes a different callback.
            rows.add(new PartInquiryPopup(stock.getWarehouseName(), stock.getWarehouseId(), stock.getQuantity(), null, null, 0, "FROM_WH"));
        }
        showPopup(R.string.parts_warehouse_stock, new PartInquiryPopupAdapter(this, R.layout.popup_part_inquiry_list_item,
                rows, true, quantityDigits(part), EmptyPartCallback.INSTANCE));
    }

    private void showNeighbourPopup(PartInquiryResult part) {
        List<PartInquiryPopup> rows = new ArrayList<>();
        for (NeighbouringDealerStock stock : part.getNeighbouringDealerStocks()) {
            rows.add(new PartInquiryPopup(stock.getDealerName(), stock.getDealerId(), stock.getQuantity(), null, null, 0, "FROM_NEIGHBOUR"));
        }
        showPopup(R.string.parts_neighbouring_dealer_stock, new PartInquiryPopupAdapter(this, R.layout.popup_part_inquiry_list_item,
                rows, true, quantityDigits(part), NoOpPartCallback.INSTANCE));
    }

    @Override
    public void onButtonClick(PartInquiryResult part, String type) {
        // Dispatches on the tag string the adapter sends; any other value opens nothing.
        if ("FROM_REPLACE_CODE".equals(type)) {
            showReplacePopup(part);
        } else if ("FROM_WH".equals(type)) {
            showWarehousePopup(part);
        } else if ("FROM_NEIGHBOUR".equals(type)) {
            showNeighbourPopup(part);
        }
    }

    /**
     * Asks again for the same parts, with the replaced part swapped for the parts of the tapped
     * replacement group at the replaced part's quantity.
     */
    @Override
    public void onReplaceClick(PartInquiryReplacePopup item, int position) {
        // Closes the replacement dialog before the new inquiry starts.
        popup.dismiss();
        List<PartInquiry> parts = new ArrayList<>();
        // Rebuilds the inquiry in list order. Example: rows X (qty 2) and Y (qty 3), with Y
        // replaced and the tapped group holding P and Q, give the request X 2, P 3, Q 3. Every
        // part of the group takes the replaced row's quantity rather than its own.
        for (PartInquiryResult result : adapter.getData()) {
            if (result != replacedPart) {
                parts.add(new PartInquiry(result.getProductCode(), result.getPartNumber(), result.getQuantity()));
                continue;
            }
            for (ReplacingPart replacing : replacedPart.getReplacingParts()) {
                if (TextUtils.equals(replacing.getReplacementGroup(), item.getGroupCode())) {
                    parts.add(new PartInquiry(replacing.getProductCode(), replacing.getPartNumber(), replacedPart.getQuantity()));
                }
            }
        }
        // The answer comes back through showResults, whose setNewData replaces the whole list with
        // the new rows.
        presenter.submitInquiry(parts);
    }

    public void onClickCreateQuotation(View view) {
        // Drops the tap when CommonUtils.isDoubleClick reports it as a repeat.
        if (CommonUtils.isDoubleClick(view)) return;
        ArrayList<CreateQuotationLine> lines = new ArrayList<>();
        for (PartInquiryResult part : adapter.getSelectedParts()) {
            // Each selected row becomes a PART line carrying part number, product code and the
            // inquired quantity; with nothing selected the list goes out empty.
            lines.add(new CreateQuotationLine(LineType.PART.code, part.getPartNumber(), part.getProductCode(), part.getQuantity()));
        }
        Intent intent = new Intent(this, CreateQuotationActivity.class);
        intent.putExtra("PART_INQUIRY_RESULTS", lines);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        ProgressHudHelper.showProgressWithDetail(this, getString(R.string.loading), false);
    }

    @Override
    public void hideProgress() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void showError(String errorText) {
        ToastHelper.showShortToast(this, errorText, Toast.LENGTH_SHORT);
    }

    @Override
    public void showResults(List<PartInquiryResult> list) {
        adapter.setNewData(list);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partinquiryresult);
        binding.setActivity(this);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.part_inquiry);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter must exist before attachView, since a result delivered on attaching goes
        // straight to adapter.setNewData.
        setUpRecycler();
        // Progress first: attaching registers the presenter, which may get the result at once.
        showProgress();
        presenter = new PartInquiryPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate, before the base class tears the activity down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen without any result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
