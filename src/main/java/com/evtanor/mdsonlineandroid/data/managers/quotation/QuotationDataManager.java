/*
 * Singleton that fetches a dealer's active orders and quotations, searches quotations and submits
 * new quotations to the backend, answering through EventManager events instead of return values.
 * The public methods only forward to private server calls. Each of those reads the user, market,
 * dealer and license key from SecurityManager and ConfigDataManager at call time, so these must be
 * set up before a request. Active work runs two RxJava requests merged on the IO scheduler and
 * observed on the main thread; the other two calls use Retrofit callbacks. Failures publish a
 * matching error event that carries a localized message.
 */
package com.evtanor.mdsonlineandroid.data.managers.quotation;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateQuotationErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateQuotationEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetActiveWorkErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetActiveWorkEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.model.ActiveWork;
import com.evtanor.mdsonlineandroid.data.model.OrderResult;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateQuotationDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.OrderResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationResponseDto;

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

public class QuotationDataManager {

  private static final String TAG = QuotationDataManager.class.getSimpleName();

  /**
   * Created lazily by get(); getSync() holds the class lock, so concurrent first calls build a
   * single instance.
   */
  private static QuotationDataManager instance;
  private Rest rest;

  /**
   * Skips the lock once the instance exists; only early calls go through getSync(), which checks
   * again under the lock.
   */
  public static QuotationDataManager get() {
    if (instance == null) {
      instance = getSync();
    }
    return instance;
  }

  private static synchronized QuotationDataManager getSync() {
    if (instance == null) {
      instance = new QuotationDataManager();
    }
    return instance;
  }


  /**
   * Private, so instances come only from get(); the server calls below fetch Rest.get() themselves
   * instead of reading the stored field.
   */
  private QuotationDataManager() {
    Logger.i("PartDataManager() - starting...");
    init();
  }

  private void init() {
    Logger.d("init()");
    this.rest = Rest.get();
  }


  /**
   * Results arrive as GetActiveWorkEvent or GetActiveWorkErrorEvent; both the order request and
   * the quotation request use the same page number.
   */
  public void getActiveWork(long pageNumber) {
    getActiveWorkFromServer(pageNumber);
  }

  /**
   * Publishes GetQuotationEvent or GetQuotationErrorEvent; currentPageNo is echoed back in the
   * event so the subscriber can tell which page it received.
   */
  public void quotationRetrieve(String registrationNumber, String chassisNumber, String serviceTypeCode, String customerName,
      String quotationDate, boolean isCloseDateMode, String quotationCloseDate, Integer currentPageNo) {
    quotationRetrieveFromServer(registrationNumber, chassisNumber, serviceTypeCode, customerName, quotationDate, isCloseDateMode, quotationCloseDate,
        currentPageNo);
  }

  /**
   * Fills identity fields into the given DTO before sending, then publishes CreateQuotationEvent
   * or CreateQuotationErrorEvent.
   */
  public void createQuotation(CreateQuotationDto createQuotationDto) {
    createQuotationFromServer(createQuotationDto);
  }

  //########### SERVER CALL ###########

