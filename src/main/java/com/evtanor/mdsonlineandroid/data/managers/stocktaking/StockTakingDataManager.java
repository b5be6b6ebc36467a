/*
 * Moves stock taking lines between the server and a local Realm store for the current dealer.
 * Reads of stock takings and their lines go out as asynchronous Retrofit calls, and the results
 * are published through EventManager or on LiveEventBus keys. A line update is sent to the server
 * first. On a transport or HTTP failure it is saved locally under an id made by joining dealer,
 * stock taking, product code and part number. On success, or on certain server rejections, the
 * matching local row is deleted. Each public DB method opens and closes its own Realm, while the
 * private helpers work on a realm their caller passes in.
 */
package com.evtanor.mdsonlineandroid.data.managers.stocktaking;

import app.util.logging.Logger2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetStockTakingPartLineErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetStockTakingPartLineEvent;
import com.evtanor.mdsonlineandroid.data.local.Db;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.model.StockTakingSyncFailedResult;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.StockTakingResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineResponseDto;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One shared instance holds the Rest client. Every call reads dealer, license, market and user at
 * call time, so a dealer switch in config affects the very next request and DB query.
 */
public class StockTakingDataManager {

    /**
     * Created once through getSync and read without a lock by get.
     */
    private static StockTakingDataManager instance;
    private static final String TAG = StockTakingDataManager.class.getSimpleName();
    /**
     * Assigned in init from the constructor and used only by getStockTakingsFromServer; the other
     * server calls fetch Rest.get() each time.
     */
    private Rest rest;

    private StockTakingDataManager() {
        Logger2.info(TAG + " - starting...");
        init();
    }

    private String getCurrentUserId() {
        return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getUserId();
    }

    /**
     * Get the current dealer ID.
     *
     * @return The dealer ID.
     */
    private String getDealerId() {
        return ConfigDataManager.get().getLastDealerId();
    }

    /**
     * The market ID comes from the security manager, while the dealer ID and license key come from
     * config.
     */
    private String getLastMarketId() {
        return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getMarketId();
    }

    /**
     * Get the current license key.
     *
     * @return The license key.
     */
    private String getLicenseKey() {
        return ConfigDataManager.get().getLicenseKey();
    }

