/*
 * Asks CheckListDataManager for the checklists and handles the outcome in two EventBus subscriber
 * methods. Both first hide the loading indicator. A non-empty list goes to showCheckList; a null
 * or empty list, or an error event, becomes a message.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.main;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCheckListErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCheckListEvent;
import com.evtanor.mdsonlineandroid.data.managers.checklist.CheckListDataManager;
import com.evtanor.mdsonlineandroid.data.model.CheckListResult;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CheckListMainPresenter extends BasePresenter<CheckListMainView> {

    public void loadCheckList() {
        // Returns nothing; the outcome is handled by the onEvent methods below.
        CheckListDataManager.get().getCheckList();
    }

    @Subscribe
    public void onEvent(GetCheckListErrorEvent event) {
        getView().hideLoading();
        getView().showMessage(event.getError());
    }

    @Subscribe
    public void onEvent(GetCheckListEvent event) {
        getView().hideLoading();
        List<CheckListResult> checkListResults = event.getData();
        // A null or empty list shows the noChecklist message, so showCheckList always receives at
        // least one result.
        if (checkListResults != null && checkListResults.size() > 0) {
            getView().showCheckList(checkListResults);
        } else {
            getView().showMessage(App.getInstance().getString(R.string.noChecklist));
        }
    }

}
