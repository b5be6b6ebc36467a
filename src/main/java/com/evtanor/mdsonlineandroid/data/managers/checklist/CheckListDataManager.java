/*
 * Sends checklist requests to the server and reports each result as an event instead of a return
 * value. A lazily created singleton exposes three public calls that delegate to private methods.
 * Each of these gathers the market, dealer, license and user ids from SecurityManager and
 * ConfigDataManager, then enqueues an asynchronous Retrofit call. It publishes a success event
 * through EventManager on any HTTP response, or an error event on failure. Callers therefore learn
 * the outcome by subscribing to those events, because each method returns before its request
 * completes.
 */
package com.evtanor.mdsonlineandroid.data.managers.checklist;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCheckListErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCheckListEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.SaveChecklistErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.SaveChecklistEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpLoadPhotosErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpLoadPhotosEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.model.CheckListResult;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderResponseDto;

import app.util.logging.Logger2;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Check list manager - provides operations on check list (get and save checklist, upload photos).
 */
public class CheckListDataManager {

    // ============================================================================================
    // Constants
    // ============================================================================================

    private static final String TAG = CheckListDataManager.class.getSimpleName();

    // ============================================================================================
    // Static fields
    // ============================================================================================

    private static CheckListDataManager instance;

    // ============================================================================================
    // Fields
    // ============================================================================================

    private Rest rest;

    // ============================================================================================
    // Initialization & related methods
    // ============================================================================================

    /**
     * Constructor.
     */
    private CheckListDataManager() {
        Logger2.info("CheckListDataManager() - starting...");

        init();
    }

    // ============================================================================================
    // Methods
    // ============================================================================================

    public static CheckListDataManager get() {
        // Unlocked fast path; construction happens only through the synchronized getSync.
        if (instance == null) {
            instance = getSync();
        }

        return instance;
    }

    /**
     * Check list data access object getter.
     */
    private static synchronized CheckListDataManager getSync() {
        // Rechecked under the lock so that concurrent first calls create a single manager.
        if (instance == null) {
            instance = new CheckListDataManager();
        }

        return instance;
    }

    /**
     * Composition root.
     */
    private void init() {
        Logger2.debug("init()");

        rest = Rest.get();
    }

    /**
     * Get the list of checklist.
     */
    private void getCheckListFromServer() {
        // The name is built from the current dealer id: dealer D42 gives checkList_D42.json, and a
        // null dealer id concatenates as checkList_null.json.
        String fileName = "checkList_" + getDealerId() + ".json";
        Rest.get().checkInApi().getCheckList(getLastMarketId(), fileName).
                enqueue(new Callback<List<CheckListResult>>() {
                    @Override
                    public void onResponse(Call<List<CheckListResult>> call,
                                           Response<List<CheckListResult>> response) {
                        GetCheckListEvent event = new GetCheckListEvent();
                        // A non-2xx status or an empty body still publishes GetCheckListEvent,
                        // only with its data left unset. Subscribers have to check getData for
                        // null to tell that case from a loaded list.
                        if (response.isSuccessful() && response.body() != null) {
                            event.setData(response.body());
                        }
                        EventManager.publishEvent(TAG, event);
                    }

                    @Override
                    public void onFailure(Call<List<CheckListResult>> call, Throwable t) {
                        // Reached for transport errors or an unreadable response, not for HTTP
                        // error codes. The user sees the generic backend error string, and the
                        // throwable goes only to the log.
                        Logger2.error("Error while getting CheckListResult " + t.getMessage());
                        GetCheckListErrorEvent event = new GetCheckListErrorEvent();
                        event.setError(App.getInstance().getString(R.string.errorFromBackend));
                        EventManager.publishEvent(TAG, event);
                    }
                });
    }