  // 1. ACTIVE WORK
  private void getActiveWorkFromServer(long pageNumber) {
    // 1.1 ActiveOrder
    Observable<OrderResponseDto> activeOrderObservable = Rest.get().api()
        .getActiveOrder(Router.ACTIVE_ORDER, pageNumber, getDealerId(), getLicenseKey(), getLastMarketId(), getCurrentUserId());

    // 1.2 ActiveQuotation
    Observable<QuotationResponseDto> activeQuotationObservable = Rest.get().api()
        .getActiveQuotation(Router.ACTIVE_QUOTATION, pageNumber, getDealerId(), getLicenseKey(), getLastMarketId(), getCurrentUserId());

    // Local to this call and captured by the observer: each response type fills its own list, and
    // allList is only built in onComplete, so results from an earlier call never mix in.
    final List<ActiveWork> allList = new ArrayList<>();
    final List<ActiveWork> orderList = new ArrayList<>();
    final List<ActiveWork> quotList = new ArrayList<>();

    allList.clear();
    orderList.clear();
    quotList.clear();

    //combine responses
    Observable.merge(activeOrderObservable, activeQuotationObservable)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Object>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          // Merge emits the two responses in whichever order they arrive, so each one is
          // recognized by its type and not by its position.
          @Override
          public void onNext(Object response) {
            // 1. order response
            if (response instanceof OrderResponseDto) {
              OrderResponseDto orderResponseDto = (OrderResponseDto) response;
              // A null order list skips only this response; the quotations still arrive and
              // onComplete still publishes.
              if (orderResponseDto.getOrders() == null) {
                return;
              }
              for (OrderResult orderResult : orderResponseDto.getOrders()) {
                ActiveWork activeWork = new ActiveWork();

                // activeWork
                activeWork.setOnGoingType("ORDER");
                activeWork.setOrderOrQuotationNumber(orderResult.getOrderNumber());

                if (orderResult.getVehicle() != null) {
                  activeWork.setMileage(orderResult.getVehicle().getMileage());
                }

                activeWork.setCreateDate(orderResult.getCreatedDate());

                // A service type with code 0 or below is left unset, so that item carries no
                // service type text.
                if (orderResult.getServiceType() != null && orderResult.getServiceType().getServiceTypeCode() > 0) {
                  activeWork.setServiceType(orderResult.getServiceType().toString());
                }

                activeWork.setQuotationOrOrderType(orderResult.getOrderType());
                activeWork.setGrossTotal(orderResult.getGrossTotal());
                activeWork.setCreatedBy(orderResult.getCreatedBy());
                activeWork.setOrderId(orderResult.getOrderId());
                activeWork.setHasChecklist(orderResult.isHasChecklist());

                // add to orderList
                orderList.add(activeWork);
              }

              // Sorting uses ActiveWork's own ordering and covers the orders only; orders and
              // quotations are never sorted against each other.
              Collections.sort(orderList);
            }
            // 2. quotation response
            else if (response instanceof QuotationResponseDto) {
              QuotationResponseDto quotationResponseDto = (QuotationResponseDto) response;
              if (quotationResponseDto.getQuotations() == null) {
                return;
              }
              for (QuotationResult quotationResult : quotationResponseDto.getQuotations()) {
                ActiveWork activeWork = new ActiveWork();

                // activeWork
                activeWork.setOnGoingType("QUOTATION");
                activeWork.setOrderOrQuotationNumber(quotationResult.getQuotationNumber());

                if (quotationResult.getVehicle() != null) {
                  activeWork.setMileage(quotationResult.getVehicle().getMileage());
                }

                activeWork.setCreateDate(quotationResult.getQuotationDate());

                if (quotationResult.getServiceType() != null && quotationResult.getServiceType().getServiceTypeCode() > 0) {
                  activeWork.setServiceType(quotationResult.getServiceType().toString());
                }

                activeWork.setQuotationOrOrderType(quotationResult.getQuotationType());
                activeWork.setGrossTotal(quotationResult.getGrossTotal());
                activeWork.setCreatedBy(quotationResult.getCreatedBy());
                activeWork.setQuotationId(quotationResult.getQuotationId());

                // add to quotList
                quotList.add(activeWork);
              }

              Collections.sort(quotList);
            }
          }

          @Override
          public void onError(Throwable e) {
            // Under RxJava's contract the merged stream ends here without onComplete, so no
            // partial list is published even if one of the two requests already succeeded.
            Logger.e("Error while getting RepairHistory " + e.getMessage());
            GetActiveWorkErrorEvent event = new GetActiveWorkErrorEvent();
            event.setError(App.getInstance().getString(R.string.errorFromBackend));
            EventManager.publishEvent(TAG, event);
          }

          @Override
          public void onComplete() {
            // Orders go first whatever the arrival order, then quotations.
            allList.addAll(orderList);
            allList.addAll(quotList);

            GetActiveWorkEvent event = new GetActiveWorkEvent();
            // Marks where the quotations start: with 3 orders and 2 quotations, allList has 5
            // items and positation is 3, so the quotations sit at indices 3 and 4.
            event.setPositation(orderList.size());
            event.setData(allList);
            EventManager.publishEvent(TAG, event);
          }
        });
  }

  // 2. QUOTATION RETRIEVE
  private void quotationRetrieveFromServer(String registrationNumber, String chassisNumber, String serviceTypeCode, String customerName,
      String quotationDate, boolean isCloseDateMode, String quotationCloseDate, Integer currentPageNo) {
    // Read fresh on every call, so a change of user, market or dealer applies to the next request.
    String userId = getCurrentUserId();
    String marketId = getLastMarketId();
    String subscriptionId = getLicenseKey();
    String dealerId = getDealerId();

    // The fixed 20, 1 and empty string are passed unchanged on every search; only the page number
    // and the filters vary.
    Rest.get().api().quotationRetrieve(Router.quotationRetrieve, userId, marketId, subscriptionId, dealerId, 20, 1, currentPageNo,
        "", chassisNumber, registrationNumber, customerName, quotationDate, isCloseDateMode, serviceTypeCode, quotationCloseDate)
        .enqueue(new Callback<QuotationResponseDto>() {
          @Override
          public void onResponse(Call<QuotationResponseDto> call, Response<QuotationResponseDto> response) {
            GetQuotationEvent event = new GetQuotationEvent();
            // An unsuccessful HTTP response or an empty body still publishes GetQuotationEvent,
            // but with data, total count and page number unset; only a transport failure reaches
            // onFailure.
            if (response.isSuccessful() && response.body() != null) {
              event.setData(response.body().getQuotations());
              event.setTotalCount(response.body().getTotalCount());
              event.setCurrentPageNo(currentPageNo);
            }
            EventManager.publishEvent(TAG, event);
          }

          @Override
          public void onFailure(Call<QuotationResponseDto> call, Throwable t) {
            Logger.e("Error while getting quotationResponse " + t.getMessage());
            GetQuotationErrorEvent event = new GetQuotationErrorEvent();
            event.setError(App.getInstance().getString(R.string.errorFromBackend));
            EventManager.publishEvent(TAG, event);
          }
        });
  }

  // 3. QUOTATION CONVERT TO ORDER
  private void createQuotationFromServer(CreateQuotationDto createQuotationDto) {
    // Writes into the caller's DTO, so the caller's object keeps these values after the call
    // returns.
    createQuotationDto.setUserId(getCurrentUserId());
    createQuotationDto.setMarketId(getLastMarketId());
    createQuotationDto.setDealerId(getDealerId());
    createQuotationDto.setLicenseKey(getLicenseKey());
    createQuotationDto.setReceptionist(getLastUserName());

    Rest.get().api().createQuotation(Router.CREATE_QUOTATION, createQuotationDto).enqueue(new Callback<BaseResponseDto>() {
      @Override
      public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {
        CreateQuotationEvent event = new CreateQuotationEvent();
        // Null data marks an unsuccessful HTTP response or an empty body; subscribers must check
        // for it, since no error event is sent in that case.
        event.setData(response.isSuccessful() && response.body() != null ? response.body() : null);
        EventManager.publishEvent(TAG, event);
      }

      @Override
      public void onFailure(Call<BaseResponseDto> call, Throwable t) {
        Logger.e("Error while  quotation convert to order" + t.getMessage());
        CreateQuotationErrorEvent event = new CreateQuotationErrorEvent();
        // Uses errorToBackend, unlike the two read calls, which use errorFromBackend.
        event.setError(App.getInstance().getString(R.string.errorToBackend));
        EventManager.publishEvent(TAG, event);
      }
    });
  }


  //########### HELPERS ###########
  private String getLastMarketId() {
    // Fully qualified to avoid a clash with java.lang.SecurityManager, which every Java file
    // imports implicitly.
    return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getMarketId();
  }

  private String getLicenseKey() {
    return ConfigDataManager.get().getLicenseKey();
  }

  private String getCurrentUserId() {
    return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getUserId();
  }

  private String getDealerId() {
    return ConfigDataManager.get().getLastDealerId();
  }

  private String getLastUserName() {
    // Joins first and last name with one space, so "A" and "B" give "A B"; a null part becomes the
    // text "null" through string concatenation.
    return ConfigDataManager.get().getLastUserFirstName() + " " + ConfigDataManager.get().getLastUserLastName();
  }

}
