/*
 * Connects the check-in detail screen to the vehicle and quotation data managers. Each load method
 * starts one request keyed by engine number, and the results arrive later as EventBus events
 * handled by the onEvent methods here. Every handler first hides the loading indicator. It then
 * either passes the data to the view or shows that section's empty state, and error handlers also
 * pass the error text to showError. Repair history records are converted into ActiveWork items
 * tagged HISTORY, so the view can show them through the active work adapter. Handlers run only
 * while this object is registered with the event bus.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.event.rest.GetActiveWorkErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetActiveWorkEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCampaignsErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCampaignsEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetOutStandingJobErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetOutStandingJobEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetRepairHistoryErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetRepairHistoryEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetRepairHistoryLineErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetRepairHistoryLineEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetServiceAgreementErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetServiceAgreementEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetServicePlanErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetServicePlanEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetWarrantyErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetWarrantyEvent;
import com.evtanor.mdsonlineandroid.data.managers.quotation.QuotationDataManager;
import com.evtanor.mdsonlineandroid.data.managers.vehicle.VehicleDataManager;
import com.evtanor.mdsonlineandroid.data.model.ActiveWork;
import com.evtanor.mdsonlineandroid.data.model.OutstandingCampaign;
import com.evtanor.mdsonlineandroid.data.model.ServiceAgreementsResult;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;
import com.evtanor.mdsonlineandroid.data.model.Warranty;
import com.evtanor.mdsonlineandroid.data.remote.dto.OutStandingJobDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ServicePlanDto;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CheckInDetailPresenter extends BasePresenter<CheckInDetailView> {

    /**
     * Nothing comes back from this call; the view is updated only from the event handlers below.
     */
    void loadActiveWork(long engineNumber) {
        QuotationDataManager.get().getActiveWork(engineNumber);
    }

    /**
     * length is passed straight to the data manager along with the engine number.
     */
    void loadRepairHistory(long engineNumber, int length) {
        VehicleDataManager.get().getRepairHistory(engineNumber, length);
    }


    void loadCampaigns(long engineNumber) {
        VehicleDataManager.get().getCampaigns(engineNumber);
    }

    void loadOutStandingJobs(long engineNumber) {
        VehicleDataManager.get().getOutStandingJob(engineNumber);
    }

    /**
     * Unlike the list loaders, this one's result handler shows nothing when data is missing, and
     * the view has no empty-state method for it.
     */
    void loadRepairHistoryLine(long engineNumber) {
        VehicleDataManager.get().getRepairHistoryLine(engineNumber);
    }

    void loadServiceAgreement(long engineNumber) {
        VehicleDataManager.get().getServiceAgreement(engineNumber);
    }

    void loadServicePlan(long engineNumber) {
        VehicleDataManager.get().getServicePlan(engineNumber);
    }

    void loadWarranty(long engineNumber) {
        VehicleDataManager.get().getWarranty(engineNumber);
    }

    /**
     * Every handler calls this first, so the loading indicator is cleared on both success and
     * error paths.
     */
    private void hideProgress() {
        getView().hideLoading();
    }

    @Subscribe
    public void onEvent(GetActiveWorkErrorEvent event) {
        hideProgress();
        getView().showActiveWorkEmpty();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetActiveWorkEvent event) {
        hideProgress();
        List<ActiveWork> activeWorks = event.getData();
        // A null list and an empty list both show the empty state. getPositation is passed on as
        // the view's firstQuotationIndex.
        if (activeWorks != null && activeWorks.size() > 0) {
            getView().showActiveWorks(activeWorks, event.getPositation());
        } else {
            getView().showActiveWorkEmpty();
        }
    }

    @Subscribe
    public void onEvent(GetCampaignsErrorEvent event) {
        hideProgress();
        getView().showCampaignsEmpty();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetCampaignsEvent event) {
        hideProgress();
        List<OutstandingCampaign> outstandingCampaigns = event.getData();
        if (outstandingCampaigns != null && outstandingCampaigns.size() > 0) {
            getView().showCampaigns(outstandingCampaigns);
        } else {
            getView().showCampaignsEmpty();
        }
    }


    @Subscribe
    public void onEvent(GetOutStandingJobErrorEvent event) {
        hideProgress();
        getView().showOutStandingJobsEmpty();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetOutStandingJobEvent event) {
        hideProgress();
        List<OutStandingJobDto> outstandingJobs = event.getData();
        if (outstandingJobs != null && outstandingJobs.size() > 0) {
            getView().showOutStandingJobs(outstandingJobs);
        } else {
            getView().showOutStandingJobsEmpty();
        }
    }

    @Subscribe
    public void onEvent(GetRepairHistoryErrorEvent event) {
        hideProgress();
        getView().hideLoading();
        getView().showRepairHistoryEmpty();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetRepairHistoryEvent event) {
        hideProgress();
        getView().hideLoading();
        List<VehicleRepairHistory> vehicleRepairHistories = event.getData();
        if (vehicleRepairHistories != null && vehicleRepairHistories.size() > 0) {
            // Each repair history record becomes an ActiveWork tagged HISTORY, the case
            // ActiveWorkAdapter renders with dealer and close date columns.
            List<ActiveWork> repairHistories = new ArrayList<>();
            repairHistories.clear();
            for (VehicleRepairHistory vehicleRepairHistory : vehicleRepairHistories) {
                ActiveWork activeWork = new ActiveWork();
                activeWork.setOnGoingType("HISTORY");
                activeWork.setOrderOrQuotationNumber(vehicleRepairHistory.getOrderId());
                activeWork.setOrderType(vehicleRepairHistory.getOrderTypeText());
                activeWork.setMileage(vehicleRepairHistory.getMileage());
                activeWork.setOrderId(vehicleRepairHistory.getId());
                // The create date is reformatted here; the close date is copied unchanged and
                // formatted by the adapter at bind time.
                activeWork.setCreateDate(CommonUtils.convertDateFormat(vehicleRepairHistory.getCreatedDate(), "yyyy-MM-dd"));
                // The order code is kept so the adapter can mark code 3 with the " - C" suffix and
                // the accent colour.
                activeWork.setOrderCode(vehicleRepairHistory.getOrderCode());
                // The service type is copied only when it is present with a positive code;
                // otherwise the ActiveWork keeps whatever value it starts with.
                if (vehicleRepairHistory.getServiceType() != null && vehicleRepairHistory.getServiceType().getServiceTypeCode() > 0) {
                    activeWork.setServiceType(vehicleRepairHistory.getServiceType().toString());
                }
                activeWork.setDealerId(vehicleRepairHistory.getDealerId());
                activeWork.setCloseDate(vehicleRepairHistory.getClosedDate());
                repairHistories.add(activeWork);
            }
            getView().showRepairHistory(repairHistories);
        } else {
            getView().showRepairHistoryEmpty();
        }
    }

    @Subscribe
    public void onEvent(GetRepairHistoryLineErrorEvent event) {
        hideProgress();
        getView().hideLoading();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetRepairHistoryLineEvent event) {
        hideProgress();
        getView().hideLoading();
        VehicleRepairHistory vehicleRepairHistory = event.getData();
        // A null record is dropped with no empty state and no error shown.
        if (vehicleRepairHistory != null) {
            getView().showRepairHistoryLine(vehicleRepairHistory);
        }
    }

    @Subscribe
    public void onEvent(GetServiceAgreementErrorEvent event) {
        // The view has no empty state for service agreements, so an error only reports the
        // message.
        hideProgress();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetServiceAgreementEvent event) {
        hideProgress();
        ServiceAgreementsResult serviceAgreement = event.getData();
        // Null data likewise shows nothing.
        if (serviceAgreement != null) {
            getView().showServiceAgreement(serviceAgreement);
        }
    }

    @Subscribe
    public void onEvent(GetServicePlanErrorEvent event) {
        hideProgress();
        getView().showServicePlanEmpty();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetServicePlanEvent event) {
        hideProgress();
        ServicePlanDto servicePlanDto = event.getData();
        // The plan counts as empty when the DTO is null, its occasion list is null or the list has
        // no items. Only the occasion list reaches the view.
        if (servicePlanDto != null &&
                servicePlanDto.getServicePlanOccasionList() != null &&
                servicePlanDto.getServicePlanOccasionList().size() > 0) {
            getView().showServicePlan(servicePlanDto.getServicePlanOccasionList());
        } else {
            getView().showServicePlanEmpty();
        }
    }

    @Subscribe
    public void onEvent(GetWarrantyErrorEvent event) {
        hideProgress();
        getView().showWarrantyEmpty();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetWarrantyEvent event) {
        hideProgress();
        List<Warranty> warranties = event.getData();
        if (warranties != null && warranties.size() > 0) {
            getView().showWarranties(warranties);
        } else {
            getView().showWarrantyEmpty();
        }
    }
}
