/*
 * Collects the inputs for a new quotation and submits them to CreateQuotationPresenter as a
 * CreateQuotationDto. The inputs are customer, optional vehicle, order type, sales type, service
 * type, reserve flag and notes. onCreate attaches the presenter before initFromIntent runs,
 * because the option loaders there may ask it to push sales and service type lists back through
 * setSalesTypes and setServiceTypes. Vehicle and customer come back from search activities through
 * onActivityResult, which writes the shared fields customerId, vehicle and salesTypeId that
 * validation and submission later read. On success the presenter calls openQuotationLines, which
 * starts the lines screen and finishes this one.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.analytics.AnalyticsManager;
import com.evtanor.mdsonlineandroid.data.model.CreateQuotationLine;
import com.evtanor.mdsonlineandroid.data.model.SalesType;
import com.evtanor.mdsonlineandroid.data.model.ServiceType;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateQuotationDto;
import com.evtanor.mdsonlineandroid.databinding.CreateQuotationBinding;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.customer.CustomerSearchActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.OrderType;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import d.c.a.a.b.c_2;

import java.util.ArrayList;
import java.util.List;

public class CreateQuotationActivity extends BaseActivity implements CreateQuotationView {
    /**
     * Request codes that onActivityResult switches on to tell which launched activity is
     * returning.
     */
    private static final int REQ_SPEECH_RECOGNITION = 1008;
    private static final int REQ_VEHICLE_SEARCH = 1104;
    private static final int REQ_CUSTOMER_SEARCH = 1105;

    private CreateQuotationBinding binding;
    /**
     * Stays null until the first tap on the service type row, then is reused. Later taps therefore
     * show the list that was passed to it on that first tap.
     */
    private c_2 serviceTypeDialog;
    private CreateQuotationPresenter presenter;
    /**
     * Default MMKV store, read for the master option strings used below.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Raw option strings. Only the exact value "TRUE" turns on sales or service type handling. A
     * null or empty value makes the loaders show an error alert instead.
     */
    private String salesTypeOption;
    private String serviceTypeOption;

    /**
     * Taken from the "PART_INQUIRY_RESULTS" intent extra and passed unchanged as the DTO's lines.
     * It is null when that extra is absent.
     */
    private List<CreateQuotationLine> quotationLines;
    private c_2 salesTypeDialog;

    /**
     * Set either by customer search or from a chosen vehicle's owning customer. A null or empty
     * value fails validateInput.
     */
    private String customerId;
    /**
     * Null until a service type is picked, or when the picked key is not in the service type
     * store. Submission forces it to null for part orders.
     */
    private Integer serviceTypeCode;
    private Integer salesTypeId;
    /**
     * Holds an OrderType value. initFromIntent starts it at PART, and the rgOrderType listener
     * changes it afterwards.
     */
    private int orderType;
    private boolean reserved;
    /**
     * Null unless vehicle search returned one. Picking a customer directly clears it again.
     */
    private Vehicle vehicle;
    /**
     * Null until the presenter supplies the list. The service type list below behaves the same
     * way.
     */
    private List<SalesType> salesTypes;

    private List<ServiceType> serviceTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before initFromIntent, which calls it. The binding must exist
        // before setupToolbar and setListeners, which use it.
        initPresenter();
        bindLayout();
        setupToolbar();
        setListeners();
        initFromIntent();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes straight away, with no confirmation, and discards the entered form data.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupToolbar is routed to the same back handling.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            default: {
                return super.onOptionsItemSelected(item);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_SPEECH_RECOGNITION:
                // Only an OK result is used. The first recognition result replaces the notes text.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (results != null && results.size() > 0) {
                        binding.etNotes.setText(results.get(0));
                    }
                }
                break;
            case REQ_VEHICLE_SEARCH:
                // Unlike the speech branch, this branch checks only for data, not for the result
                // code.
                if (data != null) {
                    vehicle = (Vehicle) data.getSerializableExtra("VEHICLE");
                    if (vehicle != null) {
                        // Picking a vehicle forces a work order. Through the rgOrderType listener
                        // this sets orderType to WORK and may show the service type row.
                        binding.rgOrderType.check(R.id.rb_order_type_work);
                        // Shows "registration / chassis", for example "AB123 / XYZ9". It shows
                        // only the chassis id when the registration is empty.
                        binding.tvVehicle.setText(TextUtils.isEmpty(vehicle.getRegistrationNumber()) ? vehicle.getChassisId() :
                                String.format("%s / %s", CommonUtils.emptyIfNull(vehicle.getRegistrationNumber())
                                        , vehicle.getChassisId()));
                        // Load owning customer to the related field
                        if (vehicle.getOwningCustomer() != null) {
                            // Overwrites any customer chosen earlier. A null owner id becomes an
                            // empty string, which validateInput then rejects.
                            customerId = CommonUtils.emptyIfNull(vehicle.getOwningCustomer().getCustomerId());
                            String customerName = CommonUtils.emptyIfNull(vehicle.getOwningCustomer().getCustomerName());
                            binding.tvCustomer.setText(String.format("%s %s", customerId, customerName));
                            updateCustomerButtons();
                        }
                        // Load sales type
                        if (vehicle.getSalesType() != null && "TRUE".equals(salesTypeOption) && salesTypes != null) {
                            // Look up description
                            for (SalesType salesType : salesTypes) {
                                // Matches the vehicle's sales type to the loaded list by id and
                                // shows "code description". If no id matches, the sales type
                                // selection is left as it was.
                                if (salesType.getId() == vehicle.getSalesType().getId()) {
                                    binding.tvSalesType.setText(String.format("%s %s", salesType.getSalesTypeCode(), salesType.getDescription()));
                                    salesTypeId = salesType.getId();
                                    break;
                                }
                            }

                        }
                    }
                }
                break;
            case REQ_CUSTOMER_SEARCH:
                if (data != null) {
                    // Choosing a customer clears both the vehicle label and the vehicle field, so
                    // the next submission carries no vehicle id.
                    customerId = data.getStringExtra("CUSTOMER_ID");
                    String customerName = data.getStringExtra("CUSTOMER_NAME");
                    binding.tvVehicle.setText("");
                    binding.tvCustomer.setText(String.format("%s %s", customerId, customerName));
                    vehicle = null;
                    updateCustomerButtons();
                }
                break;
        }
    }

    private void setListeners() {
        // A null or empty service type list only shows a message. The first valid tap builds and
        // caches the instance, and every tap then passes this activity to it.
        binding.layoutServiceType.setOnClickListener(v -> {
            if (serviceTypes == null || serviceTypes.size() == 0) {
                showMessage(App.getInstance().getString(R.string.noServiceType));
                return;
            }
            if (serviceTypeDialog == null) {
                c_2 dialog = new c_2();
                dialog.c(true);
                dialog.a(serviceTypes);
                dialog.a(getString(R.string.serviceType));
                dialog.b(true);
                dialog.c(false);

                // Turns the selected key's text back into a numeric code through the service type
                // store. The text itself is shown as the label.
                dialog.a((picker, position, key) -> {
                    serviceTypeCode = lookupServiceTypeCode(key.toString());
                    picker.a();
                    binding.tvServiceType.setText(key.toString());
                });

                serviceTypeDialog = dialog;
            }
            serviceTypeDialog.b(this);
        });

        // Unlike the service type row, this row checks only for null, so an empty list still gets
        // past here.
        binding.layoutSalesType.setOnClickListener((v) -> {
            if (salesTypes != null) {
                if (salesTypeDialog == null) {
                    c_2 dialog = new c_2();
                    dialog.c(true);
                    dialog.a(salesTypes);
                    dialog.a(getString(R.string.sales_type));
                    dialog.b(true);
                    dialog.c(false);

                    dialog.a((picker, position, key) -> {
                        picker.a();
                        binding.tvSalesType.setText(key.toString());
                        // Takes the id at the callback position from salesTypes, so that position
                        // indexes this list.
                        salesTypeId = new Integer(salesTypes.get(position).getId());
                    });

                    salesTypeDialog = dialog;
                }
                salesTypeDialog.b(this);
            } else {
                showMessage(App.getInstance().getString(R.string.noSalesType));
            }
        });

        // A work order shows the service type row only when the service option is "TRUE". A part
        // order hides it. Switching to part does not clear serviceTypeCode, but submission nulls
        // it.
        binding.rgOrderType.setOnCheckedChangeListener((radioGroup, radioId) -> {
            switch (radioId) {
                case R.id.rb_order_type_work: {
                    orderType = OrderType.WORK.value;
                    if ("TRUE".equals(serviceTypeOption)) {
                        binding.labelServiceType.setVisibility(View.VISIBLE);
                        binding.layoutServiceType.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case R.id.rb_order_type_part: {
                    orderType = OrderType.PART.value;
                    binding.labelServiceType.setVisibility(View.GONE);
                    binding.layoutServiceType.setVisibility(View.GONE);
                    break;
                }
            }
        });

        // Any other id returns without touching reserved. For example, RadioGroup reports -1 when
        // its check is cleared.
        binding.rgReservePart.setOnCheckedChangeListener((radioGroup, radioId) -> {
            boolean reservedOnCreation = false;
            switch (radioId) {
                case R.id.rb_reserve_part_yes: {
                    reservedOnCreation = true;
                    break;
                }
                case R.id.rb_reserve_part_no: {
                    reservedOnCreation = false;
                    break;
                }
                default: {
                    return;
                }
            }
            reserved = reservedOnCreation;
        });
    }

    private void bindLayout() {
        // setActivity exposes this activity to the layout's binding expressions.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_quotation, null);
        binding.setActivity(this);
    }

    private void initFromIntent() {
        quotationLines = new ArrayList<>();
        quotationLines.clear();

        // The cast assumes the extra was stored as an ArrayList. A missing extra yields null.
        quotationLines = (ArrayList<CreateQuotationLine>) getIntent().getSerializableExtra("PART_INQUIRY_RESULTS"); //get results part

        serviceTypeCode = null;
        salesTypeId = null;
        orderType = OrderType.PART.value;
        reserved = false;

        // Either loader may show a blocking alert if its option is missing. Only "TRUE" makes it
        // call the presenter.
        loadServiceTypeOption();
        loadSalesTypeOption();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.create_quotation);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initPresenter() {
        presenter = new CreateQuotationPresenter();
        presenter.attachView(this);
    }

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showShortToast(CreateQuotationActivity.this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showSuccess(String message) {
        ToastHelper.showLongToast(CreateQuotationActivity.this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    public void onClickCreateQuotation(View v) {
        // Ignores rapid repeat taps. Only input that passes validateInput is sent.
        if (CommonUtils.isDoubleClick(v)) return;
        if (validateInput()) {
            CreateQuotationDto dto = new CreateQuotationDto();
            dto.setOrderType(orderType);
            // The vehicle id is boxed as a Long, and no vehicle sends null.
            dto.setVehicleId(vehicle == null ? null : Long.valueOf(vehicle.getId()));
            dto.setCustomerId(customerId);
            // Part orders never send a service type, even if one was picked while a work order was
            // selected. The field is also overwritten here.
            serviceTypeCode = (orderType == OrderType.PART.value ? null : serviceTypeCode);
            dto.setServiceTypeCode(serviceTypeCode);
            dto.setSalesType(salesTypeId);
            dto.setReserved(reserved);
            dto.setNotes(binding.etNotes.getText().toString());
            dto.setLines(quotationLines);
            presenter.createQuotation(dto);

            // Tracked right after the request is sent, before any outcome is known.
            AnalyticsManager.get().trackEventAction("Quotation", "Create Quotation");
        }
    }

    public void onClickSpeech(View v) {
        if (CommonUtils.isDoubleClick(v)) return;
        CommonUtils.startSpeechRecognition(this, REQ_SPEECH_RECOGNITION);
    }

    public void onClickSearchVehicle(View v) {
        if (CommonUtils.isDoubleClick(v)) return;
        Intent intent = new Intent(this, VehicleSearchActivity.class);
        // Passes the current customer id, which may still be null, to the vehicle search.
        intent.putExtra("CUSTOMER_ID", customerId);
        startActivityForResult(intent, REQ_VEHICLE_SEARCH);
    }

    public void onClickSearchCustomer(View v) {
        if (CommonUtils.isDoubleClick(v)) return;
        Intent intent = new Intent(this, CustomerSearchActivity.class);
        startActivityForResult(intent, REQ_CUSTOMER_SEARCH);
    }

    /**
     * Checks in this order: customer first, then sales type when its option is "TRUE" (for both
     * order types), then service type only for work orders with that option "TRUE". Only the first
     * failure is reported. For example, a work order with no customer shows only the customer
     * error. Unselected fields are detected by their label still reading please_select.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(customerId) || binding.tvCustomer.getText().toString().equals(getString(R.string.please_select))) {
            showMessage(getResources().getString(R.string.error_empty_column) + " " + getResources().getString(R.string.customer));
        } else if (orderType == OrderType.PART.value) {
            if ("TRUE".equals(salesTypeOption) && binding.tvSalesType.getText().toString().equals(getString(R.string.please_select))) {
                showMessage(getResources().getString(R.string.error_empty_column) + " " + getResources().getString(R.string.sales_type));
            } else {
                return true;
            }
        } else {
            if ("TRUE".equals(salesTypeOption) && binding.tvSalesType.getText().toString().equals(getString(R.string.please_select))) {
                showMessage(getResources().getString(R.string.error_empty_column) + " " + getResources().getString(R.string.sales_type));
            } else {
                if ("TRUE".equals(serviceTypeOption) && binding.tvServiceType.getText().toString().equals(getString(R.string.please_select))) {
                    showMessage(getResources().getString(R.string.error_empty_column) + " " + getResources().getString(R.string.service_type));
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private Integer lookupServiceTypeCode(String key) {
        // The key is trimmed before lookup. An empty key, or one absent from the service type
        // store, gives null rather than a code.
        key = key.trim();
        MMKV serviceTypeStore = MMKV.mmkvWithID("LDS_SERVICE_TYPE");
        return !TextUtils.isEmpty(key) && serviceTypeStore.containsKey(key)
                ? new Integer(serviceTypeStore.decodeInt(key)) : null;
    }

    /**
     * A missing option shows a non-cancelable alert with one closing button. Sales type handling
     * then stays off, because salesTypeOption is not "TRUE". Any value other than "TRUE" skips
     * loading, so setSalesTypes never makes the row visible.
     */
    private void loadSalesTypeOption() {
        salesTypeOption = mmkv.decodeString("MASTER_SYSTEM_OPTION_VALUE_94");
        if (salesTypeOption == null || salesTypeOption.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(getString(R.string.sales_type))
                    .setMessage(getString(R.string.error_get_master_data))
                    .setNegativeButton(getString(R.string.button_yes), null)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            if ("TRUE".equals(salesTypeOption)) {
                presenter.loadSalesTypes();
            }
        }
    }

    /**
     * Same pattern for the service type option. Only "TRUE" loads the list, and the order type
     * listener alone controls the row's visibility.
     */
    private void loadServiceTypeOption() {
        serviceTypeOption = mmkv.decodeString("MASTER_SYSTEM_OPTION_VALUE_1020");
        if (serviceTypeOption == null || serviceTypeOption.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(getString(R.string.service_type))
                    .setMessage(getString(R.string.error_get_master_data))
                    .setNegativeButton(getString(R.string.button_yes), null)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            if ("TRUE".equals(serviceTypeOption)) {
                presenter.loadServiceTypes();
            }
        }
    }

    /**
     * Called by the presenter with the id parsed from the server reply. The chosen vehicle is
     * passed on too. finish() removes this form, so going back from the lines screen skips it.
     */
    public void openQuotationLines(String quotationId) {
        Intent intent = new Intent(this, QuotationLinesActivity.class);
        intent.putExtra("QUOTATION_LINE_IS_HISTORY", false);
        intent.putExtra("FROM", "FROM_CREATE_QUOTATION");
        intent.putExtra("QUOTATION_LINE_ID", quotationId);
        intent.putExtra("VEHICLE", vehicle);
        startActivity(intent);
        finish();
    }

    private void updateCustomerButtons() {
        // Option 8 holds the customer id treated as anonymous. isOption2026 decides how such a
        // customer is handled.
        String anonymousCustomerId = mmkv.decodeString("MASTER_SYSTEM_OPTION_VALUE_8");
        boolean baseOnCmxUrl = MasterOptionUtils.isOption2026();

        // anonymous customer
        if (customerId.equals(anonymousCustomerId)) {
            binding.tvCustomerMessage.setText(R.string.msg_create_via_general_customer);

            // With the option on, an anonymous customer may still create a quotation, but
            // reserving is blocked. Checking "no" fires the reserve listener, which sets reserved
            // to false.
            if (baseOnCmxUrl) {
                binding.rbReservePartYes.setEnabled(false);
                binding.btnCreateQuotation.setEnabled(true);
                binding.rbReservePartNo.setChecked(true);
            } else {
                binding.rbReservePartYes.setEnabled(true);
                // With the option off, an anonymous customer cannot submit: the button is disabled
                // and tinted red.
                binding.btnCreateQuotation.setEnabled(false);

                binding.btnCreateQuotation.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.md_red_300));
            }

        } else {
            // A named customer restores the message, reserve choice, button state and tint.
            binding.tvCustomerMessage.setText("");
            binding.rbReservePartYes.setEnabled(true);
            binding.btnCreateQuotation.setEnabled(true);

            binding.btnCreateQuotation.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.primaryColor));
        }
    }

    /**
     * Only stores the list; the order type listener handles the row's visibility.
     */
    public void setServiceTypes(List serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public void setSalesTypes(List<SalesType> salesTypes) {
        this.salesTypes = salesTypes;
        // Only a non-empty list shows the sales type row. A null or empty list leaves the row's
        // visibility unchanged.
        if (salesTypes != null && salesTypes.size() > 0) {
            binding.labelSalesType.setVisibility(View.VISIBLE);
            binding.layoutSalesType.setVisibility(View.VISIBLE);
        }
    }
}
