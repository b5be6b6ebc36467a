/*
 * Header name and scheme word that NetworkInterceptor joins with a space.
 */
package com.evtanor.mdsonlineandroid.data.remote.interceptor;

public class OAuth2AccessToken {

	// 头部键值
	public static final String BEARER_TOKEN_HEADER = "Authorization";
	public static final String BEARER_TYPE = "Bearer";
}