    /**
     * Create a multipart request to send Check List details and photo to server.
     */
    private void saveChecklistToServer(String orderNo, String checkList, File file) {
        Logger2.debug("saveChecklistToServer 1");
        // Every request starts with the same identity fields from the current session and
        // configuration, followed by the order number and the checklist text. The photo part is
        // added only when file is non-null, so a null file sends text fields only.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("MarketId", getLastMarketId())
                .addFormDataPart("DealerId", getDealerId())
                .addFormDataPart("LicenseKey", getLicenseKey())
                .addFormDataPart("UserId", getCurrentUserId())
                .addFormDataPart("OrderNo", orderNo)
                .addFormDataPart("Checklist", checkList);

        //Add the photo to the request
        if (file != null) {
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part is used to send also the actual filename
            builder.addFormDataPart("file", file.getName(), requestFile);
        }

        // build() is used only to split the form into parts for the API call. It requires at least
        // one part, which the fixed text fields always provide.
        List<MultipartBody.Part> parts = builder.build().parts();
        Rest.get().api().saveCheckList(parts).enqueue(new Callback<CreateOrderResponseDto>() {
            @Override
            public void onResponse(Call<CreateOrderResponseDto> call, Response<CreateOrderResponseDto> response) {
                SaveChecklistEvent event = new SaveChecklistEvent();
                // As with the list load, a non-2xx reply publishes SaveChecklistEvent with null
                // data rather than the error event.
                if (response.isSuccessful() && response.body() != null) {
                    event.setData(response.body());
                }
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<CreateOrderResponseDto> call, Throwable t) {
                // The failure text uses the errorToBackend string, unlike the checklist load,
                // which uses errorFromBackend.
                Logger2.error("Error while saveChecklist " + t.getMessage());
                SaveChecklistErrorEvent event = new SaveChecklistErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }

    /**
     * Create a multipart request to upload photos to server.
     */
    private void upLoadPhotosToServer(long orderId, String orderNo, List<File> photos, Integer photoType) {
        // photos is dereferenced here first, so a null list throws NullPointerException on the
        // caller's thread before any request is built.
        Logger2.debug("upLoadPhotosToServer " + photos.size());
        // OrderCode is always sent as 0. The numeric orderId is not a form field; it is passed
        // separately as an argument of the upLoadPhotos API call.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("MarketId", getLastMarketId())
                .addFormDataPart("DealerId", getDealerId())
                .addFormDataPart("LicenseKey", getLicenseKey())
                .addFormDataPart("UserId", getCurrentUserId())
                .addFormDataPart("OrderNo", orderNo)
                .addFormDataPart("OrderCode", "0");
        // PhotoType is added only when given: 3 becomes the text field "3", and null omits the
        // field entirely.
        if (photoType != null) {
            builder.addFormDataPart("PhotoType", String.valueOf(photoType));
        }

        //Add the photo to the request
        for (int i = 0; i < photos.size(); i++) {
            // Each photo becomes its own part under the same field name files and keeps its file
            // name; an empty list sends only the text fields.
            File file = photos.get(i);
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part is used to send also the actual filename
            builder.addFormDataPart("files", file.getName(), requestFile);
        }

        // build() succeeds even with no photos, since the text fields already give the body the
        // single part it requires.
        List<MultipartBody.Part> parts = builder.build().parts();
        Rest.get().api().upLoadPhotos(orderId, parts).enqueue(new Callback<CreateOrderResponseDto>() {
            @Override
            public void onResponse(Call<CreateOrderResponseDto> call, Response<CreateOrderResponseDto> response) {
                UpLoadPhotosEvent event = new UpLoadPhotosEvent();
                // Only a successful status with a body fills the payload; otherwise subscribers
                // get UpLoadPhotosEvent with null data.
                if (response.isSuccessful() && response.body() != null) {
                    event.setData(response.body());
                }
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<CreateOrderResponseDto> call, Throwable t) {
                // Retrofit invokes either onResponse or onFailure for a call, so subscribers
                // receive one of the two events per upload.
                Logger2.error("Error while uploadPhotos " + t.getMessage());
                UpLoadPhotosErrorEvent event = new UpLoadPhotosErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }

    /**
     * Get current (default) market id.
     *
     * @return current (default) market id
     */
    private String getLastMarketId() {
        // Fully qualified because the simple name SecurityManager would resolve to
        // java.lang.SecurityManager, which is imported implicitly.
        return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getMarketId();
    }

    /**
     * Get current dealer id.
     *
     * @return current dealer id
     */
    private String getDealerId() {
        // Looked up on each request rather than cached in this manager.
        return ConfigDataManager.get().getLastDealerId();
    }

    /**
     * Get license key.
     *
     * @return current license key
     */
    private String getLicenseKey() {
        return ConfigDataManager.get().getLicenseKey();
    }

    /**
     * Get current authenticated user id.
     *
     * @return current user id
     */
    private String getCurrentUserId() {
        return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getUserId();
    }

    // ============================================================================================
    // Public methods
    // ============================================================================================

    /**
     * Get the list of Check Lists
     */
    public void getCheckList() {
        // Returns immediately; the list arrives later as GetCheckListEvent or
        // GetCheckListErrorEvent.
        getCheckListFromServer();
    }


    /**
     * save the CheckLists to server
     */
    public void saveCheckLists(String orderNo, String checkList, File file) {
        // The result is published as SaveChecklistEvent or SaveChecklistErrorEvent once the server
        // answers or the call fails.
        saveChecklistToServer(orderNo, checkList, file);
    }

    /**
     * Upload photos to the server
     */
    public void upLoadPhotos(long orderId, String orderNo, List<File> photos, Integer photoType) {
        // The result is published as UpLoadPhotosEvent or UpLoadPhotosErrorEvent. orderId goes
        // into the API call, while orderNo is sent as a form field.
        upLoadPhotosToServer(orderId, orderNo, photos, photoType);
    }





}
