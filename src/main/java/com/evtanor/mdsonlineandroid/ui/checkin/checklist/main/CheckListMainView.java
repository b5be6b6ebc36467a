/*
 * Callbacks through which the checklist presenter drives the main fragment: showing a message,
 * hiding loading, and displaying loaded checklists.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.main;

import com.evtanor.mdsonlineandroid.data.model.CheckListResult;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface CheckListMainView extends BaseView {

    void showMessage(String message);

    void hideLoading();

    void showCheckList(List<CheckListResult> checkListResults);
}
