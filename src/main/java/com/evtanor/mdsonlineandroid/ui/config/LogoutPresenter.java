/*
 * Starts a logout through SecurityManager. When a sticky LogoutEvent arrives, it removes the event
 * and shows the event's user message on the attached view, from the main thread.
 */
package com.evtanor.mdsonlineandroid.ui.config;

import android.os.Handler;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.data.event.rest.LogoutEvent;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import app.util.logging.Logger2;

import org.greenrobot.eventbus.Subscribe;

public class LogoutPresenter extends BasePresenter<SystemInfoView> {

    private static final String TAG = "d";

    public void logout() {
        com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().logout("");
    }

    @Subscribe(sticky = true)
    public void onEvent(final LogoutEvent event) {
        Logger2.log("Received event " + event.getName());
        // Removing the sticky event keeps it from being delivered again to later subscribers.
        EventManager.removeStickyEvent(TAG, event);

        // Posted to the main looper, so the view is touched on the UI thread whichever thread
        // delivered the event.
        new Handler(App.getInstance().context.getMainLooper()).post(() -> {
            checkViewAttached();
            getView().showLogoutMessage(event.getUserMsg());
        });
    }
}
