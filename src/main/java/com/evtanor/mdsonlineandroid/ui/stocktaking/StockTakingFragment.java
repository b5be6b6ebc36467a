/*
 * Shows a searchable, pull-to-refresh list of stock takings and opens the part-line screen for a
 * tapped item. onCreateView binds the layout, builds the adapter over a shared list, wires the
 * click, refresh and search listeners, and subscribes to bus events; list data arrives only
 * through those event handlers, after resetList asks the view model to fetch. Whenever the
 * fragment is shown, or resumes while visible, it shows progress and runs resetList, which clears
 * the search box and list, requests a fetch, and starts a sync when stock taking lines are stored
 * locally. Both event handlers hide progress and end the refresh animation.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.StockTakingBinding;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingLineDb;
import com.evtanor.mdsonlineandroid.data.managers.sync.SyncDataManager;
import com.evtanor.mdsonlineandroid.data.model.StockTaking;
import com.evtanor.mdsonlineandroid.data.remote.dto.StockTakingResponseDto;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

public class StockTakingFragment extends BaseFragment implements StockTakingView {
    private View rootView;
    private StockTakingBinding binding;
    private StockTakingViewModel viewModel;
    private StockTakingRecycleAdapter adapter;
    private MainActivity activity;
    /**
     * Starts as the list the adapter was built over; applyTakings replaces it with the response's
     * list, so resetList clears whichever list was last applied.
     */
    private List<StockTaking> takings;

    /**
     * Inflated with attachToRoot false because onCreateView returns the root itself;
     * NewInstanceFactory builds the view model through its no-argument constructor, scoped to this
     * fragment.
     */
    private void initBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock_taking, container, false);
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.NewInstanceFactory()).get(StockTakingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
    }

    /**
     * Picks the error layout only when the response carries non-empty error text; a null response
     * or a blank error shows the empty layout.
     */
    private void showEmptyView(StockTakingResponseDto responseDto){
        if(responseDto!=null && !TextUtils.isEmpty(responseDto.getError())){
            adapter.setEmptyView(R.layout.layout_error, (ViewGroup) binding.recyclerView.getParent());
        }else {
            adapter.setEmptyView(R.layout.layout_empty, (ViewGroup) binding.recyclerView.getParent());
        }
    }

    /**
     * Linear scan that stops at the first stored line with the same stock taking id; an empty list
     * gives false.
     */
    private boolean hasLineWithId(List<StockTakingLineDb> lines,String stockTakingId){
        for (StockTakingLineDb stockTakingLine: lines){
            if(stockTakingLine.getStockTakingId().equals(stockTakingId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the stored lines once, before the loop, instead of querying per taking. For example,
     * stored line ids A, A, C and takings A, B give A a failed-upload flag of true and B false.
     * The created date is reformatted so the row and the date search both use the yyyy-MM-dd text.
     */
    private void applyTakings(StockTakingResponseDto stockTakingResponseDto){
        takings = stockTakingResponseDto.getStockTakings();
        List<StockTakingLineDb> linesInDB = StockTakingDataManager.get().getStockTakingLinesFromDB();
        for(StockTaking taking: takings){
            taking.setLocalCreatedDate(CommonUtils.convertDateFormat(taking.getCreatedDate(),"yyyy-MM-dd"));
            boolean hasFailed = hasLineWithId(linesInDB,taking.getStockTakingId());

            taking.setHasFailedUpload(hasFailed);
        }
        adapter.setTakings(takings);
    }

    /**
     * Clearing the search text first fires onTextChanged, so the filter runs with an empty query;
     * the list is then emptied and redrawn so stale rows disappear before the fetch. The fetch
     * returns nothing; its result comes back through registerEventObservers. Needs takings to be
     * non-null, so onCreateView must have run.
     */
    private void resetList() {
        binding.searchInput.setText("");
        takings.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        viewModel.fetchStockTakings(false);
        loadLocalOrSync();
    }

    /**
     * Sticky observers deliver the last posted response as soon as they register, so a recreated
     * view fills without a new fetch; both are tied to this fragment's lifecycle.
     */
    private void registerEventObservers() {
        LiveEventBus
                .get("KEY_EVENT_STOCK_TAKING", StockTakingResponseDto.class)
                .observeSticky(this, stockTakingResponseDto -> {
                    Logger.i("LiveEventBus KEY_EVENT_STOCK_TAKING");
                    hideProgress();
                    finishRefresh();
                    // Only a non-null response with at least one taking replaces the list;
                    // otherwise the current rows stay and the empty or error view is set.
                    if (stockTakingResponseDto!=null && stockTakingResponseDto.getStockTakings()!=null
                            && stockTakingResponseDto.getStockTakings().size() >0){
                        applyTakings(stockTakingResponseDto);
                    }else{
                        showEmptyView(stockTakingResponseDto);
                    }
                });
        LiveEventBus
                .get("KEY_EVENT_STOCK_TAKING_ERROR", StockTakingResponseDto.class)
                .observeSticky(this, stockTakingResponseDto -> {
                    Logger.i("LiveEventBus KEY_EVENT_STOCK_TAKING");
                    hideProgress();
                    finishRefresh();
                    // A null error payload only stops the progress and refresh indicators.
                    if(stockTakingResponseDto!=null) {
                        showEmptyView(stockTakingResponseDto);
                    }
                });
    }

    private void setListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent (activity, StockTakingPartLineActivity.class);
            // Reads from the adapter's current data, which is the filtered list, so the position
            // matches the row the user sees.
            StockTaking stockTaking = (StockTaking) adapter.getData().get(position);
            intent.putExtra("STOCK_TAKING_ID", stockTaking.getStockTakingId());
            startActivity(intent);
        });
        // Pull-to-refresh skips showProgress because the refresh indicator already shows activity.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            Logger.i("OnRefresh");
            resetList();
        });
    }

    private void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(),15,R.color.background));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        takings = new ArrayList<>();
        adapter = new StockTakingRecycleAdapter(R.layout.fragment_stock_taking_list_item, takings);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupSearch() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Filtering runs through the adapter's Filter on every keystroke, and the adapter
                // swaps in the result when it publishes.
                adapter.getFilter().filter(sequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Stored stock taking lines show the sync icon and start a full sync; with none stored the
     * icon is hidden.
     */
    private void loadLocalOrSync(){
        if(StockTakingDataManager.get().hasStockTakingLinesInDB()){
            activity.showSyncIconIfVisible();
            syncData();
        }else{
            activity.hideSyncIcon();
        }
    }

    private void syncData(){
        SyncDataManager.get().syncAllData();
    }

    @Override
    public  void hideProgress(){
        activity.hideLoading();
    }

    @Override
    public void showProgress() {
        activity.showLoading();
    }

    @Override
    public void finishRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        activity = ((MainActivity)getActivity());
        initBinding(inflater,container);
        // The adapter must exist before the listeners and search are wired and before the sticky
        // observers register, because a sticky delivery can call applyTakings at once.
        setupRecyclerView();
        setListeners();
        setupSearch();
        registerEventObservers();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i("onHiddenChanged()");
        // Showing the fragment through a hide/show change does not call onResume, so the list is
        // reloaded here; hiding it removes the sync icon.
        if(!hidden){
            showProgress();
            resetList();
        }else{
            activity.hideSyncIcon();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onResume()");
        // The isVisible check stops a hidden fragment from fetching when its activity resumes.
        if(isVisible()){
            showProgress();
            resetList();
        }
    }
}
