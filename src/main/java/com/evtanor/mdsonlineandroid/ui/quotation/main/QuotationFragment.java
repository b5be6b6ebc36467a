/*
 * Shows a searchable, paged list of quotations and opens a quotation's lines when a row is tapped.
 * The registration, chassis, customer, service-type and date inputs feed searchQuotations, which
 * asks QuotationPresenter for the next page; the presenter answers through showQuotations or
 * showError. showQuotations replaces or appends the adapter's rows and advances pageIndex. A
 * segment control switches the date field between a quotation-date "from" filter and a close-date
 * filter. Searches restart from page 1 when the fragment is resumed while visible, is unhidden, or
 * Search is pressed, and the load-more gesture fetches the following page. The presenter is
 * attached in onCreateView and onResume and detached in onPause.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.main;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager;
import com.evtanor.mdsonlineandroid.databinding.QuotationMainBinding;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QuotationFragment extends BaseFragment implements QuotationView {

    private QuotationMainBinding binding;
    private View rootView;
    private MainActivity activity;

    private QuotationPresenter presenter;
    private QuotationRecycleAdapter quotationAdapter;

    private List<QuotationResult> quotations;
    /**
     * Number of result pages already shown. The next request asks for page pageIndex + 1, so pages
     * are 1-based on the wire, and showQuotations accepts only the page that matches before
     * incrementing this.
     */
    private int pageIndex; // Default 0

    /**
     * True while segment index 1 is selected; the date field is then sent as the "to" date
     * together with the close-date flag instead of as the "from" date.
     */
    private boolean isCloseDateMode;


    @SuppressLint("ClickableViewAccessibility")
    private void setupServiceTypeInput() {
        // The listener must exist before setDropdownListeners runs, because that method registers
        // whatever the field holds at that moment.
        listener = new ServiceTypeListener();
        setDropdownListeners(binding.etServiceType);
        binding.etServiceType.addTextChangedListener(listener);

        // Show the cursor once the field is touched.
        binding.etServiceType.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.etServiceType.setCursorVisible(true);
            }
            // Returning false leaves the touch unconsumed, so focus and click handling still run
            // and still open the dropdown.
            return false;
        });
    }

    private void setDropdownListeners(TextView textView) {
        textView.setOnClickListener(listener);
        textView.setOnFocusChangeListener(listener);
    }

    @SuppressLint("DefaultLocale")
    private void showDatePicker() {
        // The picker opens on the date currently typed in the field, as parsed by
        // CommonUtils.parseCalendar.
        final Calendar dateTime = CommonUtils.parseCalendar(binding.etDate.getText().toString());
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (picker, year, month, dayOfMonth) -> {
                    // The picker's month is zero-based, hence month + 1; month 2 with day 5 is
                    // written as "-03-05" after the year.
                    binding.etDate.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                    // In close-date mode the clear button stays hidden, so the date can only be
                    // replaced, not emptied; in quotation-date mode a picked date can be cleared.
                    if (isCloseDateMode) {
                        binding.ibClear.setVisibility(View.INVISIBLE);
                    } else {
                        binding.ibClear.setVisibility(View.VISIBLE);
                    }
                },
                dateTime.get(Calendar.YEAR),
                dateTime.get(Calendar.MONTH),
                dateTime.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private boolean validateServiceType() {
        boolean isValid = true;
        String selectedServiceType = binding.etServiceType.getText().toString().trim();
        // An empty field passes, meaning no service-type filter; non-empty text passes only if
        // MasterOptionUtils maps it to a code, otherwise a toast is shown and the search is
        // blocked.
        if (!TextUtils.isEmpty(selectedServiceType) && TextUtils.isEmpty(MasterOptionUtils.getServiceType(selectedServiceType))) {
            showToast(getResources().getString(R.string.emptyServiceType));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i("QuotationFragment: onHiddenChanged()");
        // Becoming visible again after a hide restarts the search from page 1 so the list is
        // current.
        if (!hidden) {
            resetQuotations();
            searchQuotations();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is attached first because loadServiceTypes checks that a view is attached.
        // The binding must exist before any setup touches its views.
        initPresenter();
        inflateBinding(inflater, container);
        activity = (MainActivity) getActivity();
        setupDateField();
        presenter.loadServiceTypes();
        setupServiceTypeInput();
        setupControls();
        setupRecyclerView();
        // resetQuotations reads quotationAdapter, so it must run after setupRecyclerView.
        resetQuotations();
        return rootView;
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quotation, parent, false);
        binding.setViewModel(this);
        rootView = binding.getRoot();
    }

    private void setupDateField() {
        // Raised above its siblings so the clear button stays drawn on top of the date field and
        // receives taps.
        binding.ibClear.bringToFront();
        binding.ibClear.setOnClickListener(view -> {
            binding.etDate.getText().clear();
            binding.ibClear.setVisibility(View.INVISIBLE);
        });

        // TYPE_NULL keeps the soft keyboard away, so the date is set only through the picker. Both
        // click and focus open the picker, because the first tap may only give the field focus.
        binding.etDate.setInputType(InputType.TYPE_NULL);
        binding.etDate.setOnClickListener(view -> showDatePicker());
        binding.etDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showDatePicker();
            }
        });
    }

    private void initPresenter() {
        presenter = new QuotationPresenter();
        presenter.attachView(this);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 1, R.color.dividerColor));

        quotations = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        quotationAdapter = new QuotationRecycleAdapter(R.layout.fragment_quotation_list_item, quotations);
        // The position indexes quotations, which resetQuotations and showQuotations point at the
        // adapter's own data list, so it matches the displayed row.
        quotationAdapter.setOnItemClickListener((adapter, view, position) -> openQuotationLines(quotations.get(position)));
        binding.recyclerView.setAdapter(quotationAdapter);
    }

    private void setupControls() {
        binding.sgcRegion.setOnSegmentControlClickListener(index -> {
            // Entering close-date mode pre-fills today's date as yyyy-MM-dd. Returning to
            // quotation-date mode empties the field. The clear button is hidden in both cases.
            isCloseDateMode = index == 1;
            binding.tilDate.setHint(getString(index == 1 ? R.string.closeDateFrom : R.string.quotationDate));
            if (isCloseDateMode) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                binding.etDate.setText(simpleDateFormat.format(calendar.getTime()));
            } else {
                binding.etDate.setText("");
            }
            binding.ibClear.setVisibility(View.INVISIBLE);
        });

        // Load-more fetches page pageIndex + 1 without resetting. When offline, it ends the
        // spinner and shows the error view, which also clears the list.
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            if (NetworkManager.get().isNetworkAvailable()) {
                searchQuotations();
            } else {
                stopRefresh();
                showError(getString(R.string.not_internet_plate_recognition));
            }
        });
    }

    private void openQuotationLines(QuotationResult quotation) {
        // Status 0 and 7, which the adapter shows as open and confirmed, open the lines as
        // editable; every other status opens them as history.
        boolean isHistory = quotation.getQuotationStatus() != 0 && quotation.getQuotationStatus() != 7;
        long quotationId = quotation.getQuotationId();
        Intent intent = new Intent(getContext(), QuotationLinesActivity.class);
        intent.putExtra("QUOTATION_LINE_IS_HISTORY", isHistory);
        intent.putExtra("QUOTATION_LINE_ID", quotationId + "");
        intent.putExtra("VEHICLE", quotation.getVehicle());
        startActivity(intent);
    }

    private void resetQuotations() {
        // The displayed rows are kept. Zeroing pageIndex makes the next accepted response replace
        // them, and the total label is blanked until page 1 arrives.
        quotations = quotationAdapter.getData();
        pageIndex = 0;
        binding.tvTotal.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("QuotationFragment: onResume()");
        // Re-attaches because onPause detached the view. The isVisible check skips searching while
        // hidden, since onHiddenChanged handles unhiding.
        presenter.attachView(this);
        if (isVisible()) {
            resetQuotations();
            searchQuotations();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    private void clearInputFocus() {
        binding.etRegNumber.clearFocus();
        binding.etChassisNumber.clearFocus();
        binding.etCustomerNumber.clearFocus();
        binding.etServiceType.clearFocus();
        binding.etDate.clearFocus();
    }

    private void searchQuotations() {
        showLoading();

        Date dateFrom = null;
        Date dateTo = null;
        // Only one of the two dates is filled from the field, chosen by the mode; the other stays
        // null.
        if (isCloseDateMode) {
            dateTo = CommonUtils.parseDate(binding.etDate.getText().toString(), "yyyy-MM-dd");
        } else {
            dateFrom = CommonUtils.parseDate(binding.etDate.getText().toString(), "yyyy-MM-dd");
        }
        // Sent as typed: the query parameter is encoded once, by the HTTP client.
        String name = binding.etCustomerNumber.getText().toString();
        // The chassis number is upper-cased, and the service-type text is converted to its code by
        // MasterOptionUtils before sending.
        presenter.retrieveQuotations(binding.etRegNumber.getText().toString(),
                binding.etChassisNumber.getText().toString().toUpperCase(),
                MasterOptionUtils.getServiceType(binding.etServiceType.getText().toString().trim()),
                name,
                CommonUtils.formatUtcDate(dateFrom, "yyyy-MM-dd'T'HH:mm:ss.SSS"),
                isCloseDateMode,
                CommonUtils.formatUtcDate(dateTo, "yyyy-MM-dd'T'HH:mm:ss.SSS"),
                pageIndex + 1);
        // Dropping focus means a later tap on the date or service-type field regains focus, and
        // their focus listeners open the picker or dropdown again.
        clearInputFocus();
    }

    @Override
    public void showToast(String message) {
        ToastHelper.showShortToast(getActivity(), message, Toast.LENGTH_SHORT);
    }

    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void stopRefresh() {
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showServiceTypes(List serviceTypes) {
        ArrayAdapter<String> serviceTypeAdapter = new ArrayAdapter<>(App.getInstance().context, R.layout.spinner_dialog_dropdown_item, new ArrayList<>(serviceTypes));
        binding.etServiceType.setAdapter(serviceTypeAdapter);
    }

    @Override
    public void showQuotations(List<QuotationResult> quotations_result, int totalCount, int currentPageNo) {
        // The total header is written only for the first page. Rows are accepted only when
        // non-empty and when currentPageNo - 1 equals pageIndex, so a page that does not match is
        // ignored. For example, with pageIndex 2 only page 3 is appended.
        if (totalCount > 0) {
            if (pageIndex == 0) {
                binding.tvTotal.setText(String.format("%s %s", getString(R.string.totalHeader), totalCount));
            }

            if (quotations_result != null && quotations_result.size() > 0 && currentPageNo - 1 == pageIndex) {
                if (pageIndex == 0) {
                    quotationAdapter.replaceData(quotations_result);
                } else {
                    quotationAdapter.addData(quotations_result);
                }
                pageIndex++;
                quotations = quotationAdapter.getData();
            }

            stopRefresh();
        } else if (pageIndex == 0) {
            resetQuotations();
            quotationAdapter.setNewData(null);
            quotationAdapter.setEmptyView(R.layout.layout_empty, ((ViewGroup) binding.recyclerView.getParent()));
        } else {
            stopRefresh();
        }
    }

    public void onCreateClick(View view) {
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        startActivity(new Intent(activity, CreateQuotationActivity.class));
    }

    public void onSearchClick(View view) {
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        if (validateServiceType()) {
            CommonUtils.hideKeyboard(view);
            resetQuotations();
            searchQuotations();
        }
    }

    @Override
    public void showError(String error) {
        // The error layout is inflated against the recycler's parent for layout params but not
        // attached. It is then installed as the adapter's empty view after the rows are cleared.
        ViewGroup viewGroup = (ViewGroup) binding.recyclerView.getParent();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_error, ((ViewGroup) binding.recyclerView.getParent()), false);
        resetQuotations();
        quotationAdapter.setNewData(null);
        quotationAdapter.setEmptyView(view);
    }

    /**
     * Opens the service-type dropdown when the field is emptied, gains focus or is clicked. The
     * focus and click paths act only for the view with id tv_serviceType. Each path posts
     * showDropDown with a 100 ms delay.
     */
    private class ServiceTypeListener extends SimpleTextWatcher implements View.OnFocusChangeListener, View.OnClickListener {

        @Override
        public void afterTextChanged(Editable editable) {
            // Emptying the text shows the whole list again instead of leaving the dropdown closed.
            if (editable.length() == 0) {
                binding.etServiceType.postDelayed(() -> binding.etServiceType.showDropDown(), 100L);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus && view.getId() == R.id.tv_serviceType) {
                binding.etServiceType.postDelayed(() -> binding.etServiceType.showDropDown(), 100L);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_serviceType) {
                binding.etServiceType.postDelayed(() -> binding.etServiceType.showDropDown(), 100L);
            }
        }
    }

    /**
     * Assigned in setupServiceTypeInput and registered there as the field's text, click and focus
     * listener.
     */
    private ServiceTypeListener listener;

}
