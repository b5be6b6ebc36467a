/*
 * Finds vehicles and returns the one tapped. onCreate attaches the presenter, builds the list and
 * a load-more listener, and asks for the customer's vehicles when a CUSTOMER_ID extra is given.
 * Both the search button and pulling up call searchVehicles(keyword, pageNumber + 1).
 * showSearchResults then replaces the rows on page 0 or appends them, and counts the page.
 * pageNumber and searchedKeyword are the state shared by these paths; resetResults, showError and
 * an empty first page set the count back to 0.
 */
package com.evtanor.mdsonlineandroid.ui.vehicle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.databinding.VehicleSearchBinding;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a vehicle for a new quotation. Opened with a CUSTOMER_ID it first lists that customer's
 * vehicles; a keyword search (at least 4 characters, paged) finds any vehicle. A row returns the
 * vehicle under "VEHICLE".
 */
public class VehicleSearchActivity extends BaseActivity implements VehicleSearchView {

    private VehicleSearchBinding binding;
    private VehicleSearchPresenter presenter;
    private VehicleSearchAdapter adapter;

    /**
     * Pages of the current keyword shown so far; the next request asks for pageNumber + 1.
     */
    private int pageNumber;

    /**
     * Keyword whose pages are currently listed; null while the customer's vehicles are shown.
     */
    private String searchedKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VehicleSearchPresenter();
        presenter.attachView(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_search, null);
        binding.setActivity(this);
        setupToolbar();
        setupRecyclerView();
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            // A keyword under 4 characters or no network only stops the load-more spinner; the
            // short keyword also gets a toast.
            if (validateSearchCondition() && NetworkManager.get().isNetworkAvailable()) {
                String keyword = binding.searchInput.getText().toString();
                // A keyword edited since the last search restarts paging. For example, after two
                // pages of ABCD (pageNumber 2), pulling with ABCDE resets to 0, asks for page 1
                // and replaces the rows. While customer vehicles show, searchedKeyword is null, so
                // the first pull also restarts.
                if (!keyword.equals(searchedKeyword)) {
                    resetResults();
                    searchedKeyword = keyword;
                }
                presenter.searchVehicles(keyword, pageNumber + 1);
                showLoading();
            } else {
                finishRefresh();
            }
        });
        // Starts at page 0 with an empty total title.
        resetResults();

        String customerId = getIntent().getStringExtra("CUSTOMER_ID");
        // Without a customer id the list stays empty until a search.
        if (!TextUtils.isEmpty(customerId)) {
            showLoading();
            presenter.loadCustomerVehicles(customerId);
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vehicle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        binding.resultList.setHasFixedSize(true);
        binding.resultList.addItemDecoration(new SpacingItemDecoration(this, 15, R.color.background));
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VehicleSearchAdapter(R.layout.activity_vehicle_search_list_item, new ArrayList<>());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Hands the tapped vehicle back to the caller under VEHICLE with RESULT_OK and closes.
            intent.putExtra("VEHICLE", (Vehicle) adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        binding.resultList.setAdapter(adapter);
    }

    private void resetResults() {
        pageNumber = 0;
        binding.titleText.setText("");
    }

    private boolean validateSearchCondition() {
        // Three characters or fewer are refused.
        if (binding.searchInput.getText().toString().length() < 4) {
            ToastHelper.showShortToast(this, getString(R.string.search_condition_short), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getString(R.string.loading), false);
    }

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void finishRefresh() {
        binding.refreshLayout.finishLoadMore();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showSearchResults(List<Vehicle> vehicles, int totalCount) {
        if (vehicles != null && vehicles.size() > 0) {
            binding.titleText.setText(String.format("%s %d", getString(R.string.totalHeader), totalCount));
            // Page 0 means a fresh search (or the customer's vehicles): the rows are replaced.
            if (pageNumber == 0) {
                adapter.replaceData(vehicles);
            } else {
                adapter.addData(vehicles);
            }
            // Counted only when rows arrive, so the next pull asks for the following page.
            pageNumber++;
        } else if (pageNumber == 0) {
            resetResults();
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_empty, (ViewGroup) binding.resultList.getParent());
        }
        // Every answer, full or empty, ends the load-more spinner.
        finishRefresh();
    }

    @Override
    public void showError(String message) {
        // Any error replaces the rows with the error layout and resets paging. searchedKeyword
        // stays, so a pull with the same keyword asks for page 1 again and replaces the error
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error, (ViewGroup) binding.resultList.getParent(), false);
        resetResults();
        adapter.setNewData(null);
        adapter.setEmptyView(view);
    }

    public void onClickSearch(View view) {
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }
        // Reset before validating, so every accepted search asks for page 1 and its rows replace
        // the old ones.
        resetResults();
        if (validateSearchCondition()) {
            CommonUtils.hideKeyboard(view);
            if (NetworkManager.get().isNetworkAvailable()) {
                showLoading();
                searchedKeyword = binding.searchInput.getText().toString();
                presenter.searchVehicles(searchedKeyword, pageNumber + 1);
            } else {
                // Without network the rows give way to the error layout.
                showError(getString(R.string.not_internet_plate_recognition));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
