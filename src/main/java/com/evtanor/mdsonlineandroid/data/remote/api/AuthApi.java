/*
 * Declares the form-encoded token requests that are posted to the authentication server, with a
 * Creator that builds the Retrofit proxy. The proxy uses the base Router.authUrl, a Jackson
 * converter for AuthResponse bodies, and an HTTP client with 120-second connect, read and write
 * timeouts. Rest calls newAuthApi() once and reuses the result.
 */
package com.evtanor.mdsonlineandroid.data.remote.api;

import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.auth.AuthResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    //AUTHENTICATE
    @FormUrlEncoded
    @POST(Router.pingFederateAuth)
    Call<AuthResponse> authPingFederate(@Field("client_id") String client_id, @Field("grant_type") String grant_type,
                                        @Field("client_secret") String client_secret, @Field("validator_id") String validator_id,
                                        @Field("username") String username, @Field("password") String password);

    /**
     * Posts to the same path as authPingFederate. It sends refresh_token in place of username and
     * password, so the grant_type value the caller passes selects the flow.
     */
    @FormUrlEncoded
    @POST(Router.pingFederateRefresh)
    Call<AuthResponse> refreshPingFederate(@Field("client_id") String client_id, @Field("grant_type") String grant_type,
                                           @Field("client_secret") String client_secret, @Field("validator_id") String validator_id,
                                           @Field("refresh_token") String refresh_token);


    class Creator {

        /**
         * All three timeouts are 120 seconds, so a request to a stalled server can take minutes
         * before it fails.
         */
        private static OkHttpClient buildHttpClientForAuth() {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS);
            return httpClient.build();
        }

        public static AuthApi newAuthApi() {
            // The @POST values are relative to this base URL, which must end in "/".
            return new Retrofit.Builder()
                    .baseUrl(Router.authUrl)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(Creator.buildHttpClientForAuth())
                    .build().create(AuthApi.class);
        }

    }
}
