/*
 * Declares the service's recognize_bytes POST. The key, country and candidate count travel as
 * query parameters and the image as the raw request body, and the Gson converter maps the reply to
 * OpenAlprResponseDto.
 */
package com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.endpoints;

import com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.dtos.OpenAlprResponseDto;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OpenAlprEndpoint {
  /**
   * Matches the media type that OpenAlprPlateRecoManager gives the RequestBody.
   */
  @Headers("Content-Type: application/json")
  @POST("recognize_bytes")
  Call<OpenAlprResponseDto> recognizePlateFromBase64Image(@Query("secret_key") String secretKey,
                                                          @Query("country") String countryCode,
                                                          @Query("topn") int results,
                                                          @Body RequestBody imageParameter);
}
