/*
 * Sends a base64 image string to a plate recognition web service over Retrofit and reports the
 * outcome to a PlateRecoListener. Each call builds a JSON-typed request body from the string and
 * enqueues it with the key, the country code and a result count of one. The answer comes back on
 * Retrofit's callback, where the listener gets onPlateFound with the first result or
 * onPlateNotFound. Nothing is reported when the listener is null.
 */
package com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr;

import com.evtanor.mdsonlineandroid.data.Config;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.PlateRecoListener;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.PlateRecoManager;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.dtos.OpenAlprResponseDto;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.dtos.OpenAlprResultDto;
import com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.endpoints.OpenAlprEndpoint;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OpenAlprPlateRecoManager implements PlateRecoManager {

  private static final String SECRET_KEY = Config.plateRecognitionKey();
  /**
   * Built once per instance from the configured host plus the v2 path; the trailing slash lets the
   * relative endpoint path resolve under v2, as Retrofit requires base URLs to end in a slash.
   */
  private Retrofit mOpenAlprRetrofit = new Retrofit.Builder()
          .baseUrl(Config.plateRecognitionHost() + "/v2/")
          .addConverterFactory(GsonConverterFactory.create())
          .build();

  private OpenAlprEndpoint mOpenAlprEndpoint = mOpenAlprRetrofit.create(OpenAlprEndpoint.class);

  @Override
  public void asyncRecognizePlate(String imageBase64String, String countryCode, final PlateRecoListener plateRecoListener) {

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), imageBase64String);

    // Asks for a single candidate (topn of 1), so only the first result is ever read below.
    mOpenAlprEndpoint.recognizePlateFromBase64Image(SECRET_KEY, countryCode, 1, requestBody)
            .enqueue(new Callback<OpenAlprResponseDto>() {
              @Override
              public void onResponse(Call<OpenAlprResponseDto> call, Response<OpenAlprResponseDto> response) {
                if (plateRecoListener == null) {
                  return;
                }
                OpenAlprResponseDto body = response.body();
                // A plate counts as found only when the body parsed, holds at least one result and
                // that first result has a non-null plate; an HTTP error response leaves body()
                // null and so ends in onPlateNotFound.
                if (body != null && body.getResults() != null && !body.getResults().isEmpty() && body.getResults().get(0).getPlate() != null) {
                  plateRecoListener.onPlateFound(body.getResults().get(0));
                } else {
                  plateRecoListener.onPlateNotFound();
                }
              }

              @Override
              public void onFailure(Call<OpenAlprResponseDto> call, Throwable t) {
                if (plateRecoListener == null) {
                  return;
                }
                // Network and parsing failures are not passed on; the listener sees the same
                // callback as for an empty result.
                plateRecoListener.onPlateNotFound();
              }
            });
  }
}
