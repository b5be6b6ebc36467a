/*
 * Screen contract that the detail presenter drives. Each section of vehicle data has a show method
 * for results, and most also have an empty-state method. The contract also covers reporting errors
 * and hiding the loader.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import com.evtanor.mdsonlineandroid.data.model.ActiveWork;
import com.evtanor.mdsonlineandroid.data.model.OutstandingCampaign;
import com.evtanor.mdsonlineandroid.data.model.ServiceAgreementsResult;
import com.evtanor.mdsonlineandroid.data.model.ServicePlanOccasion;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;
import com.evtanor.mdsonlineandroid.data.model.Warranty;
import com.evtanor.mdsonlineandroid.data.remote.dto.OutStandingJobDto;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface CheckInDetailView extends BaseView {

    /**
     * firstQuotationIndex receives the position value carried by the active work event.
     */
    void showActiveWorks(List<ActiveWork> activeWorks, int firstQuotationIndex);

    void showActiveWorkEmpty();

    void showCampaigns(List<OutstandingCampaign> outstandingCampaigns);

    void showCampaignsEmpty();

    void showError(String error);

    void showOutStandingJobs(List<OutStandingJobDto> outStandingJobs);

    void showOutStandingJobsEmpty();

    /**
     * Takes repair history already mapped into ActiveWork items tagged HISTORY.
     */
    void showRepairHistory(List<ActiveWork> activeWorks);

    void showRepairHistoryEmpty();

    void showRepairHistoryLine(VehicleRepairHistory repairHistory);

    void showServiceAgreement(ServiceAgreementsResult serviceAgreement);

    void showServicePlan(List<ServicePlanOccasion> servicePlans);

    void showServicePlanEmpty();

    void showWarranties(List<Warranty> warranties);

    void showWarrantyEmpty();

    void hideLoading();
}
