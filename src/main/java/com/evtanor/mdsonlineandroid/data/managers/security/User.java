package com.evtanor.mdsonlineandroid.data.managers.security;

import io.realm.RealmObject;
import io.realm.f0;
import io.realm.internal.n;

/**
 * Stored row for one signed-in user, identified by id.
 */
public class User extends RealmObject implements f0
{
	private String id;
	private String marketId;

	private String accessToken;
	private String refreshToken;
	private String versionUpdateFlag;

	private boolean authenticated;
	private boolean authorized;

	public User()
	{
		if(this instanceof n)
		{
			((n) this).b();
		}
	}

	//region api
	public String getAccessToken()
	{
		return realmGet$accessToken();
	}

	public String getId()
	{
		return realmGet$id();
	}

	public String getMarketId()
	{
		return realmGet$marketId();
	}

	public String getRefreshToken()
	{
		return realmGet$refreshToken();
	}

	public String getVersionUpdateFlag()
	{
		return realmGet$versionUpdateFlag();
	}

	public boolean isAuthenticated()
	{
		// A row whose flag differs from "1.1.5", including null, reports false even when its
		// stored authenticated value is true.
		boolean getVersionUpdateFlag = "1.1.5".equals(getVersionUpdateFlag());
		return (realmGet$authenticated() && getVersionUpdateFlag);
	}

	public boolean isAuthorized()
	{
		return realmGet$authorized();
	}

	public void setAccessToken(String accessToken)
	{
		realmSet$accessToken(accessToken);
	}

	public void setAuthenticated(boolean authenticated)
	{
		realmSet$authenticated(authenticated);
	}

	public void setAuthorized(boolean authorized)
	{
		realmSet$authorized(authorized);
	}

	public void setId(String id)
	{
		realmSet$id(id);
	}

	public void setMarketId(String marketId)
	{
		realmSet$marketId(marketId);
	}

	public void setRefreshToken(String refreshToken)
	{
		realmSet$refreshToken(refreshToken);
	}

	public void setVersionUpdateFlag(String versionUpdateFlag)
	{
		realmSet$versionUpdateFlag(versionUpdateFlag);
	}

	@Override
	public String toString()
	{
		// Tokens and the version flag are left out of this string.
		return "User{" + "id='" + realmGet$id() + '\'' + ", marketId='" + realmGet$marketId() + '\'' + ", authenticated=" +
				realmGet$authenticated() + ", authorized=" + realmGet$authorized() + '}';
	}
	//endregion

	//region realm methods
	@Override
	public String realmGet$accessToken()
	{
		return accessToken;
	}

	@Override
	public boolean realmGet$authenticated()
	{
		return authenticated;
	}

	@Override
	public boolean realmGet$authorized()
	{
		return authorized;
	}

	@Override
	public String realmGet$id()
	{
		return id;
	}

	@Override
	public String realmGet$marketId()
	{
		return marketId;
	}

	@Override
	public String realmGet$refreshToken()
	{
		return refreshToken;
	}

	@Override
	public String realmGet$versionUpdateFlag()
	{
		return versionUpdateFlag;
	}

	@Override
	public void realmSet$accessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	@Override
	public void realmSet$authenticated(boolean authenticated)
	{
		this.authenticated = authenticated;
	}

	@Override
	public void realmSet$authorized(boolean authorized)
	{
		this.authorized = authorized;
	}

	@Override
	public void realmSet$id(String id)
	{
		this.id = id;
	}

	@Override
	public void realmSet$marketId(String marketId)
	{
		this.marketId = marketId;
	}

	@Override
	public void realmSet$refreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	@Override
	public void realmSet$versionUpdateFlag(String versionUpdateFlag)
	{
		this.versionUpdateFlag = versionUpdateFlag;
	}
	//endregion
}
