/*
 * Sends a list of part inquiries to PartDataManager and turns the resulting events into view
 * updates. submitInquiry shows progress before posting the request. Either event handler removes
 * its sticky event, checks the view is attached and hides progress, then shows the results or an
 * error text.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.PostPartInquiryResultEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.PostPartsErrorEvent;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.parts.PartDataManager;
import com.evtanor.mdsonlineandroid.data.model.PartInquiry;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryResult;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PartInquiryPresenter extends BasePresenter<PartInquiryView2> {

    void submitInquiry(List<PartInquiry> list) {
        getView().showProgress();
        PartDataManager.get().postPartInquery(list);
    }

    /**
     * Sticky delivery lets the result reach the presenter even if it registers after the event was
     * posted; removing the event stops it being delivered again on the next registration.
     */
    @Subscribe(sticky = true)
    public void onEvent(PostPartInquiryResultEvent event) {
        EventManager.removeStickyEvent("PartInquiryPresenter", event);
        checkViewAttached();
        getView().hideProgress();
        List<PartInquiryResult> resultList = event.getData();
        // A null or empty result list is reported as the noInquiryResult error instead of showing
        // an empty list.
        if(resultList != null && resultList.size() > 0) {
            getView().showResults(resultList);
        } else {
            getView().showError(App.getInstance().getString(R.string.noInquiryResult));
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(PostPartsErrorEvent event) {
        EventManager.removeStickyEvent("PartInquiryPresenter", event);
        checkViewAttached();
        getView().hideProgress();
        // The error text from the failure event is shown as received.
        getView().showError(event.getError());
    }
}
