/*
 * Loads and caches configuration and master data for the signed-in user through one lazily created
 * shared instance. Stored selections (market, dealer, license key, user key) are read from Prefs,
 * mostly under keys tied to the current user id from SecurityManager. Those values feed REST
 * calls, and the results are written into MMKV key-value stores. Outcomes are announced through
 * EventManager events rather than return values. getAndSaveSystemMasterDataIntoKV is the full
 * load: it wipes the default MMKV store, runs nine requests together, and publishes a sticky
 * UserAuthorizedEvent only when all of them finish, logging the user out on the first error; the
 * other fetch methods refresh one slice each.
 */
package com.evtanor.mdsonlineandroid.data.managers.config;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.ConfigHelper;
import com.evtanor.mdsonlineandroid.data.MarketSetting;
import com.evtanor.mdsonlineandroid.data.event.rest.GetDealersErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetDealersResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetMarketsErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetMarketsResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenOptionCodeErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenOptionCodeEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthorizedEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserPermissionEvent;
import com.evtanor.mdsonlineandroid.data.local.Prefs;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.model.Market;
import com.evtanor.mdsonlineandroid.data.model.MarketEnum;
import com.evtanor.mdsonlineandroid.data.model.PaymentCode;
import com.evtanor.mdsonlineandroid.data.model.ProductCode;
import com.evtanor.mdsonlineandroid.data.model.ServiceType;
import com.evtanor.mdsonlineandroid.data.model.SystemOption;
import com.evtanor.mdsonlineandroid.data.model.UnitCode;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.DealersResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.MarketsResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PaymentCodeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PhotoTypesResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ProductCodeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.SalesMenDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.SalesTypeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ServiceTypeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.SystemOptionDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UnitCodeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UserPermissionDto;
import com.evtanor.mdsonlineandroid.ui.AppConstants;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigDataManager {

    /**
     * Passed as the sender tag on every event this class publishes.
     */
    private static final String TAG = ConfigDataManager.class.getSimpleName();
    /**
     * The single shared instance, created on first use by getSync and kept for the life of the
     * process.
     */
    private static ConfigDataManager instance;
    /**
     * Filled in by init with the Rest singleton when the instance is constructed.
     */
    private Rest rest;

    /**
     * An unsynchronized null check handles the common case where the instance already exists. Only
     * a first call falls through to the synchronized getSync, which checks again, so concurrent
     * first callers still end up with one instance.
     */
    public static ConfigDataManager get() {
        if (instance == null) {
            instance = getSync();
        }
        return instance;
    }

    /**
     * The constructor is private, so get is the only way to obtain an instance; init runs before
     * the instance is handed out.
     */
    private ConfigDataManager() {
        Logger.i("ConfigDataManager() - starting...");
        init();
    }

    /**
     * The user id also prefixes the per-user Prefs keys read below, so a different signed-in user
     * sees different dealer, license and user-key values.
     */
    private String getCurrentUserId() {
        return SecurityManager.get().getUserId();
    }


    /**
     * Builds Market objects from ConfigHelper's market settings, turning each numeric id into its
     * decimal string, e.g. 12 becomes "12". The list is sorted by name with String.compareTo,
     * which is case-sensitive: "Zeta" sorts before "alpha" because uppercase letters have lower
     * char values.
     */
    private List<Market> getMarketsData() {
        List<Market> markets = new ArrayList<>();
        for (MarketSetting setting : ConfigHelper.getMarkets().values()) {
            Market market = new Market(Integer.toString(setting.GetMarketId()), setting.GetMarketName());
            markets.add(market);
        }
        Collections.sort(markets, (m1, m2) -> m1.getMarketName().compareTo(m2.getMarketName()));
        return markets;
    }

    /**
     * Synchronized so that two threads reaching this at the same moment cannot both construct an
     * instance; the second one sees the field already set.
     */
    private static synchronized ConfigDataManager getSync() {
        if (instance == null) {
            instance = new ConfigDataManager();
        }
        return instance;
    }

    /**
     * Called only from the constructor.
     */
    private void init() {
        Logger.d("init()");
        rest = Rest.get();
    }

    /**
     * Full master-data load. The default MMKV store is emptied first, and the nine endpoints are
     * then queried together. Each response is written to its own keys as it arrives, in whatever
     * order the server answers. Earlier values, including permissions and salesmen, are gone until
     * the matching response is stored. If any request fails, the user is logged out; only a fully
     * successful run announces authorization.
     */
    public void getAndSaveSystemMasterDataIntoKV() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Clears every key in the default store, so entries that no longer exist on the server do
        // not survive from a previous user or market.
        mmkv.clearAll();
        List<Observable<?>> observables = new ArrayList<>();
        // The context values are read once up front, so all nine requests are sent with the same
        // market, user, dealer, license key and user key.
        String marketId = getLastMarketId();
        String userId = getCurrentUserId();
        String dealerId = getLastDealerId();
        String licenseKey = getLicenseKey();
        long userKey = getLastUserKey();
        Observable<UserPermissionDto> observableUserPermission = Rest.get().api().getUserPermissions(Router.USER_PERMISSION, marketId, userKey);
        Observable<SystemOptionDto> observableSystemOption = Rest.get().api().getSystemOption(Router.SYSTEM_OPTION, marketId, licenseKey, dealerId);
        Observable<UnitCodeDto> observableUnitCode = Rest.get().api().getUnitCode(Router.UNIT_CODE, userId, marketId);
        Observable<PaymentCodeDto> observablePaymentCode = Rest.get().api().getPaymentCode(Router.PAYMENT_CODE, userId, marketId, licenseKey, dealerId);
        Observable<ServiceTypeDto> observableServiceType = Rest.get().api().getServiceType(Router.SERVICE_TYPE, dealerId, licenseKey, marketId);
        Observable<ProductCodeDto> observableProductCode = Rest.get().api().getProductCodes(Router.PRODUCT_CODE, userId, licenseKey, marketId);
        // The photo-type request is fixed to the "Order" category, and its result is stored under
        // the order-specific key below.
        Observable<PhotoTypesResponseDto> observablePhotoType = Rest.get().api().getPhotoTypes(Router.PHOTO_TYPES, "Order", marketId, userId);
        Observable<SalesTypeDto> observableSalesType = Rest.get().api().getSalesType(Router.SALES_TYPE, marketId, userId);
        Observable<SalesMenDto> observableSalesMen = Rest.get().api().getSalesMen(Router.SALES_MEN, licenseKey, marketId, userId, dealerId);

        observables.add(observableUserPermission);
        observables.add(observableSystemOption);
        observables.add(observableUnitCode);
        observables.add(observablePaymentCode);
        observables.add(observableServiceType);
        observables.add(observableProductCode);
        observables.add(observablePhotoType);
        observables.add(observableSalesType);
        observables.add(observableSalesMen);

        // Observable.merge subscribes to all sources at once and forwards each item as it arrives.
        // The first error ends the whole merged stream, and onComplete fires only after every
        // source has completed. Work is subscribed on the io scheduler for network access. Results
        // are observed on the Android main thread, so the handlers below and the events they
        // publish run there.
        Observable.merge(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        // The merged stream carries unrelated DTO types, so the handler picks a
                        // branch by the runtime class of each item.
                        if (response instanceof UnitCodeDto) {
                            UnitCodeDto unitCodeDto = (UnitCodeDto) response;
                            List<UnitCode> unitCodes = unitCodeDto.getData();
                            if (unitCodes != null) {
                                for (UnitCode unitCode : unitCodes) {
                                    // One entry per unit code, e.g. unit code "KG" with precision
                                    // 3 is stored as MASTER_PRECISION_BY_UNIT_CODE_KG = 3.
                                    mmkv.encode("MASTER_PRECISION_BY_UNIT_CODE_" + unitCode.getUnitCode(), unitCode.getPrecision());
                                }
                            }
                        } else if (response instanceof SystemOptionDto) {
                            SystemOptionDto systemOptionDto = (SystemOptionDto) response;
                            List<SystemOption> systemOptions = systemOptionDto.getData();
                            if (systemOptions != null) {
                                for (SystemOption systemOption : systemOptions) {
                                    // Each option value is stored under its numeric code, e.g.
                                    // code 7 goes to MASTER_SYSTEM_OPTION_VALUE_7.
                                    mmkv.encode("MASTER_SYSTEM_OPTION_VALUE_" + systemOption.getCode(), systemOption.getValue());
                                }
                            }
                        } else if (response instanceof PaymentCodeDto) {
                            PaymentCodeDto paymentCodeDto = (PaymentCodeDto) response;
                            List<PaymentCode> paymentCodeList = paymentCodeDto.getData();
                            if (paymentCodeList != null) {
                                // The whole payment-code list is kept as one JSON string. In
                                // addition, each code gets its own apply-discount flag taken from
                                // its price type, so readers can look up a single code without
                                // parsing the list.
                                String data = new Gson().toJson(paymentCodeList);
                                mmkv.encode("MASTER_PAYMENT_CODE", data);
                                for (PaymentCode paymentCode : paymentCodeList) {
                                    mmkv.encode("MASTER_PC_APPLY_DISCOUNT_BY_CODE_" + paymentCode.getPaymentCodeId(), paymentCode.getPriceType().getApplyDiscount());
                                }
                            }
                        } else if (response instanceof ServiceTypeDto) {
                            // Service types go to a separate named MMKV store, which the earlier
                            // clearAll on the default store does not touch, so it is cleared here
                            // instead. Each key is a display label mapped to its code, e.g. code
                            // "S1" with description " Repair " becomes "S1 Repair" -> "S1".
                            MMKV serviceTypeKV = MMKV.mmkvWithID("LDS_SERVICE_TYPE");
                            serviceTypeKV.clearAll();

                            ServiceTypeDto serviceTypeDto = (ServiceTypeDto) response;
                            List<ServiceType> serviceTypes = serviceTypeDto.getData();
                            if (serviceTypes != null) {
                                for (ServiceType serviceType : serviceTypes) {
                                    serviceTypeKV.encode(String.format("%s %s", serviceType.getServiceTypeCode(), serviceType.getDescription().trim()), serviceType.getServiceTypeCode());
                                }
                            }
                        } else if (response instanceof ProductCodeDto) {
                            // Product codes are handled like service types, in their own cleared
                            // store, but without trimming the description.
                            MMKV productCodeKV = MMKV.mmkvWithID("LDS_PRODUCT_CODE");
                            productCodeKV.clearAll();

                            ProductCodeDto productCodeDto = (ProductCodeDto) response;
                            List<ProductCode> productCodes = productCodeDto.getData();
                            if (productCodes != null) {
                                for (ProductCode productCode : productCodes) {
                                    productCodeKV.encode(String.format("%s %s", productCode.getProductCode(), productCode.getDescription()), productCode.getProductCode());
                                    // Every product flagged as default overwrites this key, so if
                                    // several are flagged, the last one in the list wins.
                                    if (productCode.isDefault()) {
                                        mmkv.encode("MASTER_DEFAULT_PRODUCT_CODE", String.format("%s %s", productCode.getProductCode(), productCode.getDescription()));
                                    }
                                }
                            }
                        } else if (response instanceof PhotoTypesResponseDto) {
                            PhotoTypesResponseDto photoTypesResponseDto = (PhotoTypesResponseDto) response;
                            List photoTypesList = photoTypesResponseDto.getData();
                            if (photoTypesList == null) {
                                // Returning here only skips storing this one response; the merged
                                // stream keeps running and later items are still handled.
                                return;
                            }
                            String data = new Gson().toJson(photoTypesList);
                            mmkv.encode("MASTER_PHOTO_TYPE_FOR_ORDER", data);
                        } else if (response instanceof SalesTypeDto) {
                            SalesTypeDto salesTypeDto = (SalesTypeDto) response;
                            List salesTypeList = salesTypeDto.getData();
                            if (salesTypeList == null) {
                                return;
                            }
                            // Raw-list sort relies on the elements being Comparable; the list is
                            // stored already ordered so readers can use it as is.
                            Collections.sort(salesTypeList);
                            String data = new Gson().toJson(salesTypeList);
                            mmkv.encode("LDS_SALES_TYPE", data);
                        } else if (response instanceof UserPermissionDto) {
                            // The whole DTO is serialized, not just its data list;
                            // getUserPermissionIntoKV compares against this same serialized form
                            // to detect changes.
                            String data = new Gson().toJson(response);
                            mmkv.encode("LDS_USER_PERMISSIONS", data);
                        } else if (response instanceof SalesMenDto) {
                            SalesMenDto salesMenDto = (SalesMenDto) response;
                            List salesMenList = salesMenDto.getData();
                            if (salesMenList == null) {
                                return;
                            }
                            Collections.sort(salesMenList);
                            String data = new Gson().toJson(salesMenList);
                            mmkv.encode("LDS_SALES_MEN", data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any single failed request lands here and ends the load. The user is
                        // logged out with the master-data error text, and UserAuthorizedEvent is
                        // not published.
                        Logger.d("Error while getting SystemMasterData. " + e.getMessage());
                        SecurityManager.get().logout("User is not authorized. Reason: " + App.getInstance().getString(R.string.error_get_master_data));
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after all nine requests succeeded and their data was
                        // written to MMKV, so listeners can read master data once this event
                        // appears.
                        UserAuthorizedEvent userAuthorizedEvent = new UserAuthorizedEvent();
                        EventManager.publishStickyEvent(TAG, userAuthorizedEvent);
                    }
                });
    }

    /**
     * Takes the market id from SecurityManager rather than the last-market preference, and keeps
     * it in a final local so both result events can carry it. A non-successful HTTP status or an
     * empty body still publishes a response event, with null data. Only a transport failure
     * publishes the error event.
     */
    public void getDealersForMarket() {
        final String marketId = SecurityManager.get().getMarketId();
        Rest.get().api().getDealersForMarkets(Router.dealers, marketId, SecurityManager.get().getUserId()).
                enqueue(new Callback<DealersResponseDto>() {
                    @Override
                    public void onResponse(Call<DealersResponseDto> call, Response<DealersResponseDto> response) {
                        GetDealersResponseEvent dealersResponseEvent;
                        if (response.isSuccessful() && response.body() != null) {
                            dealersResponseEvent = new GetDealersResponseEvent();
                            dealersResponseEvent.setMarketId(marketId);
                            dealersResponseEvent.setData(response.body().getData());
                        } else {
                            dealersResponseEvent = new GetDealersResponseEvent();
                            dealersResponseEvent.setMarketId(marketId);
                            dealersResponseEvent.setData(null);
                        }

                        EventManager.publishEvent(TAG, dealersResponseEvent);
                    }

                    @Override
                    public void onFailure(Call<DealersResponseDto> call, Throwable t) {
                        // Network or conversion failure: listeners get a generic backend error
                        // reason, not the exception text.
                        Logger.e("Error while getting dealers " + t.getMessage());
                        GetDealersErrorEvent getDealersErrorEvent = new GetDealersErrorEvent();
                        getDealersErrorEvent.setReason(App.getInstance().getString(R.string.errorFromBackend));
                        EventManager.publishEvent(TAG, getDealersErrorEvent);
                    }
                });
    }

    /**
     * The key is the current user id joined to the suffix by AppConstants.joinWithUnderscore, so
     * each user keeps their own last dealer. The market, name and role getters further down use
     * fixed keys shared by every user.
     */
    public String getLastDealerId() {

        String value = Prefs.getString(AppConstants.joinWithUnderscore(SecurityManager.get().getUserId(), "LAST_DEALER_ID"));
        Logger.i("Last dealer Id " + value);
        return value;
    }

    public String getLastDealerName() {
        String value = Prefs.getString(AppConstants.joinWithUnderscore(SecurityManager.get().getUserId(), "LAST_DEALER_NAME"));
        Logger.i("Last dealer name " + value);
        return value;
    }

    public String getLastMarketId() {
        String value = Prefs.getString("LAST_MARKET_ID");
        Logger.i("Last market id " + value);
        return value;
    }

    public String getLastMarketName() {
        String value = Prefs.getString("LAST_MARKET_NAME");
        Logger.i("Last market name " + value);
        return value;
    }

    public String getLastUserFirstName() {
        String value = Prefs.getString("LAST_USER_FIRSTNAME");
        Logger.i("Last user first name " + value);
        return value;
    }

    /**
     * Falls back to 0 when no key has been saved for this user; that value is then sent as-is in
     * permission requests.
     */
    public long getLastUserKey() {
        long value = Prefs.getLong(AppConstants.joinWithUnderscore(SecurityManager.get().getUserId(), "LAST_USER_KEY"), 0L);
        Logger.i("Last user Key " + value);
        return value;
    }

    public String getLastUserLastName() {
        String value = Prefs.getString("LAST_USER_LASTNAME");
        Logger.i("Last user last name " + value);
        return value;
    }

    public String getLastUserName() {
        String value = Prefs.getString("LAST_USER_NAME");
        Logger.i("Last user name " + value);
        return value;
    }

    public String getLastUserRole() {
        String value = Prefs.getString("LAST_USER_ROLE");
        Logger.i("Last user role " + value);
        return value;
    }

    /**
     * Stored per user like the dealer id; the log line shows only whether a value exists.
     */
    public String getLicenseKey() {
        String value = Prefs.getString(AppConstants.joinWithUnderscore(SecurityManager.get().getUserId(), "LAST_LICENSE_KEY"));
        // The key itself is not written to the log
        Logger.i("Last LicenseKey " + (value == null ? "null" : "****"));
        return value;
    }

    /**
     * Maps the market id held by SecurityManager to its MarketEnum value.
     */
    public MarketEnum getMarketEnum() {
        return MarketEnum.getByMarketId(SecurityManager.get().getMarketId());
    }

    /**
     * Publishes the markets built from local configuration right away, with no network call.
     */
    public void getMarketsFromLocal() {
        GetMarketsResponseEvent marketsResponseEvent = new GetMarketsResponseEvent();
        marketsResponseEvent.setData(getMarketsData());
        EventManager.publishEvent(TAG, marketsResponseEvent);
    }

    /**
     * Works like getDealersForMarket: a failed status or empty body gives a response event with
     * null data, and only a transport failure gives an error event.
     */
    public void getMarketsFromServer() {

        Rest.get().api().getMarketsForUser(Router.markets).enqueue(new Callback<MarketsResponseDto>() {
            @Override
            public void onResponse(Call<MarketsResponseDto> call, Response<MarketsResponseDto> response) {
                GetMarketsResponseEvent marketsResponseEvent;
                if (response.isSuccessful() && response.body() != null) {
                    marketsResponseEvent = new GetMarketsResponseEvent();
                    marketsResponseEvent.setData(response.body().getData());
                } else {
                    marketsResponseEvent = new GetMarketsResponseEvent();
                    marketsResponseEvent.setData(null);
                }
                EventManager.publishEvent(TAG, marketsResponseEvent);
            }

            @Override
            public void onFailure(Call<MarketsResponseDto> call, Throwable t) {
                Logger.e("Error while getting markets " + t.getMessage());
                GetMarketsErrorEvent getMarketsErrorEvent = new GetMarketsErrorEvent();
                getMarketsErrorEvent.setReason(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, getMarketsErrorEvent);
            }
        });
    }

    /**
     * Refreshes only the salesmen list. It uses the same context values as the full load and
     * replaces LDS_SALES_MEN in the default store. Failures publish an error event instead of
     * logging the user out.
     */
    public void getSalesMen() {
        MMKV mmkv = MMKV.defaultMMKV();
        String marketId = getLastMarketId();
        String userId = getCurrentUserId();
        String dealerId = getLastDealerId();
        String licenseKey = getLicenseKey();
        Rest.get().api().getSalesMen(Router.SALES_MEN, licenseKey, marketId, userId, dealerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        // The event is published after every item, even when data is null or the
                        // item has an unexpected type; in those cases it goes out with no data
                        // set.
                        GetSalesMenEvent getSalesMenEvent = new GetSalesMenEvent();

                        if (response instanceof SalesMenDto) {
                            SalesMenDto salesMenDto = (SalesMenDto) response;
                            List salesMenList = salesMenDto.getData();
                            if (salesMenList != null) {
                                mmkv.remove("LDS_SALES_MEN");
                                Gson gson = new Gson();
                                // Sorted before being set on the event and stored, so listeners
                                // and later MMKV readers get the same order.
                                Collections.sort(salesMenList);
                                getSalesMenEvent.setData(salesMenList);
                                String strSalesMenList = gson.toJson(salesMenList);
                                mmkv.encode("LDS_SALES_MEN", strSalesMenList);
                            }
                        }
                        EventManager.publishEvent(TAG, getSalesMenEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("Error while getting Salesman Data. " + e.getMessage());
                        GetSalesMenErrorEvent getSalesMenErrorEvent = new GetSalesMenErrorEvent();
                        getSalesMenErrorEvent.setError(App.getInstance().getString(R.string.errorFromBackend) + " " + App.getInstance().getString(R.string.sales_man));
                        EventManager.publishEvent(TAG, getSalesMenErrorEvent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches all system options, rewrites every MASTER_SYSTEM_OPTION_VALUE_ entry, and publishes
     * the value of the option whose code equals optionCode. If no option matches, the event
     * carries no value. If several match, the last one's value is kept.
     */
    public void getSystemOption(int optionCode) {
        MMKV mmkv = MMKV.defaultMMKV();
        String marketId = getLastMarketId();
        getCurrentUserId();
        String dealerId = getLastDealerId();
        String licenseKey = getLicenseKey();
        Rest.get().api().getSystemOption(Router.SYSTEM_OPTION, marketId, licenseKey, dealerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        GetSalesMenOptionCodeEvent getSalesMenOptionCodeEvent = new GetSalesMenOptionCodeEvent();
                        if (response instanceof SystemOptionDto) {
                            SystemOptionDto systemOptionDto = (SystemOptionDto) response;
                            List<SystemOption> systemOptions = systemOptionDto.getData();
                            if (systemOptions != null) {
                                for (SystemOption systemOption : systemOptions) {
                                    // Matches against the code field directly; each option is
                                    // stored whether it matches or not, so one call refreshes the
                                    // whole option cache.
                                    if (systemOption.code == optionCode) {
                                        getSalesMenOptionCodeEvent.setValue(systemOption.getValue());
                                    }
                                    mmkv.encode("MASTER_SYSTEM_OPTION_VALUE_" + systemOption.getCode(), systemOption.getValue());
                                }
                            }
                        }
                        EventManager.publishEvent(TAG, getSalesMenOptionCodeEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("Error while getting Salesman Data. " + e.getMessage());
                        GetSalesMenOptionCodeErrorEvent getSalesMenOptionCodeErrorEvent = new GetSalesMenOptionCodeErrorEvent();
                        getSalesMenOptionCodeErrorEvent.setError(App.getInstance().getString(R.string.errorFromBackend) + " " + App.getInstance().getString(R.string.sales_man));
                        EventManager.publishEvent(TAG, getSalesMenOptionCodeErrorEvent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Per-user preference read, like the dealer and license-key getters.
     */
    public String getTimeZoneID() {
        String value = Prefs.getString(AppConstants.joinWithUnderscore(SecurityManager.get().getUserId(), "LAST_TIMEZONE_ID"));
        Logger.i("Last TimeZoneID " + value);
        return value;
    }

    /**
     * Refreshes user permissions and reports whether they changed. The fresh response is
     * serialized to JSON and compared as a string with what the full load or an earlier call
     * stored. The stored copy is replaced only on a difference. Errors are logged only, and no
     * event is published then.
     */
    public void getUserPermissionIntoKV() {
        MMKV mmkv = MMKV.defaultMMKV();
        String marketId = getLastMarketId();
        long userKey = getLastUserKey();

        Rest.get().api().getUserPermissions(Router.USER_PERMISSION, marketId, userKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        boolean isChanged = false;
                        UserPermissionEvent userPermissionEvent = new UserPermissionEvent();
                        if (response instanceof UserPermissionDto) {
                            // Defaults to an empty string when nothing is stored, which can never
                            // equal the serialized response, so the first refresh after a clear
                            // reports a change.
                            String data = mmkv.decodeString("LDS_USER_PERMISSIONS", "");
                            String newData = new Gson().toJson(response);
                            if(!data.equals(newData)){
                                //Data is different
                                mmkv.remove("LDS_USER_PERMISSIONS");
                                mmkv.encode("LDS_USER_PERMISSIONS", newData);
                                isChanged = true;
                            }
                            userPermissionEvent.setChanged(isChanged);

                            // The just-serialized JSON is parsed back into a UserPermissionDto;
                            // its permission list becomes the event data when both it and the list
                            // are present.
                            UserPermissionDto userPermissionDto = new Gson().fromJson(newData, new com.google.gson.reflect.TypeToken<UserPermissionDto>(){}.getType());
                            if(userPermissionDto != null){
                                if(userPermissionDto.getPermissions() != null){
                                    userPermissionEvent.setData(userPermissionDto.getPermissions());
                                }
                            }
                        }

                        // Published for every item, so listeners also hear about unchanged
                        // permissions, with changed set to false.
                        EventManager.publishEvent(TAG, userPermissionEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("Error while getting UserPermissions Data. " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hands the chosen market to SecurityManager to be saved as the user's market.
     */
    public void registerMarket(Market market) {
        SecurityManager.get().updateUserMarketInDB(market);
    }
}