    /**
     * Get the stock taking lines from the server and publish them in the
     * GetStockTakingPartLineEvent.
     */
    private void getStockTakingLineFromServer(final boolean isClosed, String stockTakingId) {
        // Sends the same query as getStockTakingsFromServer, but it publishes only the lines of
        // the first stock taking returned, and it does so through EventManager instead of
        // LiveEventBus.
        Rest.get()
                .api()
                .getStockTakings(Router.STOCK_TAKING, stockTakingId, isClosed, getDealerId(), getLicenseKey(), getLastMarketId(), getCurrentUserId())
                .enqueue(new Callback<StockTakingResponseDto>() {
                    @Override
                    public void onFailure(
                            Call<StockTakingResponseDto> call,
                            Throwable e) {
                        // A transport failure with no HTTP response gives subscribers an error
                        // event that holds a localized message and no data.
                        Logger2.error("Error while getting StockTakings " + e.getMessage());
                        GetStockTakingPartLineErrorEvent event = new GetStockTakingPartLineErrorEvent();

                        event.setError(App.getInstance().getString(R.string.errorFromBackend));

                        EventManager.publishEvent(TAG, event);
                    }

                    @Override
                    public void onResponse(
                            @androidx.annotation.NonNull Call<StockTakingResponseDto> call,
                            @androidx.annotation.NonNull Response<StockTakingResponseDto> response) {

                        // An event is published for every response. When the status fails, the
                        // body is missing or the list is empty, its data stays unset, so
                        // subscribers must handle that case. For example, a body with two stock
                        // takings publishes only the lines of the first.
                        GetStockTakingPartLineEvent event = new GetStockTakingPartLineEvent();
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().getStockTakings() != null
                                && response.body().getStockTakings().size() > 0) {
                            event.setData(response.body().getStockTakings().get(0).getLines());
                        }
                        EventManager.publishEvent(TAG, event);
                    }
                });
    }

    /**
     * Get the stock taking lines of the current dealer from the DB, sorted by
     * stock taking ID.
     *
     * @return The stock taking lines from the DB.
     */
    private List<StockTakingLineDb> getStockTakingLinesFromDB(Realm realm) {
        // Filters by the dealer currently in config. The results are live Realm results, valid
        // only while the given realm stays open, so callers must read or copy them before closing
        // it.
        RealmQuery query = realm.where(StockTakingLineDb.class);
        query.equalTo("dealerId", getDealerId());
        query.sort("stockTakingId");
        return query.findAll();
    }

    /**
     * Get the stock takings from the server and post them on the
     * KEY_EVENT_STOCK_TAKING event.
     *
     * @param isClosed      The closed filter sent to the server.
     * @param stockTakingId The stock taking ID sent to the server.
     */
    private void getStockTakingsFromServer(boolean isClosed, String stockTakingId) {
        // A transport failure posts a DTO with an error message under
        // KEY_EVENT_STOCK_TAKING_ERROR. Any HTTP response, good or bad, goes to
        // KEY_EVENT_STOCK_TAKING.
        rest.api()
                .getStockTakings(Router.STOCK_TAKING, stockTakingId, isClosed, getDealerId(), getLicenseKey(), getLastMarketId(), getCurrentUserId())
                .enqueue(new Callback<StockTakingResponseDto>() {
                    @Override
                    public void onFailure(Call<StockTakingResponseDto> call, Throwable throwable) {
                        Logger2.error("getStockTakingsFromServer - error" + throwable.getMessage());
                        StockTakingResponseDto response = new StockTakingResponseDto();
                        response.setError(App.getInstance().getString(R.string.errorFromBackend));
                        LiveEventBus.get("KEY_EVENT_STOCK_TAKING_ERROR").post(response);
                    }

                    @Override
                    public void onResponse(Call<StockTakingResponseDto> call,
                                           Response<StockTakingResponseDto> response) {
                        // A non-2xx status or an empty body posts null, so observers of
                        // KEY_EVENT_STOCK_TAKING must treat null as a failure.
                        if (response.isSuccessful() && response.body() != null) {
                            Logger2.debug("getStockTakingsFromServer - success");
                            LiveEventBus.get("KEY_EVENT_STOCK_TAKING").post(response.body());
                        } else
                            LiveEventBus.get("KEY_EVENT_STOCK_TAKING").post(null);

                    }
                });
    }

    /**
     * Synchronized fallback for get(). It re-checks instance under the class lock, so concurrent
     * first callers still create only one manager.
     */
    private static synchronized StockTakingDataManager getSync() {
        if (instance == null) {
            instance = new StockTakingDataManager();
        }
        return instance;
    }

    /**
     * Initialize the stock taking data manager.
     */
    private void init() {
        Logger2.debug("init()");
        rest = Rest.get();
    }

    /**
     * Changes the caller's DTO: user, dealer, license and market are overwritten before sending,
     * and the same dealer later forms the local row id. The DTO must hold at least one stock
     * taking with at least one line, and only the first of each is used for local storage.
     * fromScan picks the event keys: when it is true, success and failure both go to
     * KEY_EVENT_UPDATE_STOCK_TAKING_LINE_SCAN. Otherwise success goes to
     * KEY_EVENT_UPDATE_STOCK_TAKING_LINE and failures go to
     * KEY_EVENT_UPDATE_STOCK_TAKING_LINE_ERROR.
     */
    private void updateStockTakingLineFromScanFromServer(final UpdateStockTakingLineDto updateStockTakingLineDto, boolean fromScan) {
        //fill in the user, dealer, license and market before sending the line.
        updateStockTakingLineDto.setUserId(getCurrentUserId());
        updateStockTakingLineDto.setDealerId(getDealerId());
        updateStockTakingLineDto.setLicenseKey(getLicenseKey());
        updateStockTakingLineDto.setMarketId(getLastMarketId());

        Rest.get()
                .api()
                .updateStockTakingLine(Router.STOCK_TAKING, updateStockTakingLineDto)
                .enqueue(new Callback<UpdateStockTakingLineResponseDto>() {
                    @Override
                    public void onFailure(Call<UpdateStockTakingLineResponseDto> call, Throwable e) {
                        Logger2.error("Error while Update StockTakingLine " + e.getMessage());

                        //the line update to back-end failed, save it to local storage.
                        createOrUpdateStockTakingLineInDB(updateStockTakingLineDto, "");

                        // The error DTO carries a localized message. Observers of the scan key
                        // must tell a failure from a success by this error field.
                        UpdateStockTakingLineResponseDto responseDto = new UpdateStockTakingLineResponseDto();
                        responseDto.setError(App.getInstance().getString(R.string.errorToBackend));
                        if (fromScan) {
                            LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_SCAN").post(responseDto);
                        } else {
                            LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_ERROR").post(responseDto);
                        }
                    }

                    @Override
                    public void onResponse(Call<UpdateStockTakingLineResponseDto> call, Response<UpdateStockTakingLineResponseDto> response) {
                        // The outcome is judged at two levels: first the HTTP result, then the
                        // isIsSuccessful flag the server puts in the body.
                        if (response.isSuccessful() && response.body() != null) {

                            if (!response.body().isIsSuccessful()) {
                                //the back-end rejected the line, the information holds the failed results as JSON.
                                String errorMessage = response.body().getInformation();
                                // The TypeToken keeps the generic element type, so Gson builds
                                // StockTakingSyncFailedResult objects instead of plain maps.
                                Type listType = new TypeToken<List<StockTakingSyncFailedResult>>() {
                                }.getType();
                                List<StockTakingSyncFailedResult> stockTakingSyncFailedResultList = new Gson().fromJson(errorMessage, listType);
                                // A null or empty parsed list deletes nothing and leaves the
                                // body's error unset, and the body is still posted below.
                                if (stockTakingSyncFailedResultList != null && stockTakingSyncFailedResultList.size() > 0) {
                                    //only the first record is checked.
                                    StockTakingSyncFailedResult stockTakingSyncFailedResult = stockTakingSyncFailedResultList.get(0);
                                    if (stockTakingSyncFailedResult != null && stockTakingSyncFailedResult.getErrorParts() != null
                                            && stockTakingSyncFailedResult.getErrorParts().size() > 0) {
                                        //only the first error code is checked.
                                        String errorCode = stockTakingSyncFailedResult.getErrorParts().get(0).getErrorCode();
                                        // For each of the three line-level codes, the local row
                                        // for this line is removed. Its id is dealer + stock
                                        // taking + product + part, so for example "D1" + "S7" +
                                        // "P" + "123" gives "D1S7P123".
                                        if ("notExistInStockTaking".equals(errorCode)) {
                                            List<String> ids = new ArrayList<>();
                                            ids.add(updateStockTakingLineDto.getDealerId() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getStockTakingId() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getProductCode() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getPartNumber());
                                            deleteStockTakingLinesFromDB(ids);
                                        } else if ("invalidZeroAveragePrice".equals(errorCode)) {
                                            List<String> ids = new ArrayList<>();
                                            ids.add(updateStockTakingLineDto.getDealerId() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getStockTakingId() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getProductCode() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getPartNumber());
                                            deleteStockTakingLinesFromDB(ids);
                                        } else if ("insufficientQuantity".equals(errorCode)) {
                                            List<String> ids = new ArrayList<>();
                                            ids.add(updateStockTakingLineDto.getDealerId() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getStockTakingId() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getProductCode() +
                                                    updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getPartNumber());
                                            deleteStockTakingLinesFromDB(ids);
                                        } else if ("stockTakingClosed".equals(errorCode)) {
                                            //the stock taking is closed, drop all of its local lines.
                                            String stockTakingId = updateStockTakingLineDto.getStockTakings().get(0).getStockTakingId();
                                            deleteCurrentStockTakingAllLinesFromDB(stockTakingId);
                                        }

                                        // Every code, including ones not matched above, is copied
                                        // into the body's error for observers to read; an
                                        // unmatched code deletes nothing.
                                        response.body().setError(errorCode);
                                    }
                                }
                            } else {
                                //the line update to back-end succeeded, delete it from local storage.
                                List<String> ids = new ArrayList<>();
                                // The id is built exactly as in createOrUpdateStockTakingLineInDB,
                                // so it matches a row saved by an earlier failed attempt. If no
                                // such row exists, the delete removes nothing.
                                ids.add(updateStockTakingLineDto.getDealerId() +
                                        updateStockTakingLineDto.getStockTakings().get(0).getStockTakingId() +
                                        updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getProductCode() +
                                        updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getPartNumber());
                                deleteStockTakingLinesFromDB(ids);
                            }

                            // The body is posted for both server outcomes, with any error code set
                            // above.
                            if (fromScan) {
                                LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_SCAN").post(response.body());
                            } else {
                                LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE").post(response.body());
                            }
                        } else {
                            //the update line to back-end failed with an http error, save it to local storage.
                            createOrUpdateStockTakingLineInDB(updateStockTakingLineDto, "");
                            if (fromScan) {
                                // An HTTP error posts null, while a transport failure posts an
                                // error DTO, so observers see two different failure shapes.
                                LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_SCAN").post(null);
                            } else {
                                LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_ERROR").post(null);
                            }
                        }
                    }
                });
    }

    /**
     * Synchronized on the manager, so two calls saving the same line cannot both miss the lookup
     * and insert twice. The row id joins dealer, stock taking, product code and part number with
     * no separator.
     */
    public synchronized void createOrUpdateStockTakingLineInDB(UpdateStockTakingLineDto updateStockTakingLineDto, String message) {
        String dealerId = updateStockTakingLineDto.getDealerId();
        String stockTakingId = updateStockTakingLineDto.getStockTakings().get(0).getStockTakingId();
        String productCode = updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getProductCode();
        String partNumber = updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getPartNumber();
        String id = dealerId + stockTakingId + productCode + partNumber;
        String newStock = updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getNewStock();
        String newLocation = updateStockTakingLineDto.getStockTakings().get(0).getLines().get(0).getNewLocation();

        Realm realm = Db.get().realm();

        try {
            realm.beginTransaction();
            RealmQuery query = realm.where(StockTakingLineDb.class);
            query.equalTo("id", id);
            query.equalTo("dealerId", getDealerId());
            // The lookup also requires the dealer currently in config, not the DTO's dealerId. The
            // two match on the update path, which sets the DTO's dealer from that same source.
            StockTakingLineDb stockTakingLineDb = (StockTakingLineDb) query.findFirst();
            // An existing row keeps its stored message and only its stock and location are
            // overwritten, so the message argument applies to new rows only.
            if (stockTakingLineDb != null) {
                stockTakingLineDb.setNewStock(newStock);
                stockTakingLineDb.setNewLocation(newLocation);
            } else {
                realm.copyToRealm(new StockTakingLineDb(id, dealerId, stockTakingId, productCode, partNumber,
                        newStock, newLocation, message));
            }
            realm.commitTransaction();
        } finally {
            // Closing in finally releases this Realm instance even when the query or commit
            // throws.
            realm.close();
        }
    }

    /**
     * Keeps the server's message (an error code) on a stored line that the server refused.
     */
    public void updateStockTakingLineMessageInDB(String id, String message) {
        // Matches on id alone, without the dealer filter the other queries use. An unknown id
        // commits an empty transaction.
        Realm realm = Db.get().realm();
        realm.beginTransaction();
        RealmQuery query = realm.where(StockTakingLineDb.class);
        query.equalTo("id", id);
        StockTakingLineDb stockTakingLineDb = (StockTakingLineDb) query.findFirst();
        if (stockTakingLineDb != null) {
            stockTakingLineDb.setMessage(message);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Runs on the caller's realm inside the caller's write transaction. It deletes every row with
     * this id and the current dealer.
     */
    private void deleteCurrentStockTakingLineFromDB(String id, Realm realm) {
        RealmQuery query = realm.where(StockTakingLineDb.class);
        query.equalTo("id", id);
        query.equalTo("dealerId", getDealerId());
        query.findAll().deleteAllFromRealm();
    }

    /**
     * Removes every local line of one stock taking for the current dealer; the update path calls
     * it when the server reports the stock taking closed.
     */
    public void deleteCurrentStockTakingAllLinesFromDB(String stockTakingId) {
        Realm realm = Db.get().realm();
        realm.beginTransaction();
        RealmQuery query = realm.where(StockTakingLineDb.class);
        query.equalTo("stockTakingId", stockTakingId);
        query.equalTo("dealerId", getDealerId());
        query.findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * All ids are deleted in one transaction, so the batch commits together. An empty list commits
     * an empty transaction, and ids with no row are passed over.
     */
    public void deleteStockTakingLinesFromDB(List<String> ids) {
        Realm realm = Db.get().realm();
        realm.beginTransaction();
        for (int i = 0; i < ids.size(); i++) {
            deleteCurrentStockTakingLineFromDB(ids.get(i), realm);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Get the lines of a stock taking from the server.
     *
     * @param isClosed      The closed filter sent to the server.
     * @param stockTakingId The stock taking ID sent to the server.
     */
    public void getStockTakingLine(boolean isClosed, String stockTakingId) {
        getStockTakingLineFromServer(isClosed, stockTakingId);
    }

    /**
     * copyFromRealm detaches the results, so the returned list stays readable after the realm
     * closes, and edits to it never reach the DB.
     */
    public List<StockTakingLineDb> getStockTakingLinesFromDB() {
        Realm realm = Db.get().realm();
        List<StockTakingLineDb> stockTakingLineDbs = realm.copyFromRealm(getStockTakingLinesFromDB(realm));
        realm.close();
        return stockTakingLineDbs;
    }

    /**
     * Get all the stock takings from the server.
     *
     * @param isClosed      The closed filter sent to the server.
     * @param stockTakingId The stock taking ID sent to the server.
     */
    public void getStockTakings(boolean isClosed, String stockTakingId) {
        getStockTakingsFromServer(isClosed, stockTakingId);
    }

    /**
     * Only the count is needed, so the live results are checked before closing without copying.
     */
    public boolean hasStockTakingLinesInDB() {
        Realm realm = Db.get().realm();
        List<StockTakingLineDb> stockTakingLineDbs = getStockTakingLinesFromDB(realm);
        if (stockTakingLineDbs != null && stockTakingLineDbs.size() > 0) {
            realm.close();
            return true;
        } else {
            realm.close();
            return false;
        }
    }

    /**
     * Get the stock taking data manager. If it is not defined yet a new
     * instance is created.
     *
     * @return The StockTakingDataManager.
     */
    public static StockTakingDataManager get() {
        // Lock-free read for the usual case; only a null instance takes the synchronized path in
        // getSync.
        if (instance == null) {
            instance = getSync();
        }
        return instance;
    }

    public void updateStockTakingLineFromScan(final UpdateStockTakingLineDto updateStockTakingLineDto, boolean fromScan) {
        updateStockTakingLineFromScanFromServer(updateStockTakingLineDto, fromScan);
    }

}
