/*
 * Startup screen that checks the security state, opens MainActivity or LoginActivity, and closes
 * itself within onCreate.
 */
package com.evtanor.mdsonlineandroid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import com.orhanobut.logger.Logger;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.i("on Create() - Checking security...");
        Class nextActivity = null;
        // MainActivity is chosen only when the user is authenticated and both market registration
        // and user authorization hold; shouldBypassLogin returns false, so it never changes the
        // choice.
        if ((isUserAuthenticated() && isMarketAndUserAuthorized()) || shouldBypassLogin()) {
            nextActivity = MainActivity.class;
            // The market setting is updated with true only on the main path; the login path leaves
            // it unchanged.
            SecurityManager.get().updateMarketSetting(true);
        } else {
            nextActivity = LoginActivity.class;
        }

        // Runs on every onCreate of this activity, which then closes so back does not return to it.
        startActivity(new Intent(this, nextActivity));
        finish();
    }

    private boolean shouldBypassLogin() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("on Resume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i("on Start()");
    }

    /*===========================================================================
     * private methods
     *===========================================================================*/

    private boolean isMarketAndUserAuthorized() {
        // Both checks must pass; if the market is not registered, isUserAuthorized is not called.
        return (SecurityManager.get().isMarketRegistered() && SecurityManager.get().isUserAuthorized());
    }

    private boolean isUserAuthenticated() {
        return SecurityManager.get().isUserAuthenticated();
    }
}
