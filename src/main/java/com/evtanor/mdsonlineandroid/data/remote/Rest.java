/*
 * Holds one lazily created object that builds the app's three Retrofit service proxies (general
 * API, authentication and checklist file access) once in its constructor and hands them out
 * through accessors. Callers go through get(), which skips locking once the instance exists and
 * otherwise falls into a synchronized method that checks again before constructing.
 */
package com.evtanor.mdsonlineandroid.data.remote;

import com.evtanor.mdsonlineandroid.data.remote.api.AuthApi;
import com.evtanor.mdsonlineandroid.data.remote.api.CheckInApi;
import com.evtanor.mdsonlineandroid.data.remote.api.RestApi;

import app.util.logging.Logger2;

public class Rest {

    private static final String TAG = "Rest";

    private static Rest instance;

    private RestApi api;
    private AuthApi authApi;
    private CheckInApi checkInApi;


    /**
     * Each Creator reads its base URL from Router at this moment, so later host changes are not
     * seen by these proxies.
     */
    private Rest() {
        Logger2.log("Rest() - starting...");
        api = RestApi.Creator.newRestApi();
        authApi = AuthApi.Creator.newAuthApi();
        checkInApi = CheckInApi.Creator.newCheckInApi();
    }

    /**
     * Gets the singleton instance of the Rest communication; or
     * creates it if has not been created yet.
     *
     * @return Rest instance
     */
    public static Rest get() {
        if (instance == null) {
            instance = getSync();
        }
        return instance;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    private static synchronized Rest getSync() {
        if (instance == null) {
            instance = new Rest();
        }
        return instance;
    }

    public RestApi api() {
        return api;
    }

    public AuthApi authApi() {
        return authApi;
    }

    public CheckInApi checkInApi() {
        return checkInApi;
    }
}
