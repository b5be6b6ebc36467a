/*
 * Shows the dealers available to the signed-in user in an autocomplete input and lets one be
 * chosen. onCreate shows a progress HUD and asks the presenter to load dealers. When they arrive,
 * showDealers sorts the labels, fills the dropdown and opens it. onClickDealer accepts only text
 * that exactly matches a label before asking the presenter to select it. When the presenter
 * reports authorisation, navigateToMain starts MainActivity in a fresh task and closes this
 * screen. DealerInputListener reopens the dropdown whenever the input is clicked, gains focus or
 * is emptied.
 */
package com.evtanor.mdsonlineandroid.ui.dealer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.DealerBinding;
import com.evtanor.mdsonlineandroid.ui.AppConstants;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;

import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.List;

/**
 * Activity to handle showing the dealers and if required allowing one to be selected
 */
public class DealerActivity extends BaseActivity implements
        DealerView {

    private DealerPresenter presenter;
    private DealerBinding binding;

    private ArrayAdapter<String> dealerAdapter;
    private DealerInputListener inputListener;

    /**
     * Holds the default image until setupBackground chooses between the regular and the
     * Japan-market drawable.
     */
    int backgroundRes = R.drawable.login_background;

    /**
     * Setup Toolbar
     */
    private void setupToolbar(){
        setSupportActionBar(binding.toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.change_dealer);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Bind input listeners
     *
     * @param inputField input field element
     */
    private void bindInputListeners(TextView inputField) {
        inputField.setOnEditorActionListener(inputListener);
        inputField.setOnClickListener(inputListener);
        inputField.setOnFocusChangeListener(inputListener);
    }

    /**
     * Return the position of the entered dealer in the drop down.
     *
     * @return position, or -1 if not found
     */
    private int selectedDealerPosition() {
        // Stays -1 while no dealers have loaded. ArrayAdapter.getPosition matches by equals, so
        // only exact, case-sensitive text counts: "abc" does not match "Abc Motors".
        int result = -1;

        if (dealerAdapter != null) {
            result = dealerAdapter.getPosition(binding.dealerInput.getText().toString());
        }

        return result;
    }

    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dealer);
        binding.setDealerActivity(this);
    }

    /**
     * Setup background, Japan market uses its own image
     */
    private void setupBackground() {
        backgroundRes =  CommonUtils.isJapanMarket() ? R.drawable.login_background_jp : R.drawable.login_background;
        binding.backgroundView.setImageResource(backgroundRes);
    }

    /**
     * Setup presenter
     */
    private void setupPresenter() {
        presenter = new DealerPresenter();
        presenter.attachView(this);
    }

    /**
     * Setup dealer input
     */
    private void setupDealerInput() {
        this.inputListener = new DealerInputListener();
        this.bindInputListeners(binding.dealerInput);
        binding.dealerInput.addTextChangedListener(this.inputListener);
        binding.dealerInput.setTag(binding.dealerBox);
        binding.backButton.setTag(binding.dealerBox);
    }


    public void showMessageAt(View v, String message) {
        CommonUtils.hideKeyboard(binding.getRoot());
        ToastHelper.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDealerError(String message) {
        CommonUtils.hideKeyboard(binding.getRoot());
        ToastHelper.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(String message) {
        ToastHelper.showToast(this, "Oops, something gone wrong: " + message, Toast.LENGTH_SHORT);
    }

    @Override
    public void navigateToMain() {
        // The presenter calls this from an EventBus handler in the default posting mode, which
        // runs on whichever thread posted the event, so the view work is moved to the UI thread.
        runOnUiThread(() -> {
            //Go to Main
            Intent intent = new Intent(DealerActivity.this, MainActivity.class);
            // Clearing the task means back from the main screen does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The entered dealer label is passed under a key built from the current user id and
            // "LAST_DEALER_ID".
            intent.putExtra(AppConstants.joinWithUnderscore(com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getUserId(), "LAST_DEALER_ID"), binding.dealerInput.getText().toString());
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void showDealers(List<String> dealerLabels) {
        // Sorts in place the very list the presenter passed, so the presenter's stored labels end
        // up sorted too.
        Collections.sort(dealerLabels);

        dealerAdapter = new ArrayAdapter<>(
                App.getInstance().appContext,
                R.layout.spinner_dialog_dropdown_item,
                dealerLabels);

        binding.dealerInput.setAdapter(dealerAdapter);
        // The dropdown is opened a short moment later through the input's message queue, once the
        // new adapter is in place.
        binding.dealerInput.postDelayed(() -> binding.dealerInput.showDropDown(), 100);
    }

    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    /**
     * Validate, lookup the selected dealer and tell the presenter layer
     *
     * @param view view
     */
    public void onClickDealer(View view) {
        if (CommonUtils.isDoubleClick(view)) {
            return;
        }

        Logger.d("onClickDealer: ");
        CommonUtils.hideKeyboard(binding.getRoot());
        int idx = this.selectedDealerPosition();

        // -1 covers both dealers not yet loaded and text that matches no label.
        if (idx == -1) {
            this.showMessageAt(view, getString(R.string.noDealersError));
        } else {
            this.showLoading();
            // The dealer is identified by its label string, which the presenter compares with
            // equals.
            presenter.selectDealer(binding.dealerInput.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer);
        setupBinding();
        setupPresenter();
        setupToolbar();
        setupDealerInput();
        // The HUD is dismissed by hideLoading, which the presenter calls when the dealer response
        // or its error arrives.
        showLoading();
        setupBackground();
        presenter.loadDealers();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * ----------------------------------------------------------------------
     * Private classes
     * ----------------------------------------------------------------------
     */
    private class DealerInputListener extends SimpleTextWatcher implements
            TextView.OnEditorActionListener,
            View.OnClickListener,
            View.OnFocusChangeListener {
        /**
         * Returning false leaves the keyboard action to the default handling.
         */
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { return false; }
        @Override public void onFocusChange(View v, boolean hasFocus) {
            // Only reacts for the view whose id is R.id.dealer.
            if (hasFocus && v.getId() == R.id.dealer)
                binding.dealerInput.postDelayed(() -> binding.dealerInput.showDropDown() , 100);
        }
        @Override public void onClick(View v) {
            if (v.getId() == R.id.dealer)
                binding.dealerInput.postDelayed(() -> binding.dealerInput.showDropDown() , 100);
        }

        @Override public void afterTextChanged(Editable s) {
            // Clearing the input reopens the full list, so the user can choose again without
            // typing.
            if (s.length() == 0) binding.dealerInput.postDelayed(() -> binding.dealerInput.showDropDown() , 100);
        }
    }
}
