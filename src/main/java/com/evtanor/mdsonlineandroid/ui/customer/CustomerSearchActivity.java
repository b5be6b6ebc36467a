/*
 * Lets the user search customers by keyword, list the results page by page and hand the chosen
 * customer back to the activity that started this one. A search validates the input, resets the
 * paging state and asks the presenter for page 1, and pulling up the list asks for the next page.
 * The presenter answers through showSearchResults, which replaces the list on the first page and
 * appends later pages, or through showError, which swaps the list for an error view. Tapping a row
 * returns that customer's id and name as the result and closes the screen, and a speech button can
 * fill the search input.
 */
package com.evtanor.mdsonlineandroid.ui.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager;
import com.evtanor.mdsonlineandroid.data.model.Customer;
import com.evtanor.mdsonlineandroid.databinding.CustomerSearchBinding;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer search activity class
 */

public class CustomerSearchActivity extends BaseActivity implements
        CustomerSearchView {

    private static final String TAG = CustomerSearchActivity.class
            .getSimpleName();

    private CustomerSearchBinding binding;
    private CustomerSearchPresenter presenter;
    private CustomerSearchAdapter adapter;

    /**
     * Points at the adapter's data, so click positions index the rows shown.
     */
    private List<Customer> customers;
    /**
     * Count of pages already shown for the current search, so the next request always asks for
     * pageNumber + 1; it only grows when a non-empty page arrives.
     */
    private int pageNumber;

    /**
     * Keyword whose pages are currently listed.
     */
    private String searchedKeyword;

    /**
     * Puts the list, the paging and the total header back to the start of a search; this needs
     * binding and adapter to exist, so it must not run before setupBinding and setupRecyclerView.
     */
    private void resetResults() {
        // Re-points the field at the adapter's current list, so click positions keep matching the
        // rows that are shown.
        customers = adapter.getData();
        pageNumber = 0;
        binding.messageText.setText("");
    }

    /**
     * Setup view data binding
     */
    private void setupBinding(){
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_search, null);
        // Exposes this activity to the layout's binding expressions.
        binding.setActivity(this);
    }

    /**
     * Setup presenter class
     */
    private void setupPresenter() {
        presenter = new CustomerSearchPresenter();
        presenter.attachView(this);
    }

    /**
     * Setup recycler view
     */
    private void setupRecyclerView() {
        binding.customerList.setHasFixedSize(true);
        binding.customerList.addItemDecoration(new SpacingItemDecoration(this, 15, R.color.background));
        binding.customerList.setLayoutManager(new LinearLayoutManager(this));
        customers = new ArrayList<>();
        adapter = new CustomerSearchAdapter(R.layout.activity_customer_search_list_item,
                customers);
        // The handler reads the customers field rather than its own adapter argument, which is why
        // that field is re-pointed after every replace, append and reset.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("CUSTOMER_ID", customers.get(position).getCustomerId());
            intent.putExtra("CUSTOMER_NAME", customers.get(position).getCustomerName());
            // The caller receives result code 1105 together with the CUSTOMER_ID and CUSTOMER_NAME
            // extras.
            setResult(1105, intent);
            finish();
        });
        binding.customerList.setAdapter(adapter);
    }

    /**
     * Setup toolbar
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.search_customer);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Setup refresh layout view, pulling loads the next page
     */
    private void setupRefresh() {
        // Pulling asks for the next page of the listed keyword; a changed keyword in the input
        // starts again at its first page.
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            // Without a network the error view is shown and the load-more indicator is stopped, so
            // it does not keep spinning.
            if (NetworkManager.get().isNetworkAvailable()) {
                String keyword = binding.searchInput.getText().toString();
                // If the input no longer equals the listed keyword, paging restarts. For example,
                // with "abcd" listed through page 2 (pageNumber 2) and the input changed to
                // "wxyz", pageNumber drops to 0 and page 1 of "wxyz" is requested.
                if (!keyword.equals(searchedKeyword)) {
                    resetResults();
                    searchedKeyword = keyword;
                }
                presenter.searchCustomers(keyword, pageNumber + 1);
                showLoading();
            } else {
                showError(getString(R.string.not_internet_plate_recognition));
                finishRefresh();
            }
        });
    }

    /**
     * Validate search condition
     */
    private boolean validateSearchCondition() {
        // Input shorter than four characters is refused with a toast: "abc" fails and "abcd"
        // passes.
        if (binding.searchInput.getText().toString().length() < 4) {
            showToast(getResources().getString(R.string.search_condition_short));
            return false;
        }
        return true;
    }

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    public void showToast(String msg) {
        ToastHelper.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void finishRefresh() {
        // Stops the pull-to-load-more indicator; it runs after every result and, through the
        // presenter, on load errors.
        binding.refreshLayout.finishLoadMore();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showSearchResults(List<Customer> customers, int totalCount) {

        // A positive total shows a header made of the totalHeader string and the number, for
        // example the string followed by " 42". Otherwise the list is cleared and the empty layout
        // is shown.
        if (totalCount > 0) {
            binding.messageText.setText(String.format("%s %d", getString(R.string.totalHeader), totalCount));
        } else {
            resetResults();
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_empty, (ViewGroup) binding.customerList.getParent());
        }

        // Only a non-empty page changes the list. After an empty page pageNumber stays the same,
        // so the next pull asks for that page again.
        if (customers != null && customers.size() > 0) {
            // pageNumber 0 marks the first page of a search: page 1 replaces the rows and sets
            // pageNumber to 1, then page 2 is appended and sets it to 2.
            if (pageNumber == 0) {
                adapter.replaceData(customers);
            } else {
                adapter.addData(customers);
            }
            pageNumber++;
            this.customers = adapter.getData();
        }

        finishRefresh();
    }

    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    @Override
    public void showError(String message) {
        // The error layout is inflated against the list's parent without being attached, so the
        // adapter can own it as its empty view once the data is cleared.
        View view = LayoutInflater.from(((ViewGroup) binding.customerList.getParent()).getContext()).inflate(R.layout.layout_error, (ViewGroup) binding.customerList.getParent(), false);
        resetResults();
        adapter.setNewData(null);
        adapter.setEmptyView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1300 is the request code that onClickSpeech passes to speech recognition. The first
            // recognised string only fills the input; it does not start a search.
            case 1300:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    binding.searchInput.setText(result.get(0));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClickSearch (View view) {

        if (CommonUtils.isDoubleClick(view)) {
            return;
        }

        // The reset happens before validation, so even a refused search clears the paging and the
        // total header.
        resetResults();

        if (validateSearchCondition()) {
            CommonUtils.hideKeyboard(view);
            if (NetworkManager.get().isNetworkAvailable()) {
                // Remembering the keyword lets a later pull detect that the input has changed.
                searchedKeyword = binding.searchInput.getText().toString();
                presenter.searchCustomers(searchedKeyword, pageNumber + 1);
                showLoading();
            } else {
                showError(getString(R.string.not_internet_plate_recognition));
            }
        } else {
            finishRefresh();
        }
    }

    public void onClickSpeech (View view) {

        if (CommonUtils.isDoubleClick(view)) {
            return;
        }

        CommonUtils.startSpeechRecognition(this, 1300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPresenter();
        setupBinding();
        setupToolbar();
        setupRefresh();
        setupRecyclerView();
        // Runs last because it reads the adapter, which only exists after setupRecyclerView.
        resetResults();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
