package com.evtanor.mdsonlineandroid.data.remote.interceptor;

import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * On a 401 refreshes the access token and sends the request again, once. A failed refresh has
 * already logged the user out, so the 401 is then handed back to the caller.
 */
public class TokenAuthenticator implements Authenticator {

	@Override
	public Request authenticate(Route route, Response response) throws IOException {
		// A retried request that fails again is not retried a second time.
		if (response.priorResponse() != null) {
			return null;
		}

		String accessToken = SecurityManager.get().refreshToken(response.sentRequestAtMillis());
		if (accessToken == null) {
			return null;
		}

		return response.request().newBuilder()
				.header(OAuth2AccessToken.BEARER_TOKEN_HEADER, OAuth2AccessToken.BEARER_TYPE + " " + accessToken)
				.build();
	}
}
