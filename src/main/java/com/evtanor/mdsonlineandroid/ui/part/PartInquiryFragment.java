/*
 * Screen where the user picks a product code from a dropdown, adds parts chosen in an embedded
 * PartSearchFragment to a numbered list, adjusts quantities and submits the list. The list in
 * partList is the same object the BindingListAdapter mutates, so adds and deletes made through the
 * adapter show up in findPartIndex, updateTotalCount and the submission. ProductCodePresenter
 * supplies the product codes through populateDropdown, validates and submits the list, and is
 * detached on pause and reattached on resume. Selecting a part already in the list bumps its
 * quantity instead of adding a second row.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.PartFilterBinding;
import com.evtanor.mdsonlineandroid.data.analytics.AnalyticsManager;
import com.evtanor.mdsonlineandroid.data.model.DealerPart;
import com.evtanor.mdsonlineandroid.data.model.PartInquiry;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.part.search.PartSearchFragment;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PartInquiryFragment extends BaseFragment implements PartInquiryView, BindingListAdapter.OnItemDeleteListener, PartSearchFragment.PartSearchListener {
    private PartFilterBinding binding;
    private BindingListAdapter adapter;
    private DropdownTriggerListener autoCompleteHandler;
    /**
     * Created in setupRecyclerView and handed to the adapter, which adds and removes elements in
     * place.
     */
    private List<PartInquiry> partList;
    private View rootView;
    private ProductCodePresenter presenter;


    /**
     * Extracts the product code from the dropdown text; an empty result shows an error toast and
     * returns false, which blocks adding a part.
     */
    private boolean isProductCodeValid() {
        boolean isValid = true;
        String input = binding.autoCompleteInput.getText().toString();

        if (MasterOptionUtils.getProductCode(input).isEmpty()) {
            isValid = false;
            showError(getResources().getString(R.string.emptyProductCode));
        }

        return isValid;
    }

    /**
     * Linear search that needs both part number and product code to match, so the same part number
     * under two product codes gives two rows; returns -1 when absent.
     */
    private int findPartIndex(String partNumber, String productCode) {
        for (int i = 0; i < partList.size(); i++) {
            if (partNumber.equals(partList.get(i).getPartNumber()) &&
                    productCode.equals(partList.get(i).getProductCode())) {
                return i;
            }
        }
        return -1;
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partsinquiry, container, false);
        // Exposes the fragment to the layout as its view model variable.
        binding.setViewModel(this);
        rootView = binding.getRoot();
    }

    private void attachDropdownListeners(TextView textView) {
        textView.setOnClickListener(autoCompleteHandler);
        textView.setOnFocusChangeListener(autoCompleteHandler);
    }

    /**
     * Embeds the search screen in the search_fragment container; its selections come back through
     * onItemSelected, and it is given the product-code input field.
     */
    private void showSearchFragment() {
        PartSearchFragment partSearchFragment = new PartSearchFragment();
        partSearchFragment.setListener(this);
        partSearchFragment.setSearchField(binding.autoCompleteInput);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.add(R.id.search_fragment, partSearchFragment)
                .show(partSearchFragment);
        ft.commit();
    }

    private void clearSearchFocus() {
        binding.autoCompleteInput.clearFocus();
    }

    private void createPresenter() {
        presenter = new ProductCodePresenter();
        presenter.attachView(this);
    }

    /**
     * Must run before anything adds parts, since it creates partList and the adapter that shares
     * it.
     */
    private void setupRecyclerView() {
        binding.resultList.setHasFixedSize(true);
        partList = new ArrayList<>();

        SpacingItemDecoration decoration = new SpacingItemDecoration(getContext(),
                1,
                R.color.dividerColor);
        binding.resultList.addItemDecoration(decoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.resultList.setLayoutManager(layoutManager);

        // Rows use the part-inquiry list item layout; delete clicks come back to onItemDelete
        // here.
        adapter = new BindingListAdapter(partList, R.layout.fragment_partsinquiry_list_item, 5, this);
        binding.resultList.setAdapter(adapter);
    }

    /**
     * ACTION_DOWN makes the cursor visible again; returning false lets the touch continue to
     * normal focus and click handling, which opens the dropdown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSearchInput() {
        autoCompleteHandler = new DropdownTriggerListener();
        attachDropdownListeners(binding.autoCompleteInput);
        binding.autoCompleteInput.addTextChangedListener(autoCompleteHandler);
        binding.autoCompleteInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.autoCompleteInput.setCursorVisible(true);
            }
            return false;
        });
    }

    private void openResultScreen() {
        startActivity(new Intent(getContext(), PartInquiryResultActivity.class));
    }

    /**
     * Shows the header text followed by the row count, so three parts give the header plus "3".
     */
    private void updateTotalCount() {
        ((TextView)binding.dividerTop.findViewById(R.id.txtTotal)).
                setText(String.format("%s%s", getString(R.string.totalHeader), String.valueOf(partList.size())));
    }

    /**
     * Ignores rapid repeat taps, and only submits, opens the result screen and logs the analytics
     * event when the presenter accepts the list.
     */
    public void onResultClick(View view) {
        if (CommonUtils.isDoubleClick(view)) return;
        if (presenter.validateQuery(partList)) {
            presenter.submitInquiry(partList);
            openResultScreen();
            AnalyticsManager.get().trackEventAction("Part Inquiry", "Part Inquiry");
        }
    }

    /**
     * Runs when a part is picked in the search fragment; nothing is added unless a product code is
     * chosen.
     */
    @Override
    public void onItemSelected(DealerPart item) {
        if (isProductCodeValid()) {
            CommonUtils.hideKeyboard(rootView);
            int index = findPartIndex(item.getPartNumber(), item.getProductCode());
            // A new part starts with quantity 1 and the product code currently in the dropdown,
            // appended as the last row.
            if (index == -1) {
                PartInquiry partInquiry = new PartInquiry
                        (MasterOptionUtils.getProductCode(binding.autoCompleteInput.getText().toString()),
                                item.getPartNumber(), 1);
                adapter.addItem(partInquiry, adapter.getItemCount());
            } else {
                // A repeat pick raises the quantity by one, so a row at index 2 with quantity 1
                // goes to 2.
                int quantity = partList.get(index).getQuantity();
                partList.get(index).setQuantity(quantity + 1);
                PartInquiry partInquiry = partList.get(index);
                // Removing and re-adding the same object at the same index keeps its place while
                // making the adapter rebind the row with the new quantity.
                adapter.removeItem(index);
                adapter.addItem(partInquiry, index);
            }
            // Focus is cleared and the count and a confirmation toast updated on both branches.
            clearSearchFocus();
            updateTotalCount();
            showSuccessMessage(getString(R.string.add_part_successfully));
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastHelper.showShortToast(getActivity(), errorMsg, Toast.LENGTH_SHORT);
    }


    /**
     * Called by the adapter's delete button; the row is removed and the total updated only when
     * the user confirms.
     */
    @Override
    public void onItemDelete(int position) {
        new AlertDialog.Builder(getContext())
                .setTitle(App.getInstance().context.getString(R.string.confirm))
                .setMessage(App.getInstance().context.getString(R.string.confirm_to_delete))
                .setIcon(R.drawable.ic_error)
                .setPositiveButton(App.getInstance().context.getString(R.string.button_yes), (dialog, which) -> {
                    adapter.removeItem(position);
                    updateTotalCount();
                })
                .setNegativeButton(App.getInstance().context.getString(R.string.button_no), null)
                .create()
                .show();
    }

    /**
     * Copies the items into a new list for the dropdown adapter, then sets the input text to the
     * selected code; an empty text triggers DropdownTriggerListener, which reopens the dropdown.
     */
    @Override
    public void populateDropdown(List items, String selectedItem) {
        ArrayAdapter adapter = new ArrayAdapter(App.getInstance().context, R.layout.spinner_dialog_dropdown_item, new ArrayList(items));
        binding.autoCompleteInput.setAdapter(adapter);
        binding.autoCompleteInput.setText(selectedItem);
    }

    /**
     * Re-anchors the action button's end edge to the search panel when expanded and to the query
     * condition area when collapsed, and switches the bottom divider color between transparent and
     * the panel color.
     */
    @Override
    public void onPanelToggled(boolean isExpanded) {
        if (isExpanded) {
            binding.dividerBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.actionButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_END, R.id.ll_search_part);
            binding.actionButton.setLayoutParams(params);
        } else {
            binding.dividerBottom.setBackgroundColor(getResources().getColor(R.color.part_inquert_covor));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.actionButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_END, R.id.query_condition);
            binding.actionButton.setLayoutParams(params);
        }
    }

    public void showSuccessMessage(String msg) {
        ToastHelper.showMediumToast(getActivity(), msg, Toast.LENGTH_SHORT);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenter is created first, then the binding, which every later setup step writes to;
     * the search fragment is added last, once the input field it receives exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        createPresenter();
        inflateBinding(inflater, container);

        MainActivity activity = (MainActivity) getActivity();
        setupRecyclerView();
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        // Requests the product codes that end up in the dropdown.
        presenter.loadProductCodes();

        setupSearchInput();

        showSearchFragment();

        return rootView;
    }

    /**
     * Detached while paused so presenter callbacks stop reaching this screen; onResume attaches it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    /**
     * Opens the product-code dropdown when the input is cleared, clicked or gains focus. The call
     * is posted to run 100 ms later rather than inside the current callback.
     */
    private class DropdownTriggerListener extends SimpleTextWatcher implements View.OnClickListener, View.OnFocusChangeListener {

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 0) {
                binding.autoCompleteInput.postDelayed(() -> {
                    binding.autoCompleteInput.showDropDown();
                }, 100);
            }
        }

        @Override
        public void onClick(View view) {
            // Only the product-code input, id autoPrdCode, opens the dropdown.
            switch (view.getId()) {
                case R.id.autoPrdCode:
                    binding.autoCompleteInput.postDelayed(() -> {
                        binding.autoCompleteInput.showDropDown();
                    }, 100);
                    break;
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                switch (view.getId()) {
                    case R.id.autoPrdCode:
                        binding.autoCompleteInput.postDelayed(() -> {
                            binding.autoCompleteInput.showDropDown();
                        }, 100);
                        break;
                }
            }
        }
    }
}
