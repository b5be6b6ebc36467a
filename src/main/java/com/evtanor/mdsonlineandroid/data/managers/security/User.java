/*
 * Realm row holding one user's tokens, market id and sign-in flags, keyed by the user name taken
 * from the access token. SecurityManager reads and edits it inside its own transactions.
 */
package com.evtanor.mdsonlineandroid.data.managers.security;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject
{
	/**
	 * copyToRealmOrUpdate and the "id" queries match on this key.
	 */
	@PrimaryKey
	private String id;
	private String marketId;

	private String accessToken;
	private String refreshToken;
	private String versionUpdateFlag;

	private boolean authenticated;
	private boolean authorized;

	//region api
	public String getAccessToken()
	{
		return accessToken;
	}

	public String getId()
	{
		return id;
	}

	public String getMarketId()
	{
		return marketId;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	public String getVersionUpdateFlag()
	{
		return versionUpdateFlag;
	}

	public boolean isAuthenticated()
	{
		// Stored authenticated=true with flag "1.1.5" gives true; the same row with a null flag
		// gives false.
		boolean versionFlagMatches = "1.1.5".equals(getVersionUpdateFlag());
		return (authenticated && versionFlagMatches);
	}

	public boolean isAuthorized()
	{
		return authorized;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public void setAuthenticated(boolean authenticated)
	{
		this.authenticated = authenticated;
	}

	public void setAuthorized(boolean authorized)
	{
		this.authorized = authorized;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setMarketId(String marketId)
	{
		this.marketId = marketId;
	}

	public void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	public void setVersionUpdateFlag(String versionUpdateFlag)
	{
		this.versionUpdateFlag = versionUpdateFlag;
	}

	@Override
	public String toString()
	{
		return "User{" + "id='" + id + '\'' + ", marketId='" + marketId + '\'' + ", authenticated=" +
				authenticated + ", authorized=" + authorized + '}';
	}
	//endregion
}
