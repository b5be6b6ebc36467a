/*
 * Settings screen that shows the current dealer and market and offers dealer change, market
 * change, logout and a language spinner. onCreate must build the binding first, because the action
 * bar and spinner setup use its views. Picking a new language saves it and restarts this activity.
 * On leaving, if the language locale differs from MainActivity.currentLocale, every open activity
 * that is not finishing is recreated. Logout goes through LogoutPresenter, which shows its message
 * through the SystemInfoView interface.
 */
package com.evtanor.mdsonlineandroid.ui.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.SystemInfoActivityBinding;
import com.evtanor.mdsonlineandroid.util.LanguageSettings;
import com.evtanor.mdsonlineandroid.data.language.LanguageManager;
import com.evtanor.mdsonlineandroid.data.local.Prefs;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.model.Dealer;
import com.evtanor.mdsonlineandroid.data.model.Market;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import app.util.logging.Logger2;

import java.util.Locale;

public class SystemInfoActivity extends BaseActivity implements SystemInfoView {

    private SystemInfoActivityBinding binding;
    private LogoutPresenter logoutPresenter;
    /**
     * True from spinner setup until the first selection callback, which comes from the initial
     * setSelection, so that callback does not change the language.
     */
    private boolean suppressLanguageChange;


    /**
     * Dealer built from the last stored dealer id and name, plus the license key held by
     * ConfigDataManager.
     */
    private Dealer buildDealer() {
        return new Dealer(ConfigDataManager.get().getLastDealerId(), ConfigDataManager.get().getLastDealerName(),
                ConfigDataManager.get().getLicenseKey());
    }

    /**
     * The market id comes from SecurityManager, and the name is the last market name in
     * ConfigDataManager.
     */
    private Market buildMarket() {
        return new Market(com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getMarketId(),
                ConfigDataManager.get().getLastMarketName());
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_info, null);

        Dealer dealer = buildDealer();
        Market market = buildMarket();
        binding.setDealer(dealer);
        binding.setMarket(market);
        // Hands this activity to the layout binding, alongside the dealer and market.
        binding.setSystemInfo(this);
    }

    private void setupLanguageSpinner() {
        // commit writes synchronously, so the non-empty flag is in place before SpinnerInfoAdapter
        // reads it while building rows.
        Prefs.getEdit().putString("SETTING", "SETTING").commit();
        suppressLanguageChange = true;
        final SpinnerInfoAdapter spinnerInfoAdapter = new SpinnerInfoAdapter(this, R.layout.spinner_info_dropdown_item, LanguageManager.get().getLanguages());
        binding.languageSpinner.setAdapter(spinnerInfoAdapter);
        // Starts on the stored language index; this fires the callback that suppressLanguageChange
        // skips.
        binding.languageSpinner.setSelection(LanguageSettings.getInstance(this).getLanguageSelection());

        binding.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection comes from setSelection above and must not restart the activity,
                // nor may the stored language, which a recreated spinner reports again.
                if (!suppressLanguageChange && position != LanguageSettings.getInstance(SystemInfoActivity.this).getLanguageSelection()) {
                    LanguageManager.get().saveSelectLanguage(getApplicationContext(), position);
                    LanguageManager.get().restartActivity(SystemInfoActivity.this);
                }

                // Cleared after every callback, so only the first one is skipped.
                suppressLanguageChange = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void initPresenter() {
        logoutPresenter = new LogoutPresenter();
        // Attached here and paired with detachView in onDestroy.
        logoutPresenter.attachView(this);
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.settings);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();
        initPresenter();
        setupActionBar();
        setupLanguageSpinner();

    }

    @Override
    protected void onDestroy() {
        logoutPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The Up arrow takes the same path as Back, so the language check there runs too.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Read before finishing and compared with the locale MainActivity holds in its static
        // field.
        Locale localeAfter = LanguageManager.getLanguageLocale(this);
        // Finishing first marks this activity as finishing, so the loop below skips it instead of
        // recreating it.
        finish();
        // Recreate the open activities when the language was changed here
        if (!localeAfter.equals(MainActivity.currentLocale)) {
            for (Activity activity : App.activities) {
                if (!activity.isFinishing()) {
                    activity.recreate();
                }
            }
        }

    }

    public void onChangeDealer(View view) {
        Logger2.log("onChangeDealer: ");
        Intent intent = new Intent(this, DealerActivity.class);
        startActivity(intent);
    }

    public void onChangeMarket(View view) {
        Logger2.log("onChangeMarket: ");
        Bundle extras = new Bundle();
        extras.putBoolean("isShowMarketList",true);
        // Opens LoginActivity in market-list mode for the last stored user id, flagged as started
        // from settings.
        extras.putString("displayUserId", Prefs.getString("LAST_USER_ID"));
        extras.putBoolean("IsFromSetting",true);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void onClickLogOut(View view) {
        Logger2.log("onClickLogOut: ");
        // Only starts the logout; the message appears when LogoutPresenter receives a LogoutEvent.
        logoutPresenter.logout();
    }
}
