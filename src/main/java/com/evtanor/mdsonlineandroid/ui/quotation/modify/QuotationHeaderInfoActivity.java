/*
 * Shows one quotation's header and lets the user edit its reference, reservation flag and
 * salesman, then sends those edits back. onCreate builds the binding and presenter, reads the
 * quotation id from the intent and asks the presenter for the quotation lines. The overridden view
 * methods then fill and unlock the screen and open the salesman chooser. Saving goes through
 * onClickSave and validateSalesman to the presenter. close returns the chosen salesman under the
 * same "SALESMAN" key that readIntentExtras reads. Master options 2030, 94 and 1020 decide which
 * fields are shown, and a null option counts as off.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.QuotationHeaderBinding;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.util.DimenUtils;
import com.evtanor.mdsonlineandroid.util.OrderType;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.model.Salesman;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;

import d.c.a.a.b.c_2;

import java.util.ArrayList;
import java.util.List;

public class QuotationHeaderInfoActivity extends BaseActivity implements QuotationModifyView {

    QuotationModifyPresenter presenter;
    MMKV mmkv = MMKV.defaultMMKV();
    private c_2 salesmanPicker;
    private boolean isHistory;
    /**
     * Starts empty (see resetState), so the first toolbar title ends in " - " until showQuotation
     * sets the real number.
     */
    private String quotationNumber;
    private QuotationResult quotationResult;
    /**
     * Reservation flag as loaded; onBackPressed compares the checkbox against it to decide whether
     * to ask before leaving.
     */
    private boolean reservationRequired;
    /**
     * Can arrive from the intent or from the picker callback, and is returned to the caller by
     * close.
     */
    private Salesman selectedSalesman;
    private QuotationHeaderBinding binding;

    private void resetState() {
        quotationNumber = "";
    }

    private void setupIcon() {
        Drawable editIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_edit, null);
        // Scales the icon to 20dp square; setCompoundDrawables draws nothing unless the drawable
        // has bounds.
        editIcon.setBounds(0, 0, DimenUtils.dpToPx(this, 20.0F), DimenUtils.dpToPx(this, 20.0F));
        binding.salesmanEdit.setCompoundDrawables(editIcon,null,null,null);
    }

    private void bindViews() {
        // Must run before setupIcon and showQuotation, which both use binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quotation_header_info, null);
        binding.setView(this);
    }

    private void initPresenter() {
        presenter = new QuotationModifyPresenter();
        presenter.attachView(this);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.quotation_description) + " - " + quotationNumber);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("QUOTATION_LINE_ID");
        // A missing extra reads as false.
        isHistory = intent.getBooleanExtra("QUOTATION_LINE_IS_HISTORY", false);
        selectedSalesman = (Salesman) intent.getSerializableExtra("SALESMAN");
        showLoading();
        // The presenter must already exist, so initPresenter has to run before this call in
        // onCreate.
        presenter.retrieveQuotationLines(isHistory, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: state first, then the binding, then the presenter, because
        // readIntentExtras calls the presenter straight away and setupIcon needs the binding.
        resetState();
        bindViews();
        initPresenter();
        setupToolbar();
        readIntentExtras();
        setupIcon();
    }

    private boolean validateSalesman() {
        // A null option counts as off, so the salesman is only required when option 2030 is
        // explicitly true.
        if (MasterOptionUtils.getMasterOption2030() != null && MasterOptionUtils.getMasterOption2030()) {
            if (TextUtils.isEmpty(binding.salesmanEdit.getText())) {
                showMessage(getResources().getString(R.string.error_Salesman_required));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1008 is the request code used when starting speech recognition
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                // Only the first recognition result is used; any other candidates are dropped and
                // an empty list changes nothing.
                binding.referenceEdit.setText(result.get(0));
            }
        }
    }

    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    @Override
    public void hideProgress() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showShortToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showInfo(String message) {
        ToastHelper.showLongToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showSalesmen(List<Salesman> salesmen) {
        salesmanPicker = new c_2();
        salesmanPicker.c(true);
        salesmanPicker.a(salesmen);
        salesmanPicker.a(getString(R.string.sales_man));
        salesmanPicker.b(true);
        salesmanPicker.c(false);
        // Stores the picked item as the selected salesman and shows its toString text, the same
        // text showQuotation puts in the field.
        salesmanPicker.a((picker, position, item) -> {
            picker.a();
            selectedSalesman = (Salesman) item;
            binding.salesmanEdit.setText(selectedSalesman.toString());
        });
        salesmanPicker.b(QuotationHeaderInfoActivity.this);
    }

    @Override
    public void showQuotation(QuotationResult quotationResult) {
        // A missing stored value gives "0", so the total gets 0 as its decimal argument; a stored
        // "2" would pass 2.
        int decimal = Integer.valueOf(mmkv.decodeString("MASTER_SYSTEM_OPTION_VALUE_27", "0"));
        quotationNumber = quotationResult.getQuotationNumber();
        this.quotationResult = quotationResult;
        reservationRequired = quotationResult.isReservationRequired();
        // Called again so the toolbar title now shows the quotation number instead of the empty
        // one from onCreate.
        setupToolbar();

        // Dates and total are reformatted on the result object itself before it is bound, so the
        // bound fields show the converted strings.
        quotationResult.setQuotationDate(CommonUtils.convertDateFormat(quotationResult.getQuotationDate(), "yyyy-MM-dd HH:mm:ss"));
        quotationResult.setExpiryDate(CommonUtils.convertDateFormat(quotationResult.getExpiryDate(), "yyyy-MM-dd"));
        quotationResult.setModifiedDate(CommonUtils.convertDateFormat(quotationResult.getModifiedDate(), "yyyy-MM-dd HH:mm:ss"));
        quotationResult.setTotal(CommonUtils.formatDecimalString(quotationResult.getTotal(), decimal));
        binding.setQuotation(quotationResult);

        if (MasterOptionUtils.getMasterOption2030() != null && MasterOptionUtils.getMasterOption2030()) {
            binding.salesmanEdit.setVisibility(View.VISIBLE);
            binding.salesmanLabel.setVisibility(View.VISIBLE);
            // Prefills from the salesman passed in the intent or picked earlier, or clears the
            // field when there is none.
            binding.salesmanEdit.setText(selectedSalesman == null ? "" : selectedSalesman.toString());
        } else {
            // INVISIBLE rather than GONE keeps the salesman row's space in the layout.
            binding.salesmanEdit.setVisibility(View.INVISIBLE);
            binding.salesmanLabel.setVisibility(View.INVISIBLE);
        }

        if (MasterOptionUtils.getMasterOption94() != null && MasterOptionUtils.getMasterOption94()) {
            binding.reservationLayout.setVisibility(View.VISIBLE);
        } else {
            binding.reservationLayout.setVisibility(View.GONE);
        }

        // The service section needs both a WORK quotation and option 1020; for example, a WORK
        // quotation with option 1020 null stays GONE.
        if (quotationResult.getQuotationType() == OrderType.WORK.value &&
                MasterOptionUtils.getMasterOption1020() != null && MasterOptionUtils.getMasterOption1020()) {
            binding.serviceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.serviceLayout.setVisibility(View.GONE);
        }

        boolean reservationShown = binding.reservationLayout.getVisibility() == View.VISIBLE;
        boolean serviceShown = binding.serviceLayout.getVisibility() == View.VISIBLE;
        // Content weight is 1 when both side sections show and 2 when one shows; with neither, the
        // weight set in the layout is left unchanged.
        if (reservationShown && serviceShown) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
            params.weight = 1;
            binding.contentLayout.setLayoutParams(params);
        } else if (reservationShown || serviceShown) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
            params.weight = 2;
            binding.contentLayout.setLayoutParams(params);
        }

        // Only status 0 is editable; any other status hides Save and disables every input.
        if (quotationResult.getQuotationStatus() == 0) {
            binding.saveButton.setVisibility(View.VISIBLE);
            // Quotations created by "Planner Service" keep the reservation checkbox locked even
            // while editable.
            if ("Planner Service".equals(quotationResult.getCreatedBy())) {
                binding.reservationCheckBox.setEnabled(false);
            } else {
                binding.reservationCheckBox.setEnabled(true);
            }
            binding.referenceEdit.setEnabled(true);
            binding.salesmanEdit.setEnabled(true);
            binding.speechButton.setEnabled(true);
        } else {
            binding.saveButton.setVisibility(View.INVISIBLE);
            binding.reservationCheckBox.setEnabled(false);
            binding.referenceEdit.setEnabled(false);
            binding.salesmanEdit.setEnabled(false);
            binding.speechButton.setEnabled(false);
        }
    }

    public void onClickSalesMan(View view) {
        // A non-empty stored list means the salesmen can be loaded with loadSalesmen, without the
        // loading indicator.
        String localSalesmen = MasterOptionUtils.getMasterOptionValue("LDS_SALES_MEN");

        if (TextUtils.isEmpty(localSalesmen)){
            showLoading();
            // The loading indicator is shown only on this branch, before requestSalesmen is
            // called.
            presenter.requestSalesmen();
        } else {
            presenter.loadSalesmen();
        }
    }

    public void onClickSpeech(View view) {
        if (CommonUtils.isDoubleClick(view))
            return;
        // Uses the same 1008 request code that onActivityResult checks.
        CommonUtils.startSpeechRecognition(this, 1008);
    }

    @Override
    public void close() {
        Intent intent = new Intent();
        intent.putExtra("SALESMAN", selectedSalesman);
        // A plain back press leaves through finish without setResult, so the caller only gets
        // RESULT_OK and the salesman from this path.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        boolean checked = binding.reservationCheckBox.isChecked();
        // Only the reservation checkbox is compared, so edits to the reference or salesman alone
        // leave without asking.
        if (reservationRequired == checked) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.confirm))
                    .setMessage(getString(R.string.confirm_to_quit))
                    .setIcon(R.drawable.ic_error)
                    .setPositiveButton(getString(R.string.button_yes), (dialog, whichButton) -> finish())
                    .setNegativeButton(getString(R.string.button_no), null).setCancelable(false)
                    .show();
        }
    }

    public void onClickSave(View view) {
        if (CommonUtils.isDoubleClick(view))
            return;

        if (validateSalesman()) {
            CommonUtils.hideKeyboard(view);
            showLoading();
            String salesmanCode = null;
            // A salesman code is sent only when option 2030 is on and the field has text;
            // otherwise null goes to updateQuotation.
            if (MasterOptionUtils.getMasterOption2030() != null && MasterOptionUtils.getMasterOption2030() &&
                    !TextUtils.isEmpty(binding.salesmanEdit.getText())) {
                salesmanCode = selectedSalesman.getCode();
            }
            presenter.updateQuotation(quotationResult.getQuotationId(), binding.referenceEdit.getText().toString(),
                    binding.reservationCheckBox.isChecked(), salesmanCode);
        }
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the toolbar's up arrow through the same unsaved-reservation check as the back
            // key.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from this activity before the framework destroys it.
        presenter.detachView();
        super.onDestroy();
    }
}
