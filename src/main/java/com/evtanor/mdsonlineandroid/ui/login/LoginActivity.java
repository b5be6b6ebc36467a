package com.evtanor.mdsonlineandroid.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetMarketsErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetMarketsResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthenticatedErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthenticatedEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthorizationErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthorizedEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.model.Market;
import com.evtanor.mdsonlineandroid.databinding.LoginBinding;
import com.evtanor.mdsonlineandroid.databinding.MarketBinding;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in screen. The form signs the user in; the market list that follows authorizes the user
 * for the chosen market, which loads the master data. UserAuthorizedEvent then opens the main
 * screen, or the dealer choice when the user has not chosen a dealer before.
 * <p>
 * Extras: "extras_user_message" (shown on the form, e.g. after a logout), "isShowMarketList" with
 * "displayUserId" (opens the market list of the signed-in user, from settings), "IsFromSetting"
 * (sent with them; nothing differs: back returns to settings and the dealer the user already has
 * leads on to the main screen).
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private LoginBinding loginBinding;
    private MarketBinding marketBinding;
    private List<Market> markets;
    /**
     * Whether the user had chosen a dealer before this authorization; without one the dealer
     * choice follows.
     */
    private boolean isDealerStored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results of an earlier session must not move this new screen on.
        EventBus.getDefault().removeStickyEvent(UserAuthorizedEvent.class);
        EventBus.getDefault().removeStickyEvent(UserAuthorizationErrorEvent.class);

        Intent intent = getIntent();
        if (intent.getBooleanExtra("isShowMarketList", false)) {
            showMarkets(intent.getStringExtra("displayUserId"));
        } else {
            showSignIn(intent.getStringExtra("extras_user_message"));
        }
    }

    @Override
    public void showLogoutMessage(String message) {
        hideLoading();
        super.showLogoutMessage(message);
    }

    /**
     * Checks the form and signs in; empty fields send nothing.
     *
     * @param view view
     */
    public void onClickSignIn(View view) {
        String userName = loginBinding.userNameInput.getText().toString();
        String password = loginBinding.passwordInput.getText().toString();
        if (userName.isEmpty()) {
            loginBinding.messageText.setText(getString(R.string.fieldIsEmpty, getString(R.string.user_name)));
            return;
        }
        if (password.isEmpty()) {
            loginBinding.messageText.setText(getString(R.string.fieldIsEmpty, getString(R.string.password)));
            return;
        }
        if (!NetworkManager.get().isNetworkAvailable()) {
            loginBinding.messageText.setText(R.string.no_network);
            return;
        }

        CommonUtils.hideKeyboard(view);
        loginBinding.messageText.setText("");
        showLoading();
        SecurityManager.get().authenticate(userName, password);
    }

    /**
     * Stores the market for the user, points the API at its host and asks the server whether the
     * user may work there.
     *
     * @param market chosen market
     */
    public void onClickMarket(Market market) {
        Logger.d("onClickMarket: " + market.getMarketId());
        marketBinding.messageText.setText("");
        showLoading();
        String dealerId = ConfigDataManager.get().getLastDealerId();
        isDealerStored = dealerId != null && !dealerId.isEmpty();
        ConfigDataManager.get().registerMarket(market);
        SecurityManager.get().updateMarketSetting();
        SecurityManager.get().authorizeUserRemotely(market.getMarketId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserAuthenticatedEvent event) {
        Logger.d("Received event " + event.getName());
        hideLoading();
        showMarkets(event.getUser().getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserAuthenticatedErrorEvent event) {
        Logger.d("Received event " + event.getName());
        hideLoading();
        if (loginBinding != null) {
            loginBinding.messageText.setText(event.getError());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMarketsResponseEvent event) {
        Logger.d("Received event " + event.getName());
        hideLoading();
        markets = event.getData();
        if (markets == null || markets.isEmpty()) {
            marketBinding.messageText.setText(R.string.no_markets);
            return;
        }

        List<String> marketNames = new ArrayList<>();
        for (Market market : markets) {
            marketNames.add(market.getMarketName());
        }
        marketBinding.marketList.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_dialog_dropdown_item, marketNames));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMarketsErrorEvent event) {
        Logger.d("Received event " + event.getName());
        hideLoading();
        marketBinding.messageText.setText(event.getReason());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserAuthorizationErrorEvent event) {
        Logger.d("Received event " + event.getName());
        EventManager.removeStickyEvent(TAG, event);
        hideLoading();
        if (marketBinding != null) {
            marketBinding.messageText.setText(event.getReason());
        }
    }

    /**
     * The master data is stored: on to the main screen, or to the dealer choice when the user had
     * not chosen a dealer yet.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserAuthorizedEvent event) {
        Logger.d("Received event " + event.getName());
        EventManager.removeStickyEvent(TAG, event);
        hideLoading();
        Intent intent = new Intent(this, isDealerStored ? MainActivity.class : DealerActivity.class);
        // Clears the task so back does not return to sign-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showSignIn(String userMessage) {
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginBinding.setActivity(this);
        loginBinding.messageText.setText(userMessage);
    }

    private void showMarkets(String userId) {
        loginBinding = null;
        marketBinding = DataBindingUtil.setContentView(this, R.layout.activity_market);
        marketBinding.userText.setText(userId);
        marketBinding.marketList.setOnItemClickListener((parent, view, position, id) -> onClickMarket(markets.get(position)));
        showLoading();
        ConfigDataManager.get().getMarketsFromServer();
    }

    private void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    private void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }
}
