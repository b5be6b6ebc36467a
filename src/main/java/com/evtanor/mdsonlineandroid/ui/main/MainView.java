/*
 * Lets MainPresenter hand MainActivity a permission list and whether it changed.
 */
package com.evtanor.mdsonlineandroid.ui.main;

import com.evtanor.mdsonlineandroid.data.model.Permission;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface MainView extends BaseView {

    void setPermissions(List<Permission> permissions, boolean isChanged);

}
