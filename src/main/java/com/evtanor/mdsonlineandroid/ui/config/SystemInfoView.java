/*
 * View contract that LogoutPresenter uses to show a logout event's user message.
 */
package com.evtanor.mdsonlineandroid.ui.config;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

public interface SystemInfoView extends BaseView {

    void showLogoutMessage(String userMsg);
}
