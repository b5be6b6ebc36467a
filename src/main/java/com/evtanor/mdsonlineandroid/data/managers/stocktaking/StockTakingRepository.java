/*
 * Fetches stock takings from the server and exposes the result as LiveData. Each getStockTakings
 * call starts one asynchronous Retrofit request carrying the current dealer, license, market and
 * user. It then returns at once the repository's single LiveData object, which the callback fills
 * later. Repeated calls return the same object, so observers see whichever response finished last.
 */
package com.evtanor.mdsonlineandroid.data.managers.stocktaking;

import androidx.lifecycle.MutableLiveData;

import app.util.logging.Logger2;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.StockTakingResponseDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockTakingRepository {
    private static final String TAG = StockTakingRepository.class.getSimpleName();
    /**
     * There is one holder per repository and every request writes to it, so responses from
     * overlapping calls replace each other in the order they complete.
     */
    private final MutableLiveData<StockTakingResponseDto> data = new MutableLiveData<>();
    private Rest rest;

    public StockTakingRepository() {
        Logger2.info(TAG + " - starting...");
        init();
    }

    /**
     * Get the current user ID.
     *
     * @return The user ID.
     */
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

    private void init() {
        Logger2.debug("init()");
        rest = Rest.get();
    }

    public MutableLiveData<StockTakingResponseDto> getStockTakings(boolean isClosed, String stockTakingId) {
        Logger2.info(TAG + " - getStockTakings()");
        rest.api()
                .getStockTakings(Router.STOCK_TAKING, stockTakingId, isClosed, getDealerId(), getLicenseKey(), getLastMarketId(), getCurrentUserId())
                .enqueue(new Callback<StockTakingResponseDto>() {
                    @Override
                    public void onFailure(Call<StockTakingResponseDto> call, Throwable throwable) {
                        Logger2.error("Error while getting StockTakings " + throwable.getMessage());
                        StockTakingResponseDto response = new StockTakingResponseDto();
                        response.setError(App.getInstance().getString(R.string.errorFromBackend));
                        // On a transport failure, observers get a DTO whose error holds a
                        // localized message instead of server data.
                        data.setValue(response);
                    }

                    @Override
                    public void onResponse(Call<StockTakingResponseDto> call,
                                           Response<StockTakingResponseDto> response) {
                        // A non-2xx status or an empty body sets nothing, so observers keep the
                        // previous value, or none at all.
                        if (response.isSuccessful() && response.body() != null) {
                            data.setValue(response.body());
                        }
                    }
                });
        // Returned before the request completes; the value arrives later through the callback.
        return data;
    }
}
