/*
 * Fetches vehicle data from the REST API: vehicles found by VIN and registration number, by
 * customer or by keywords, plus a vehicle's repair histories, repair history lines, outstanding
 * jobs, service plan, warranties, outstanding campaigns and service agreements. Each public method
 * delegates to a private FromServer method that enqueues an asynchronous Retrofit call. Every call
 * passes the market and user ids, and some also pass the license key and last dealer id, all read
 * at call time. Results come back only as events published through EventManager under TAG. A
 * transport failure publishes an error event with the localized errorFromBackend text, and any
 * response publishes a success event whose data is set only for a 2xx reply with a body.
 */
package com.evtanor.mdsonlineandroid.data.managers.vehicle;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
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
import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetWarrantyErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetWarrantyEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.model.OutstandingCampaign;
import com.evtanor.mdsonlineandroid.data.model.ServiceAgreementsResult;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;
import com.evtanor.mdsonlineandroid.data.model.Warranty;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.OutStandingJobDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ServicePlanDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.VehicleRepairHistoriesResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.VehicleResponseDto;

import com.orhanobut.logger.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleDataManager {
    /**
     * This tag is passed as the source of every event this manager publishes.
     */
    private static final String TAG = VehicleDataManager.class.getSimpleName();
    private Rest rest;
    private static VehicleDataManager instance = null;

    /**
     * Lazy singleton access: the unlocked check skips the lock once the instance exists, and
     * getSync repeats the check under the class lock.
     */
    public static VehicleDataManager get() {
        if(instance == null) {
            instance = getSync();
        }

        return instance;
    }

    /**
     * Constructor
     */
    private VehicleDataManager() {
        // The constructor is private and is reached only from getSync, so init runs once per
        // process.
        Logger.i("VehicleDataManager() - starting...");
        init();
    }

    /**
     * Get an instance of VehicleDataManager
     *
     * @return Instance to the VehicleDataManager
     */
    private static synchronized VehicleDataManager getSync() {
        if(instance == null) {
            instance = new VehicleDataManager();
        }

        return instance;
    }

    /**
     * Init;
     */
    private void init() {
        Logger.d("init()");
        rest = Rest.get();
    }

    /**
     * Searches by VIN and registration number. customerId is sent as null, and the int page is
     * boxed to the Integer the shared method takes.
     */
    public void getVehicle(String vin, String regNumber, int page) {
        getVehicleFromServer(vin, regNumber, null, page);
    }

    /**
     * Looks up by customer only, so VIN, registration number and page are all passed as null.
     */
    public void getVehicleByCustomer(String customerId) {
        getVehicleFromServer(null, null, customerId, null);
    }

    public void getVehicleByKeywords(String keywords, int page) {
        getVehicleByKeywordsFromServer(keywords, page);
    }

    public void getRepairHistory(long id, int page) {
        getRepairHistoryFromServer(id, page);
    }

    public void getRepairHistoryLine(long id) {
        getRepairHistoryLineFromServer(id);
    }

    /**
     * Each vehicle detail fetch takes the vehicle id and returns at once. The result arrives later
     * as an event, never as a return value.
     */
    public void getOutStandingJob(long vehicleId) {
        getOutStandingJobFromServer(vehicleId);
    }

    public void getServicePlan(long vehicleId) {
        getServicePlanFromServer(vehicleId);
    }

    public void getWarranty(long vehicleId) {
        getWarrantyFromServer(vehicleId);
    }

    public void getCampaigns(long vehicleId) {
        getCampaignsFromServer(vehicleId);
    }

    public void getServiceAgreement(long vehicleId) {
        getServiceAgreementFromServer(vehicleId);
    }

    private void getVehicleFromServer(String vin, String regNumber, String customerId, Integer page) {
        // Here the market id precedes the user id. The argument order follows each API method's
        // own signature, not one order across this class.
        Rest.get().api().getVehicle(Router.VEHICLE, vin, regNumber, customerId, page,
                SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<VehicleResponseDto>() {
            @Override
            public void onFailure (Call<VehicleResponseDto> call, Throwable t) {
                // t.getMessage() may be null, and string concatenation then logs the word null.
                Logger.e("Error while getting getVehicleFromServer " + t.getMessage());

                GetVehicleErrorEvent ev = new GetVehicleErrorEvent();
                // The error text comes from app resources, not from t, so every failure event
                // carries the same localized message whatever the cause.
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<VehicleResponseDto> call, Response<VehicleResponseDto> response) {
                // A reply that is not 2xx, or has no body, still yields a GetVehicleEvent rather
                // than the error event. In that case its data and total count are left unset.
                GetVehicleEvent ev = new GetVehicleEvent();

                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body().getVehicles());
                    ev.setTotalCount(response.body().getTotalCount());
                }

                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getVehicleByKeywordsFromServer(String keywords, int page) {
        Rest.get().api().getVehicleByText(Router.VEHICLE_BY_KEYWORDS, keywords, page, 20,
                SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<VehicleResponseDto>() {
            @Override
            public void onFailure (Call<VehicleResponseDto> call, Throwable t) {
                Logger.e("Error while getting getVehicleFromServer " + t.getMessage());

                // Both vehicle searches publish the same GetVehicleEvent and GetVehicleErrorEvent
                // types. A listener cannot tell from the event alone which search produced it.
                GetVehicleErrorEvent ev = new GetVehicleErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<VehicleResponseDto> call, Response<VehicleResponseDto> response) {
                GetVehicleEvent ev = new GetVehicleEvent();

                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body().getVehicles());
                    ev.setTotalCount(response.body().getTotalCount());
                }

                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getRepairHistoryFromServer(long id, int page) {
        // Unlike most calls here, the user id precedes the market id. The license key, last dealer
        // id and the fixed values 5, ClosedDate and 1 are sent on every request.
        Rest.get().api().getRepairHistory(id, page,
                SecurityManager.get().getUserId(), SecurityManager.get().getMarketId(),
                ConfigDataManager.get().getLicenseKey(), ConfigDataManager.get().getLastDealerId() , 5, "ClosedDate", 1)
                .enqueue(new Callback<VehicleRepairHistoriesResponseDto>() {
            @Override
            public void onFailure (Call<VehicleRepairHistoriesResponseDto> call, Throwable t) {
                Logger.e("Error while getting RepairHistory " + t.getMessage());

                GetRepairHistoryErrorEvent ev = new GetRepairHistoryErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<VehicleRepairHistoriesResponseDto> call, Response<VehicleRepairHistoriesResponseDto> response) {
                GetRepairHistoryEvent ev = new GetRepairHistoryEvent();
                // A non-2xx or empty reply publishes a GetRepairHistoryEvent with no data instead
                // of the error event.
                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body().getRepairHistories());
                }

                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getRepairHistoryLineFromServer(long id) {
        // The reply body is a single VehicleRepairHistory, which is passed to the event as is.
        Rest.get().api().getRepairHistoryLine(id,
                SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<VehicleRepairHistory>() {
            @Override
            public void onFailure (Call<VehicleRepairHistory> call, Throwable t) {
                Logger.e("Error while getting RepairHistory " + t.getMessage());

                GetRepairHistoryLineErrorEvent ev = new GetRepairHistoryLineErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<VehicleRepairHistory> call, Response<VehicleRepairHistory> response) {
                GetRepairHistoryLineEvent ev = new GetRepairHistoryLineEvent();
                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body());
                }

                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getOutStandingJobFromServer(long vehicleId) {
        // For outstanding jobs the license key is sent before the market and user ids.
        Rest.get().api().getOutStandingJob(vehicleId,
                ConfigDataManager.get().getLicenseKey(), SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<List<OutStandingJobDto>>() {
            @Override
            public void onFailure (Call<List<OutStandingJobDto>> call, Throwable t) {
                Logger.e("Error while getting OutStandingJob " + t.getMessage());

                GetOutStandingJobErrorEvent ev = new GetOutStandingJobErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<List<OutStandingJobDto>> call, Response<List<OutStandingJobDto>> response) {
                GetOutStandingJobEvent ev = new GetOutStandingJobEvent();
                // The list body is passed through unchanged. Listeners can tell a failed reply
                // from an empty list only by whether data was set.
                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body());
                }
                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getServicePlanFromServer(long vehicleId) {
        // The service plan request also carries the last dealer id from ConfigDataManager.
        Rest.get().api().getServicePlan(vehicleId, ConfigDataManager.get().getLastDealerId(),
                SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<ServicePlanDto>() {
            @Override
            public void onFailure (Call<ServicePlanDto> call, Throwable t) {
                Logger.e("Error while getting ServicePlan " + t.getMessage());

                GetServicePlanErrorEvent ev = new GetServicePlanErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<ServicePlanDto> call, Response<ServicePlanDto> response) {
                GetServicePlanEvent ev = new GetServicePlanEvent();
                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body());
                }
                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getWarrantyFromServer(long vehicleId) {
        // Warranties are requested with the market and user ids only, and the reply is a plain
        // list.
        Rest.get().api().getWarranty(vehicleId,
                SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<List<Warranty>>() {
            @Override
            public void onFailure (Call<List<Warranty>> call, Throwable t) {
                Logger.e("Error while getting Warranty " + t.getMessage());

                GetWarrantyErrorEvent ev = new GetWarrantyErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<List<Warranty>> call, Response<List<Warranty>> response) {
                GetWarrantyEvent ev = new GetWarrantyEvent();
                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body());
                }
                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getCampaignsFromServer(long vehicleId) {
        // getCampaigns is served by the outstanding campaigns endpoint, and the reply is a list of
        // OutstandingCampaign.
        Rest.get().api().getOutstandingCampaigns(vehicleId,
                SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<List<OutstandingCampaign>>() {
            @Override
            public void onFailure (Call<List<OutstandingCampaign>> call, Throwable t) {
                Logger.e("Error while getting OutstandingCampaign " + t.getMessage());

                GetCampaignsErrorEvent ev = new GetCampaignsErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<List<OutstandingCampaign>> call, Response<List<OutstandingCampaign>> response) {
                GetCampaignsEvent ev = new GetCampaignsEvent();
                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body());
                }

                EventManager.publishEvent(TAG, ev);
            }
        });
    }

    private void getServiceAgreementFromServer(long vehicleId) {
        // Service agreements come back wrapped in one ServiceAgreementsResult rather than a list.
        Rest.get().api().getServiceAgreement(vehicleId,
                SecurityManager.get().getMarketId(), SecurityManager.get().getUserId()).enqueue(new Callback<ServiceAgreementsResult>() {
            @Override
            public void onFailure (Call<ServiceAgreementsResult> call, Throwable t) {
                Logger.e("Error while getting ServiceAgreement " + t.getMessage());

                GetServiceAgreementErrorEvent ev = new GetServiceAgreementErrorEvent();
                ev.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, ev);
            }

            @Override
            public void onResponse(Call<ServiceAgreementsResult> call, Response<ServiceAgreementsResult> response) {
                // As in every callback here, the success event is published whatever the status,
                // with data only for a 2xx reply that has a body.
                GetServiceAgreementEvent ev = new GetServiceAgreementEvent();
                if (response.isSuccessful() && response.body() != null) {
                    ev.setData(response.body());
                }

                EventManager.publishEvent(TAG, ev);
            }
        });
    }
}
