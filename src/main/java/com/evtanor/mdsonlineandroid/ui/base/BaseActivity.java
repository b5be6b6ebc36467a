/*
 * Common parent for activities. It applies the LanguageManager locale to the base context and
 * hides the keyboard when a touch lands outside input. It stays registered on the default EventBus
 * from onStart to onStop. While registered, a sticky LogoutEvent is removed and turned, on the
 * main thread, into a jump to LoginActivity that clears the task and carries the event's user
 * message.
 */
package com.evtanor.mdsonlineandroid.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.event.network.InternetConnectionEnabledEvent;
import com.evtanor.mdsonlineandroid.data.event.network.NoNetworkConnectionEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.LogoutEvent;
import com.evtanor.mdsonlineandroid.data.language.LanguageManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {

    /**
     * Taken from the runtime class, so it holds the subclass's simple name; it is passed when the
     * sticky logout event is removed.
     */
    private final String className = getClass().getSimpleName();

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the locale of the context LanguageManager
        // returns applies to resources loaded from then on.
        super.attachBaseContext(LanguageManager.get().setLocal(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before normal dispatch; the result of super is returned unchanged,
        // so views still receive the event.
        CommonUtils.hideKeyboardOnTouchOutside(this, ev, null);
        return super.dispatchTouchEvent(ev);
    }

    public void showLogoutMessage(String message) {
        Bundle extras = new Bundle();
        extras.putBoolean("isShowMarketList", false);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("extras_user_message", message);
        // Together, the two flags start LoginActivity as a new task and clear the existing one, so
        // back cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    /*===========================================================================
     * override activity methods
     *===========================================================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("onDestroy()");
    }

    @Subscribe
    public void onEvent(NoNetworkConnectionEvent anEvent) {
    }

    @Subscribe
    public void onEvent(InternetConnectionEnabledEvent anEvent) {
        // Do nothing
    }

    @Subscribe(sticky = true)
    public void onEvent(LogoutEvent eventMessage) {
        Logger.d("Received event " + eventMessage.getName());
        // A sticky event stays posted and is delivered again on each later register call, so it is
        // handed to EventManager for removal before the logout is shown.
        EventManager.removeStickyEvent(className, eventMessage);
        // The subscriber runs on the posting thread, so the activity switch is posted to the main
        // looper.
        Handler mainHandler = new Handler(App.getInstance().context.getMainLooper());
        Runnable myRunnable = () -> showLogoutMessage(eventMessage.getUserMsg());
        mainHandler.post(myRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("onPause()");
    }

    @Override
    protected void onResume() {
        // The market setting is updated before super.onResume, on every resume.
        SecurityManager.get().updateMarketSetting();
        super.onResume();
        Logger.i("onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The register call here pairs with the unregister call made in onStop. Keep the two together.
        registerEvents();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEvents();
    }

    /*===========================================================================
     * private methods
     *===========================================================================*/

    private void registerEvents() {
        Logger.i("--> registerEvents <--");
        EventBus.getDefault().register(this);
    }

    private void unregisterEvents() {
        Logger.i("--> unregisterEvents <--");
        EventBus.getDefault().unregister(this);
    }
}
