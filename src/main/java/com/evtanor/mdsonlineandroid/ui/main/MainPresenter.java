/*
 * Forwards permission loads to ConfigDataManager and syncs to SyncDataManager, while its event-bus
 * handlers log network and permission events. Only the UserPermissionEvent handler reaches the
 * view, passing the permission list and its changed flag to setPermissions.
 */
package com.evtanor.mdsonlineandroid.ui.main;

import com.evtanor.mdsonlineandroid.data.event.network.InternetConnectionEnabledEvent;
import com.evtanor.mdsonlineandroid.data.event.network.NoNetworkConnectionEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserPermissionErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserPermissionEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.sync.SyncDataManager;
import com.evtanor.mdsonlineandroid.data.model.Permission;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainPresenter extends BasePresenter<MainView> {

    void loadUserPermissions() {
        ConfigDataManager.get().getUserPermissionIntoKV();
    }

    void syncAllData() {
        SyncDataManager.get().syncAllData();
    }

    @Subscribe
    public void onEvent(InternetConnectionEnabledEvent event) {
        Logger.d("Received event " + event.getName());
    }

    @Subscribe
    public void onEvent(NoNetworkConnectionEvent event) {
        Logger.d("Received event " + event.getName());
    }

    @Subscribe
    public void onEvent(UserPermissionErrorEvent event) {
        Logger.d("Received event " + event.getName());
    }

    @Subscribe
    public void onEvent(UserPermissionEvent event) {
        Logger.d("Received event " + event.getName());
        // Fails early if no view is attached; a null list becomes empty, so the view then shows
        // only Settings.
        checkViewAttached();
        List<Permission> data = event.getData();
        List<Permission> permissions = data == null ? new ArrayList<>() : data;
        getView().setPermissions(permissions, event.isChanged());
    }

}
