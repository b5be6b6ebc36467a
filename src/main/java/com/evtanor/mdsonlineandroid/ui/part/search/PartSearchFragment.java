/*
 * Shows a part search panel in which typed or spoken text either filters the last fetched dealer
 * parts locally or starts a remote fuzzy search through PartSearchViewModel. Results do not come
 * back from that call; they arrive on two LiveEventBus keys that observeResults listens to. Those
 * observers fill PartSearchAdapter and re-filter it by the current keyword. In the text watcher,
 * the searching flag and the dealerParts list decide whether to fetch or to filter, and the
 * adapter calls onFilterEmpty to ask for a fetch when a filter matches nothing. The host must
 * supply a listener through setListener, since focus changes, close and onStop call it directly.
 */
package com.evtanor.mdsonlineandroid.ui.part.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.PartSearchBinding;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.model.DealerPart;
import com.evtanor.mdsonlineandroid.data.remote.dto.DealerPartsDto;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PartSearchFragment extends BaseFragment implements PartSearchView, PartSearchAdapter.FilterListener {

    /**
     * Callbacks to the host: onItemSelected receives a tapped row's part, and onPanelToggled
     * receives false when the searching state is shown and true when close or onStop resets the
     * panel.
     */
    public interface PartSearchListener {
        void onItemSelected(DealerPart part);

        void onPanelToggled(boolean open);
    }

    private PartSearchViewModel viewModel;
    private PartSearchBinding binding;
    /**
     * Holds the last fetched results. setupRecyclerView starts it as an empty list, while close,
     * onStop and an empty response set it to null; isListEmpty treats both cases as having no
     * cached results.
     */
    private List<DealerPart> dealerParts;
    private PartSearchAdapter adapter;
    private PartSearchListener listener;
    private String keyword;
    /**
     * Set when a remote search is requested and cleared by a response, an error, showError or
     * focus gain; while it is true the text watcher skips local filtering.
     */
    private boolean searching;
    private boolean panelOpen;
    /**
     * Optional external field whose text yields the product code; when it is null, isInputValid
     * passes and searches send a null product code.
     */
    private EditText searchField;
    /**
     * FROM argument read in setupHint; when it equals QuotationLinesActivity's simple name,
     * rootLayout stays hidden until togglePanel opens it.
     */
    private String from;
    private View rootView;

    /**
     * Hides the list and shows the spinner while a request runs; the bus observers make the list
     * visible again.
     */
    private void showSearchingState() {
        binding.btnBack.setVisibility(View.VISIBLE);
        binding.viewSearchDecoration.setVisibility(View.VISIBLE);
        binding.clSearchResult.setVisibility(View.VISIBLE);
        binding.pbSearch.setVisibility(View.VISIBLE);
        binding.partList.setVisibility(View.GONE);
        listener.onPanelToggled(false);
    }

    private boolean isInputValid() {

        if (searchField == null) return true;

        boolean valid = true;

        // Requires a non-empty product code derived from searchField's text; on failure showError
        // also clears the cached results before the message is shown.
        if (MasterOptionUtils.getProductCode(searchField.getText().toString()).isEmpty()) {
            valid = false;
            showError(getResources().getString(R.string.emptyProductCode));
        }

        return valid;
    }

    private void initBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_part_search, container, false);
        // NewInstanceFactory builds PartSearchViewModel through its no-argument constructor.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.NewInstanceFactory()).get(PartSearchViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
    }

    private void showEmptyOrError(DealerPartsDto dealerPartsDto) {
        // A null DTO or one without error text gets the plain empty layout, while a DTO carrying
        // an error gets the error layout plus a toast of that text via showError. Either view is
        // inflated against the list's parent only for layout parameters and is not attached there.
        if (dealerPartsDto == null || TextUtils.isEmpty(dealerPartsDto.getError())) {
            View emptyView = LayoutInflater.from(((ViewGroup) binding.partList.getParent()).getContext())
                    .inflate(R.layout.layout_empty, (ViewGroup) binding.partList.getParent(), false);
            emptyView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            adapter.setEmptyView(emptyView);

        } else {
            View errorView = LayoutInflater.from(((ViewGroup) binding.partList.getParent()).getContext())
                    .inflate(R.layout.layout_error, (ViewGroup) binding.partList.getParent(), false);
            errorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            adapter.setEmptyView(errorView);
            showError(dealerPartsDto.getError());
        }
    }

    private boolean isListEmpty(List list) {
        return (list == null || list.size() <= 0);
    }

    private void setupHint() {
        Bundle bundle = getArguments();
        from = bundle != null ? getArguments().getString("FROM") : null;
        if (from != null && from.equals(QuotationLinesActivity.class.getSimpleName())) {
            binding.rootLayout.setVisibility(View.GONE);
            binding.etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
            binding.etSearch.setHint(R.string.part_search_hint_abbreviation);
        } else {
            binding.etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small_plus));
            binding.etSearch.setHint(R.string.part_search_hint);
        }
    }

    private void hideResults() {
        binding.clSearchResult.setVisibility(View.GONE);
        binding.partList.setVisibility(View.GONE);
    }

    private void observeResults() {
        // Both observers use this fragment as lifecycle owner, and each ends the in-flight search
        // by hiding the spinner and clearing searching.
        LiveEventBus.get("KEY_EVENT_GET_PART_INQUIRY", DealerPartsDto.class)
                .observe(PartSearchFragment.this, responseReceived -> {
                    Logger.i("LiveEventBus KEY_EVENT_STOCK_TAKING");
                    hideProgress();
                    searching = false;
                    binding.partList.setVisibility(View.VISIBLE);
                    // A null response, a null list or zero parts clears the adapter and shows the
                    // empty or error view. Otherwise the parts go to the adapter and are filtered
                    // by the current keyword, so text typed while the request ran still narrows
                    // the list.
                    if (responseReceived == null || responseReceived.getDealerParts() == null || responseReceived.getDealerParts().size() <= 0) {
                        dealerParts = null;
                        adapter.setItems(null);
                        adapter.setNewData(dealerParts);
                        showEmptyOrError(responseReceived);
                    } else {
                        dealerParts = responseReceived.getDealerParts();
                        adapter.setItems(dealerParts);
                        adapter.getFilter().filter(keyword);
                    }
                });
        // Error responses only replace the list with the empty or error view; the previous adapter
        // data is cleared only when showError runs for a DTO carrying an error.
        LiveEventBus.get("KEY_EVENT_GET_PART_INQUIRY_ERROR", DealerPartsDto.class)
                .observe(PartSearchFragment.this, responseReceived -> {
                    Logger.i("LiveEventBus KEY_EVENT_STOCK_TAKING");
                    hideProgress();
                    searching = false;
                    binding.partList.setVisibility(View.VISIBLE);
                    showEmptyOrError(responseReceived);
                });
    }

    private void disableSearchButton() {
        binding.imgBtnSearch.setAlpha(0.3f);
        binding.imgBtnSearch.setClickable(false);
    }

    private void setupListeners() {

        // Add on focus change listener
        binding.etSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                searching = false;
                showSearchingState();
                hideProgress();
            }
        });

        binding.etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                binding.etSearch.setClearIconVisible(s.length() > 0);

                // The button is usable from four characters on, matching the minimum that every
                // search path checks.
                if (s.length() > 3) {
                    binding.imgBtnSearch.setAlpha(1f);
                    binding.imgBtnSearch.setClickable(true);
                } else {
                    binding.imgBtnSearch.setAlpha(0.3f);
                    binding.imgBtnSearch.setClickable(false);
                }

                // The automatic fetch fires only at exactly four characters and only with no
                // cached results. For example, typing "ABCD" fetches, and "ABCDE" then filters
                // what came back. Five characters with nothing cached does nothing here, which
                // leaves the button as the way to search.
                if (s.length() == 4 && isListEmpty(dealerParts)) {

                    if (isInputValid()) {
                        // Search
                        showProgress();
                        viewModel.searchParts(keyword, (searchField == null ? null:MasterOptionUtils.getProductCode(searchField.getText().toString())));
                        searching = true;
                    }

                } else if ((!isListEmpty(dealerParts) || s.length() >= 4) && !searching) {
                    if (!isListEmpty(dealerParts)) {
                        adapter.getFilter().filter(s.toString());
                    }
                }

            }
        });

        binding.btnBack.setOnClickListener(view -> {
            // Skips taps that CommonUtils.isDoubleClick reports as repeated.
            if (CommonUtils.isDoubleClick(rootView)) return;

            close();
        });

        // Unlike the watcher, the button fetches even when results are cached, using the keyword
        // the watcher last stored.
        binding.imgBtnSearch.setOnClickListener(view -> {
            if (CommonUtils.isDoubleClick(rootView)) return;

            if (isInputValid()) {
                showSearchingState();
                showProgress();
                viewModel.searchParts(keyword,  (searchField == null ? null:MasterOptionUtils.getProductCode(searchField.getText().toString())));
                searching = true;
            }
        });
        binding.ivPartInquirySearch.setOnClickListener(v -> {
            if (CommonUtils.isDoubleClick(v)) return;

            // onActivityResult matches 1300 as the request code to receive the recognized text.
            CommonUtils.startSpeechRecognition(PartSearchFragment.this, 1300);
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row's child view hands that row's part to the host.
                DealerPart item = (DealerPart) adapter.getItem(position);
                listener.onItemSelected(item);
            }
        });

    }

    private void setupRecyclerView() {
        // Starts as an empty list so that the first four-character input counts as having no
        // cached results and triggers a fetch.
        dealerParts = new ArrayList<>();
        binding.partList.setHasFixedSize(true);
        binding.partList.addItemDecoration(new SpacingItemDecoration(getContext(), 1, R.color.background));
        binding.partList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PartSearchAdapter(R.layout.fragment_part_search_list_item, dealerParts);
        // Registering this fragment lets the adapter call onFilterEmpty.
        adapter.setListener(this);
        binding.partList.setAdapter(adapter);
    }

    public void hideProgress() {
        binding.pbSearch.setVisibility(View.GONE);
    }

    public void setSearchField(EditText searchField) {
        this.searchField = searchField;
    }

    public void setListener(PartSearchListener listener) {
        this.listener = listener;
    }

    public void showError(String errorMessage) {
        searching = false;
        // Clears the cached parts in place and empties the adapter, so the next four-character
        // input fetches again; the toast comes last.
        if (dealerParts != null) {
            dealerParts.clear();
        }
        adapter.setNewData(null);
        ToastHelper.showShortToast(getActivity(), errorMessage, Toast.LENGTH_SHORT);
    }

    public void close() {
        // Nulling dealerParts before clearing the text makes the watcher, which setText runs with
        // empty text, only disable the button without filtering. The adapter is then reset, and
        // the host gets onPanelToggled(true).
        dealerParts = null;
        binding.etSearch.setText("");
        binding.etSearch.clearFocus();
        binding.btnBack.setVisibility(View.GONE);
        hideResults();
        listener.onPanelToggled(true);
        adapter.setItems(dealerParts);
        adapter.notifyDataSetChanged();
        if (from != null && from.equals(QuotationLinesActivity.class.getSimpleName())) {
            binding.rootLayout.setVisibility(View.GONE);
        }
        panelOpen = false;
    }

    public void showProgress() {
        binding.pbSearch.setVisibility(View.VISIBLE);
    }

    public void togglePanel(boolean isClosing) {
        if (isClosing) {
            close();
        } else {
            // When hosted from QuotationLinesActivity, the hidden rootLayout slides in before the
            // field takes focus.
            if (from != null && from.equals(QuotationLinesActivity.class.getSimpleName())) {
                Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.right_enter);
                binding.rootLayout.startAnimation(animation);
                binding.rootLayout.setVisibility(View.VISIBLE);
            }
            binding.etSearch.requestFocus();
            // Requests the soft keyboard for the focused field so typing can start at once.
            InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
            panelOpen = true;
        }
    }

    @Override
    public void onFilterEmpty(String keyword) {

        // The adapter calls this when its filter matches no cached part. From four characters on
        // it fetches remotely, so a keyword that no longer matches the cached results still gets
        // searched.
        if (isInputValid() && this.keyword.length() > 3) {
            showSearchingState();
            showProgress();
            viewModel.searchParts(this.keyword, (searchField == null ? null:MasterOptionUtils.getProductCode(searchField.getText().toString())));
            searching = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1300 is the request code passed to startSpeechRecognition.
        if (requestCode == 1300) {
            if (resultCode == Activity.RESULT_OK && intent != null) {

                // Without a valid product code the spoken text is dropped, and isInputValid has
                // already shown the error.
                if (!isInputValid()) return;

                ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String textToSearch = result.get(0);
                // This test uses the raw spoken text. Setting searching before setText stops the
                // watcher from filtering stale results with the new text.
                if (!TextUtils.isEmpty(textToSearch) && textToSearch.length() > 3) {
                    binding.imgBtnSearch.setAlpha(1f);
                    binding.imgBtnSearch.setClickable(true);
                    showSearchingState();
                    searching = true;
                } else {
                    binding.imgBtnSearch.setAlpha(0.3f);
                    binding.imgBtnSearch.setClickable(false);
                }
                // Setting the text runs the text watcher, which applies the same four-character
                // rules to the spoken words with separators removed; a keyword the watcher does
                // not search is searched here.
                binding.etSearch.setText(CommonUtils.removeSeparators(result.get(0)));
                // For example, six characters with nothing cached pass neither watcher branch, so
                // the fetch happens here. Exactly four characters with nothing cached were already
                // fetched by the watcher, so this step is skipped.
                if (searching && keyword.length() > 3 && !(keyword.length() == 4 && isListEmpty(dealerParts))) {
                    showProgress();
                    viewModel.searchParts(keyword, (searchField == null ? null:MasterOptionUtils.getProductCode(searchField.getText().toString())));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the adapter must exist before setupListeners and observeResults use
        // it, and setupHint needs the binding.
        initBinding(inflater, container);
        setupRecyclerView();
        setupHint();
        disableSearchButton();
        setupListeners();
        observeResults();
        return rootView;
    }

    @Override
    public void onStop() {
        // Resets the panel much like close does, but leaves the adapter's items and panelOpen
        // unchanged.
        super.onStop();
        dealerParts = null;
        binding.etSearch.setText("");
        binding.etSearch.clearFocus();
        binding.btnBack.setVisibility(View.GONE);
        hideResults();
        listener.onPanelToggled(true);
        if (from != null && from.equals(QuotationLinesActivity.class.getSimpleName())) {
            binding.rootLayout.setVisibility(View.GONE);
        }
    }

    public boolean isPanelOpen() {
        // togglePanel sets this and close clears it; onStop leaves it as it was.
        return panelOpen;
    }
}
