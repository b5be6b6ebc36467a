/*
 * Downloads a checklist file as a JSON array of CheckListResult from the checklist-file host.
 * Creator builds the proxy on the base Router.fileUrl with a Gson converter and 120-second
 * timeouts, and Rest builds it once. Each call fills in the market id and file name as path
 * segments and sends a fixed query string with the request.
 */
package com.evtanor.mdsonlineandroid.data.remote.api;

import com.evtanor.mdsonlineandroid.data.model.CheckListResult;
import com.evtanor.mdsonlineandroid.data.remote.Router;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CheckInApi {
    //Common
    String TAG = "CheckInApi";
     /**
      * The query string is fixed in the annotation and sent unchanged on every call. Only the two
      * path segments vary, and Retrofit URL-encodes them because encoded is not set.
      */
     @GET("{MarketId}/{FileName}?sp=r&st=2021-03-31T05:41:24Z&se=2050-12-31T13:41:24Z&spr=https&sv=2020-02-10&sr=c&sig=YOUR_SAS_SIGNATURE")
     Call<List<CheckListResult>> getCheckList(@Path("MarketId") String marketId, @Path("FileName") String fileName);


    class Creator {

        private static OkHttpClient buildHttpClient() {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS);

            return httpClient.build();
        }

        /**
         * The Gson converter turns the JSON array body into a List of CheckListResult, while
         * AuthApi uses Jackson.
         */
        public static CheckInApi newCheckInApi() {
            return new Retrofit.Builder()
                    .baseUrl(Router.fileUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(Creator.buildHttpClient())
                    .build().create(CheckInApi.class);
        }

    }
}
