/*
 * OkHttp interceptor that copies each outgoing request and sets its Authorization header to the
 * Bearer scheme, a space, and the token held by SecurityManager. When no token is held, the
 * request goes out unchanged.
 */
package com.evtanor.mdsonlineandroid.data.remote.interceptor;

import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求添加Bearer访问令牌头部
 *
 */
public class NetworkInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		// Without this check the header would read "Bearer null".
		if (SecurityManager.get().getAccessToken() == null) {
			return chain.proceed(request);
		}

		// header() replaces any existing Authorization value instead of adding a second one.
		Request authorised = request.newBuilder()
				.header(OAuth2AccessToken.BEARER_TOKEN_HEADER, OAuth2AccessToken.BEARER_TYPE + " " + SecurityManager.get().getAccessToken())
				.build();
		return chain.proceed(authorised);
	}
}
