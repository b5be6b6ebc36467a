/*
 * Uploads the stock taking lines kept in the local DB to the server and reconciles the DB with the
 * reply. syncAllData reads every stored line, groups the lines into one UpdateStockTakingLineDto
 * and hands it to updateStockTakingLineFromDbFromServer. That method stamps the user, dealer,
 * license key and market ids on the DTO and enqueues the Retrofit call. The callback rebuilds a
 * composite id for every sent line, drops the ids the server reports as failed, deletes the rest
 * from the DB and posts a success or error event on LiveEventBus. The class is a lazily created
 * singleton reached through get().
 */
package com.evtanor.mdsonlineandroid.data.managers.sync;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingLineDb;
import com.evtanor.mdsonlineandroid.data.model.StockTakingSyncFailedResult;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineResponseDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncDataManager {
    private static final Logger LOG = LoggerFactory.getLogger(SyncDataManager.class.getSimpleName());
    /**
     * Single shared instance; it stays null until the first get() call creates it in getSync.
     */
    private static SyncDataManager instance = null;
    private boolean dataNotSync = false;
    private boolean stockTakingDataSyncInProgress = false;

    /**
     * The unlocked null check skips synchronization once the instance exists. The first callers
     * fall through to getSync, which checks again under the class lock so the constructor runs
     * only once.
     */
    public static SyncDataManager get() {
        if (instance == null) {
            instance = getSync();
        }

        return instance;
    }

    /**
     * Get an instance of SyncDataManager
     *
     * @return Instance to the SyncDataManager
     */
    private static synchronized SyncDataManager getSync() {
        if (instance == null) {
            instance = new SyncDataManager();
        }

        return instance;
    }

    /**
     * Constructor
     */
    private SyncDataManager() {
        LOG.info("SyncDataManager() - starting...");
        init();
    }

    /**
     * Init;
     */
    private void init() {
        LOG.debug("init()");
    }

    /**
     * Return current date and time
     *
     * @return Current date and time
     */
    private Date now() {
        return new Date();
    }

    /**
     * syncAllData
     */
    public void syncAllData() {
        // Builds one request from every stored line. When the DB holds no lines, nothing is sent
        // and the success event is raised at once, so the sync icon stops.
        LOG.info("syncAllData()...");

        // The DB order decides the grouping below, because only runs of adjacent lines with equal
        // stock taking ids are merged. For ids A, A, B, A the request gets three beans: A with two
        // lines, B with one, and A again with one.
        List<StockTakingLineDb> stockTakingLineDBList = StockTakingDataManager.get().getStockTakingLinesFromDB();
        if(stockTakingLineDBList.size() > 0) {
            UpdateStockTakingLineDto updateStockTakingLineDto = new UpdateStockTakingLineDto();
            List<UpdateStockTakingLineDto.StockTakingsBean> stockTakingsBeanList = new ArrayList<>();
            UpdateStockTakingLineDto.StockTakingsBean stockTakingsBean = null;
            List<UpdateStockTakingLineDto.StockTakingsBean.LinesBean> linesBeanList = null;
            UpdateStockTakingLineDto.StockTakingsBean.LinesBean linesBean = null;
            // consecutive lines with the same stock taking id are grouped into one bean
            for (int i = 0; i < stockTakingLineDBList.size(); i++) {
                // The first line opens the first bean, since there is no earlier line to compare
                // its id with.
                if(i == 0) {
                    stockTakingsBean = new UpdateStockTakingLineDto.StockTakingsBean();
                    linesBeanList = new ArrayList<>();
                    stockTakingsBean.setStockTakingId(stockTakingLineDBList.get(i).getStockTakingId());
                    linesBean = new UpdateStockTakingLineDto.StockTakingsBean.LinesBean();
                } else {
                    // When the id matches the previous line, the loop keeps filling the current
                    // bean's list with a fresh LinesBean.
                    if(stockTakingLineDBList.get(i).getStockTakingId().equals(stockTakingLineDBList.get(i - 1).getStockTakingId())) {
                        linesBean = new UpdateStockTakingLineDto.StockTakingsBean.LinesBean();
                    } else {
                        // A new id closes the current bean. Its list is attached and the bean is
                        // added to the request before a new bean and list are opened for this id.
                        stockTakingsBean.setLines(linesBeanList);
                        stockTakingsBeanList.add(stockTakingsBean);
                        stockTakingsBean = new UpdateStockTakingLineDto.StockTakingsBean();
                        stockTakingsBean.setStockTakingId(stockTakingLineDBList.get(i).getStockTakingId());
                        linesBeanList = new ArrayList<>();
                        linesBeanList.clear();
                        linesBean = new UpdateStockTakingLineDto.StockTakingsBean.LinesBean();
                    }
                }
                linesBean.setProductCode(stockTakingLineDBList.get(i).getProductCode());
                linesBean.setPartNumber(stockTakingLineDBList.get(i).getPartNumber());
                // The stock count is sent as text, converted with String.valueOf.
                linesBean.setNewStock(String.valueOf(stockTakingLineDBList.get(i).getNewStock()));
                linesBean.setNewLocation(stockTakingLineDBList.get(i).getNewLocation());
                linesBeanList.add(linesBean);
            }
            // The loop only closes a bean when the id changes, so the last open bean is closed
            // here. Without these two lines the last stock taking's lines would never be sent.
            stockTakingsBean.setLines(linesBeanList);
            stockTakingsBeanList.add(stockTakingsBean);
            updateStockTakingLineDto.setStockTakings(stockTakingsBeanList);
            updateStockTakingLineFromDbFromServer(updateStockTakingLineDto);
        } else {
            // The event carries null here, while the callback's success event carries the response
            // body.
            LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_FROM_DB").post(null);
        }
    }

    /**
     * getDealerId
     */
    private String getDealerId() {
        return ConfigDataManager.get().getLastDealerId();
    }

    /**
     * getCurrentUserId
     */
    private String getCurrentUserId() {
        return SecurityManager.get().getUserId();
    }

    /**
     * getLicenseKey
     */
    private String getLicenseKey() {
        return ConfigDataManager.get().getLicenseKey();
    }

    private String getLastMarketId(){
        return SecurityManager.get().getMarketId();
    }

    /**
     * Sends the stored stock taking lines to the server and deletes the sent lines from the local DB.
     */
    private void updateStockTakingLineFromDbFromServer(UpdateStockTakingLineDto updateStockTakingLineDto) {
        // The identity fields are read at send time. The callback later reuses this DTO's dealer
        // id to rebuild the line ids.
        updateStockTakingLineDto.setUserId(getCurrentUserId());
        updateStockTakingLineDto.setDealerId(getDealerId());
        updateStockTakingLineDto.setLicenseKey(getLicenseKey());
        updateStockTakingLineDto.setMarketId(getLastMarketId());
        // The call runs asynchronously and this method returns at once. The outcome is reported
        // only through the LiveEventBus events in the callback.
        Rest.get().api().updateStockTakingLine(Router.STOCK_TAKING, updateStockTakingLineDto).enqueue(new Callback<UpdateStockTakingLineResponseDto>() {
            @Override
            public void onFailure(Call<UpdateStockTakingLineResponseDto> call, Throwable t) {

                // On a transport failure nothing is deleted, so every line stays in the DB for the
                // next sync.
                LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_FROM_DB_ERROR").post(null);
            }

            @Override
            public void onResponse(Call<UpdateStockTakingLineResponseDto> call, Response<UpdateStockTakingLineResponseDto> response) {
                // Only a 2xx reply with a body reaches the reconciliation. Any other reply goes to
                // the error event below and leaves the DB untouched.
                if (response.isSuccessful() && response.body() != null) {
                    boolean isHaveFailedLines = false;
                    List<String> successfullyUpdatedIdList = new ArrayList<>();
                    List<String> failedSendIdList = new ArrayList<>();
                    String dealerId = updateStockTakingLineDto.getDealerId();
                    // Each sent line gets an id made by plain concatenation of dealer id, stock
                    // taking id, product code and part number. For example, D1 + ST5 + P10 + X2
                    // gives D1ST5P10X2. Ids of failed lines are built the same way below, so
                    // removeAll can match them.
                    for(int i = 0; i < updateStockTakingLineDto.getStockTakings().size(); i++) {
                        String stockTakingId = updateStockTakingLineDto.getStockTakings().get(i).getStockTakingId();
                        for(int j = 0; j < updateStockTakingLineDto.getStockTakings().get(i).getLines().size(); j++) {
                            successfullyUpdatedIdList.add(dealerId
                                    + stockTakingId
                                    + updateStockTakingLineDto.getStockTakings().get(i).getLines().get(j).getProductCode()
                                    + updateStockTakingLineDto.getStockTakings().get(i).getLines().get(j).getPartNumber());
                        }
                    }
                    String updateInformation = response.body().getInformation();
                    Gson gson = new Gson();
                    // The failures arrive as a JSON array inside the information string. Gson
                    // returns null for a null string, which counts as no failures. Malformed JSON
                    // throws out of the callback before any deletion or event.
                    List<StockTakingSyncFailedResult> resultList = gson.fromJson(updateInformation, new TypeToken<List<StockTakingSyncFailedResult>>(){}.getType());
                    // A null or empty failure list leaves every sent id in the deletion list.
                    if(resultList != null && resultList.size() > 0) {
                        for(int i = 0; i < resultList.size(); i++) {
                            StockTakingSyncFailedResult stockTakingSyncFailedResult = resultList.get(i);
                            // Failure ids use the dealer id from the sent request, so they match
                            // the sent ids even if the dealer changed while the call was in flight.
                            String stockTakingId = stockTakingSyncFailedResult.getStockTakingId();
                            for(int j = 0; j < stockTakingSyncFailedResult.getErrorParts().size(); j++) {
                                String errorCode = stockTakingSyncFailedResult.getErrorParts().get(j).getErrorCode();
                                String id = dealerId
                                        + stockTakingId
                                        + stockTakingSyncFailedResult.getErrorParts().get(j).getProductCode()
                                        + stockTakingSyncFailedResult.getErrorParts().get(j).getPartNumber();
                                // known error codes; every refused line is kept out of the deletion below
                                // and keeps its error code as its message
                                if("notExistInStockTaking".equals(errorCode)) {
                                } else if("insufficientQuantity".equals(errorCode)) {
                                } else if("invalidZeroAveragePrice".equals(errorCode)) {
                                } else if("stockTakingClosed".equals(errorCode)) {
                                }
                                // The error code is stored in the DB as that line's message, and
                                // the id is kept out of the deletion.
                                failedSendIdList.add(id);
                                StockTakingDataManager.get().updateStockTakingLineMessageInDB(id, errorCode);
                            }
                        }
                        // This is true whenever the server listed at least one error part, even
                        // one whose id was never sent.
                        isHaveFailedLines = failedSendIdList.size() != 0;
                        // removeAll drops every copy of each failed id, so a line refused in any
                        // bean stays in the DB.
                        successfullyUpdatedIdList.removeAll(failedSendIdList);
                    }
                    // This runs even when the list is empty, for example when every sent line
                    // failed.
                    StockTakingDataManager.get().deleteStockTakingLinesFromDB(successfullyUpdatedIdList);
                    // The success event fires only when there are no failures. With failures the
                    // error event fires, although the accepted lines were already deleted above.
                    if(!isHaveFailedLines) {
                        LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_FROM_DB").post(response.body());
                    } else {
                        LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_FROM_DB_ERROR").post(response.body());
                    }
                } else {
                    // This branch is reached only when the reply is not 2xx or the body is null,
                    // and Retrofit's body() is null for non-2xx replies. So the posted payload is
                    // always null here.
                    LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_FROM_DB_ERROR").post(response.body());
                }
            }
        });
    }
}
