/*
 * Keeps the sign-in state of one current user. authenticate sends credentials to a Ping Federate
 * token endpoint, decodes the returned access token for its "username" claim, and writes the
 * tokens into a Realm User row keyed by that name; the LAST_USER_ID preference names which row is
 * current. Each getter and check opens a Realm, finds that row through the preference, reads it
 * and closes the Realm. Asynchronous results reach callers only as events published through
 * EventManager. authorizeUserRemotely is meant to follow authentication: it validates the user for
 * a market and sets the authorized flag and the version flag that User.isAuthenticated also needs.
 */
package com.evtanor.mdsonlineandroid.data.managers.security;

import android.util.Log;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.evtanor.mdsonlineandroid.data.Config;
import com.evtanor.mdsonlineandroid.data.ConfigHelper;
import com.evtanor.mdsonlineandroid.data.event.rest.LogoutEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthenticatedErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthenticatedEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthorizationErrorEvent;
import com.evtanor.mdsonlineandroid.data.local.Db;
import com.evtanor.mdsonlineandroid.data.local.Prefs;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager;
import com.evtanor.mdsonlineandroid.data.model.LDSUser;
import com.evtanor.mdsonlineandroid.data.model.Market;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.ValidateUserResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.auth.AuthResponse;
import com.evtanor.mdsonlineandroid.ui.AppConstants;

import com.orhanobut.logger.Logger;

import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;

import io.realm.Realm;
import io.realm.RealmQuery;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityManager
{
	private static final String TAG = SecurityManager.class.getSimpleName();

	/**
	 * Lazily created singleton: get() checks without a lock, and getSync() checks again while
	 * holding the class lock, so two threads racing on the first call still build only one
	 * instance.
	 */
	private static SecurityManager instance;

	public static SecurityManager get()
	{
		if(instance == null)
		{
			instance = getSync();
		}
		return instance;
	}

	private static synchronized SecurityManager getSync()
	{
		if(instance == null)
		{
			instance = new SecurityManager();
		}
		return instance;
	}

	//region members
	private String mAccessToken;
	/**
	 * Wall-clock milliseconds of the last successful refresh; 0 means none yet, so the first
	 * refreshToken call for any positive failure time goes to the network.
	 */
	private long mLastRefreshTokenTimestamp = 0;
	//endregion

	private SecurityManager()
	{
		Logger.i("SecurityManager() - starting...");
		init();
	}

	private void init()
	{
		Logger.d("init()");
	}

	//region api
	public void authenticate(String username, String password)
	{
		// The typed name is stored even when offline; in that case nothing is sent and no event
		// follows. After a successful sign-in, saveUserDataFromToken replaces it with the token's
		// user name.
		setLastUserId(username);
		if(NetworkManager.get().isNetworkAvailable())
		{
			authPingFederate(username, password);
		}
	}

	public void authorizeUserInDB(boolean isAuthorized, String marketId)
	{
		// If there is no current row, the transaction commits with no change. The "1.1.5" flag
		// written here is the one User.isAuthenticated compares, so a row reports authenticated
		// only after this has run.
		Realm realm = Db.get().realm();
		try
		{
			realm.beginTransaction();
			User user = getCurrentUser(realm);
			if(user != null)
			{
				user.setAuthorized(isAuthorized);
				user.setMarketId(marketId);
				user.setVersionUpdateFlag("1.1.5");
			}

			realm.commitTransaction();
		}
		finally
		{
			realm.close();
		}
	}

	public void authorizeUserRemotely(final String marketId)
	{
		// getUserId falls back to LAST_USER_ID when no row exists, so the request can still be
		// sent before a row is stored.
		Call<ValidateUserResponseDto> call = Rest.get().api().validateUserRemotely(Router.validateUser, getUserId(), marketId);

		call.enqueue(new Callback<ValidateUserResponseDto>()
		{
			@Override
			public void onFailure(Call<ValidateUserResponseDto> call, Throwable throwable)
			{
				Logger.e(throwable.getMessage());
				sendUserAuthorizationErrorEvent("User is not authorized.");
			}

			@Override
			public void onResponse(Call<ValidateUserResponseDto> call, final Response<ValidateUserResponseDto> response)
			{
				// A 2xx body with isValid and a user stores the result. A 2xx body that is not
				// valid logs the user out, carrying the server's message. A 401 and any other
				// failure only publish an authorization error; for a 404 with message "Not Found"
				// the reason reads "User is not authorized. Reason: Not FoundCode: 404".
				if(response.isSuccessful() && response.body() != null)
				{
					if(response.body().getIsValid() && response.body().getUser() != null)
					{
						// The flag is committed first. saveLastLDSUserInfo then builds its
						// preference keys from getUserId, which resolves through the same row.
						authorizeUserInDB(true, marketId);
						saveLastLDSUserInfo(response.body().getUser());
						ConfigDataManager.get().getAndSaveSystemMasterDataIntoKV();
					}
					else
					{
						logout("User is not authorized. Reason: " + response.body().getMessage());
					}
				}
				else if(401 == response.code())
				{
					sendUserAuthorizationErrorEvent("User is not authorized.");
				}
				else
				{
					// user is not authorized

					String userMsg = response.message();
					int responseCode = response.code();

					sendUserAuthorizationErrorEvent("User is not authorized. Reason: " + userMsg + "Code: " + Integer.toString(responseCode));
				}
			}
		});
	}

	/**
	 * logoutUserInDB finds the row through LAST_USER_ID, so it must run before that id is cleared;
	 * in the other order no row is found and both flags stay true. Dropping the cached token makes
	 * the next getAccessToken read the row again.
	 */
	public void clearSecureData()
	{
		mAccessToken = null;
		logoutUserInDB();
		setLastUserId(null);
	}

	/**
	 * Shares the instance lock with refreshToken. After a refresh the cache is null, so this reads
	 * the row that saveRefreshTokenData just wrote. Returns null when there is no current row.
	 */
	public synchronized String getAccessToken()
	{
		Realm realm = Db.get().realm();
		if(mAccessToken == null)
		{
			User user = getCurrentUser(realm);
			mAccessToken = user != null ? user.getAccessToken() : null;
		}
		realm.close();
		return mAccessToken;
	}

	public String getMarketId()
	{
		Realm realm = Db.get().realm();
		User user = getCurrentUser(realm);
		String marketId = user != null ? user.getMarketId() : null;
		realm.close();
		return marketId;
	}

	public String getUserId()
	{
		Realm realm = Db.get().realm();
		User user = getCurrentUser(realm);
		if(user == null)
		{
			realm.close();
			return getLastUserId();
		}

		String userId = user.getId();
		realm.close();
		return userId;
	}

	public boolean isMarketRegistered()
	{
		Realm realm = Db.get().realm();
		User user = getCurrentUser(realm);
		if(user == null)
		{
			realm.close();
			return false;
		}
		Logger.d("Current user: " + user.toString());
		String market = user.getMarketId();
		// updateUserData stores "" for a new row, so a fresh sign-in counts as not registered
		// until a market is set.
		boolean isMarketRegistered = market != null && !market.isEmpty();
		realm.close();
		return isMarketRegistered;
	}

	public boolean isUserAuthenticated()
	{
		Realm realm = Db.get().realm();
		User user = getCurrentUser(realm);
		if(user == null)
		{
			realm.close();
			return false;
		}
		Logger.d("Current user: " + user.toString());
		// This is true only when the stored flag is set and the version flag matches, not from the
		// flag alone.
		boolean isAuthenticated = user.isAuthenticated();

		realm.close();
		return isAuthenticated;
	}

	public boolean isUserAuthorized()
	{
		Realm realm = Db.get().realm();
		User user = getCurrentUser(realm);
		if(user == null)
		{
			realm.close();
			return false;
		}

		boolean isAuthorized = user.isAuthorized();

		realm.close();
		return isAuthorized;
	}

	public void logout(final String userMsg)
	{
		clearSecureData();
		sendLogoutEvent(userMsg);
	}

	/**
	 * Deduplicates concurrent refreshes. Suppose request A fails at t=1000 and its refresh
	 * finishes at 1500. Request B, which failed at 1200, then gets 1500 > 1200 and receives the
	 * stored token with no second call. The refresh blocks on the network through execute(), so
	 * callers need a background thread.
	 */
	public synchronized String refreshToken(long timeStampOfFailedRequest)
	{
		Logger.i("Refreshing token...");

		if(mLastRefreshTokenTimestamp > timeStampOfFailedRequest)
		{
			return getAccessToken(); // new access token already exists
		}
		else
		{
			// A null result means refreshAuthPingFederate has already logged the user out and
			// published a LogoutEvent.
			mAccessToken = null;
			AuthResponse authResponse = refreshAuthPingFederate();
			if(authResponse == null)
			{
				return null;
			}
			else
			{
				saveRefreshTokenData(authResponse);
				// The timestamp is taken after the new tokens are saved, so later failures dated
				// before this moment reuse them.
				mLastRefreshTokenTimestamp = System.currentTimeMillis();
				return authResponse.getAccess_token();
			}
		}
	}

	public void updateMarketSetting()
	{
		updateMarketSetting(false);
	}

	/**
	 * The row is changed inside the transaction. The config update runs after the Realm is closed.
	 * A non-numeric id throws NumberFormatException from parseInt.
	 */
	public void updateMarketSetting(String newMarketId)
	{
		Realm realm = Db.get().realm();

		try
		{
			realm.beginTransaction();
			User user = getCurrentUser(realm);
			if(user != null)
			{
				if(!user.getMarketId().equals(newMarketId))
				{
					user.setMarketId(newMarketId);
				}
			}
			realm.commitTransaction();
		}
		finally
		{
			realm.close();
		}

		if(newMarketId != null && !newMarketId.isEmpty())
		{
			int marketId = Integer.parseInt(newMarketId);
			ConfigHelper.UpdateConfig(marketId, false);
		}
	}

	public void updateMarketSetting(boolean force)
	{
		// The Realm is closed before ConfigHelper runs, and force is passed through unchanged; a
		// null or empty market skips the update.
		Realm realm = Db.get().realm();
		User user = getCurrentUser(realm);
		String currentMarket = null;
		if(user != null)
		{
			Logger.d("Current user: " + user.toString());
			currentMarket = user.getMarketId();
		}

		realm.close();

		if(currentMarket != null && !currentMarket.isEmpty())
		{
			int marketId = Integer.parseInt(currentMarket);
			ConfigHelper.UpdateConfig(marketId, force);
		}
	}

	public void updateUserMarketInDB(Market market)
	{
		Realm realm = Db.get().realm();

		try
		{
			realm.beginTransaction();
			User user = getCurrentUser(realm);
			if(user != null)
			{
				user.setMarketId(market.getMarketId());
			}

			realm.commitTransaction();
		}
		finally
		{
			realm.close();
		}
	}
	//endregion

	//region private methods
	private User getCurrentUser(Realm realm)
	{
		// The returned object is live and tied to the given Realm, so callers read its fields
		// before closing that Realm.
		return getUserFromDB(getLastUserId(), realm);
	}

	private String getLastUserId()
	{
		String lastUserId = Prefs.getString("LAST_USER_ID");
		Logger.i("Last user " + lastUserId);
		return lastUserId;
	}

	private User getUserFromDB(String lastUserId, Realm realm)
	{
		// A null id skips the query. findFirst returns null when no row matches.
		if(lastUserId == null)
		{
			return null;
		}

		RealmQuery<User> query = realm.where(User.class);
		query.equalTo("id", lastUserId);
		return query.findFirst();
	}
	//endregion

	//region auth via Ping Federate api
	private void authPingFederate(String username, String password)
	{
		// Empty input makes no call and publishes no event.
		if(username == null || username.isEmpty() || password == null || password.isEmpty())
		{
			Logger.e("Empty username or password");
			return;
		}

		// Password grant, using the client id, secret and validator id from Config.
		Call<AuthResponse> call = Rest.get().authApi()
										.authPingFederate(Config.pingFederateClientId(), "password", Config.pingFederateClientSecret(),
														  Config.pingFederate_validator_id, username, password);

		// enqueue call
		call.enqueue(new Callback<AuthResponse>()
		{
			@Override
			public void onFailure(Call<AuthResponse> call, Throwable t)
			{
				// A transport failure publishes an error event and also logs out. A non-2xx
				// response only publishes the error and leaves the stored state as it was.
				Log.e(TAG, "Authentication failure. Error: " + t.getMessage());
				sendUserAuthenticatedErrorEvent("Authentication failure. Error: " + t.getMessage());
				logout("Authentication failure");
			}

			@Override
			public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response)
			{
				if(response.isSuccessful() && response.body() != null)
				{
					Logger.d("Received access token");
					saveAccessTokenData(response.body());
				}
				else
				{
					Log.e(TAG, "Authentication failure. Error code: " + response.code());
					sendUserAuthenticatedErrorEvent("Authentication failure. Bad credentials");
				}
			}
		});
	}

	private void authenticateUserInDB()
	{
		Realm realm = Db.get().realm();
		try
		{
			realm.beginTransaction();
			User user = getCurrentUser(realm);
			if(user != null)
			{
				user.setAuthenticated(true);
			}
			realm.commitTransaction();
		}
		finally
		{
			realm.close();
		}
	}

	/**
	 * A new row is built unmanaged and then copied in. An existing row is live and is edited in
	 * place. On any error the transaction is cancelled so close() does not meet an open one, and
	 * the error is rethrown wrapped so that saveAccessTokenData reports it as an error event.
	 */
	private synchronized void createOrUpdateUserInDB(String userId, String accessToken, String refreshToken)
	{
		Realm realm = Db.get().realm();

		try
		{
			realm.beginTransaction();
			RealmQuery<User> query = realm.where(User.class);
			query.equalTo("id", userId);

			User user = query.findFirst();
			if(user == null)
			{
				User newUser = new User();
				newUser.setId(userId);

				updateUserData(accessToken, refreshToken, newUser);
				realm.copyToRealmOrUpdate(newUser);
			}
			else
			{
				updateUserData(accessToken, refreshToken, user);
			}

			realm.commitTransaction();
		}
		catch(Exception e)
		{
			Logger.d(e.getMessage(), new Object[0]);
			if(realm.isInTransaction())
			{
				realm.cancelTransaction();
			}
			throw new RuntimeException(e);
		}
		finally
		{
			realm.close();
		}
	}

	private void deleteCurrentUser()
	{
		String userId = getLastUserId();
		Realm realm = Db.get().realm();
		realm.beginTransaction();
		RealmQuery<User> query = realm.where(User.class);
		query.equalTo("id", userId);
		query.findAll().deleteAllFromRealm();
		realm.commitTransaction();
	}

	private void logoutUserInDB()
	{
		// Only the two flags are cleared; the tokens and the market stay in the row.
		Realm realm = Db.get().realm();
		try
		{
			realm.beginTransaction();
			User user = getCurrentUser(realm);
			if(user != null)
			{
				user.setAuthorized(false);
				user.setAuthenticated(false);
			}
			realm.commitTransaction();
		}
		finally
		{
			realm.close();
		}
	}

	private AuthResponse refreshAuthPingFederate()
	{
		// The refresh token is read and the Realm closed before the blocking network call. Every
		// failure path below logs out before returning null.
		Realm realm = Db.get().realm();
		User user = getCurrentUser(realm);
		String refresh_token;

		if(user != null)
		{
			refresh_token = user.getRefreshToken();
		}
		else
		{
			refresh_token = null;
		}

		realm.close();

		if(refresh_token == null || refresh_token.isEmpty())
		{
			Logger.e("Empty refresh token. Not possible to call refresh action");
			logout("Refresh token failure");
			return null;
		}

		try
		{
			Call<AuthResponse> call = Rest.get().authApi()
											.refreshPingFederate(Config.pingFederateClientId(), "refresh_token",
																 Config.pingFederateClientSecret(),
																 Config.pingFederate_validator_id, refresh_token);

			Response<AuthResponse> response = call.execute();

			if(response.isSuccessful() && response.body() != null)
			{
				return response.body();
			}
			else
			{
				Logger.e("Empty response while refreshing token. Code: " + response.code());
				logout("Refresh token failure");
				return null;
			}
		}
		catch(Exception e)
		{
			Logger.e("Refresh token failure. Error: " + e.getMessage());
			logout("Refresh token failure");
			return null;
		}
	}
	//endregion

	//region events
	private void saveAccessTokenData(AuthResponse authResponse)
	{
		// The authenticated event is published only after the user row was written; any parse or
		// write failure becomes an error event instead.
		try
		{
			saveUserDataFromToken(authResponse);
			sendUserAuthenticatedEvent();
		}
		catch(Exception e)
		{
			sendUserAuthenticatedErrorEvent(e.getMessage());
		}
	}

	private void saveLastLDSUserInfo(LDSUser user)
	{
		if(user != null)
		{
			String userId = getUserId();
			Prefs.getEdit().putLong(AppConstants.joinWithUnderscore(userId, "LAST_USER_KEY"), user.getId()).commit();
			Prefs.getEdit().putString(AppConstants.joinWithUnderscore(userId, "LAST_DEALER_ID"), user.getDealerId()).commit();
			Prefs.getEdit().putString(AppConstants.joinWithUnderscore(userId, "LAST_DEALER_NAME"), user.getDealerName())
				 .commit();
			Prefs.getEdit().putString(AppConstants.joinWithUnderscore(userId, "LAST_LICENSE_KEY"), user.getDealerLicenseKey())
				 .commit();
			Prefs.getEdit().putString(AppConstants.joinWithUnderscore(userId, "LAST_TIMEZONE_ID"), user.getTimeZoneID())
				 .commit();
			Prefs.getEdit().putString("LAST_MARKET_ID", user.getMarketId()).commit();
			Prefs.getEdit().putString("LAST_MARKET_NAME", user.getMarketName()).commit();
			Prefs.getEdit().putString("LAST_USER_ROLE", user.getRoleName()).commit();
			Prefs.getEdit().putString("LAST_USER_FIRSTNAME", user.getFirstName()).commit();
			Prefs.getEdit().putString("LAST_USER_LASTNAME", user.getLastName()).commit();
		}
	}

	private void saveRefreshTokenData(AuthResponse authResponse)
	{
		// Save errors become an authentication error event and are not rethrown, so refreshToken
		// still returns the new token.
		try
		{
			saveUserDataFromToken(authResponse);
		}
		catch(Exception e)
		{
			sendUserAuthenticatedErrorEvent(e.getMessage());
		}
	}

	private void saveUserDataFromToken(AuthResponse authResponse)
	{
		Logger.d("JWT token stuff for authResponse: " + authResponse.toString());

		// parse the access token and store the user named by its "username" claim
		JwtConsumerBuilder jwtParserBuilder = new JwtConsumerBuilder();
		// No claim validators run and no signature is required or checked, so processToClaims only
		// decodes the payload claims.
		jwtParserBuilder.setSkipAllValidators();
		jwtParserBuilder.setDisableRequireSignature();
		jwtParserBuilder.setSkipSignatureVerification();

		JwtConsumer parser = jwtParserBuilder.build();

		try
		{
			JwtClaims claims = parser.processToClaims(authResponse.getAccess_token());

			if(!claims.hasClaim("username"))
			{
				// A missing claim surfaces as RuntimeExecutionException. A non-string "username"
				// fails the cast below with ClassCastException; both reach the catch(Exception) in
				// the two save methods.
				throw new InvalidJwtException("No valid claims in the token");
			}

			String id = (String) claims.getClaimValue("username");
			// The row is stored under the token's user name, so the lookups by LAST_USER_ID must
			// use that name too, not the one typed at sign-in.
			setLastUserId(id);

			createOrUpdateUserInDB(id, authResponse.getAccess_token(), authResponse.getRefresh_token());
		}
		catch(InvalidJwtException e)
		{
			throw new RuntimeExecutionException(e);
		}
	}

	private void sendLogoutEvent(String userMsg)
	{
		Logger.d("sendLogoutEvent()");
		LogoutEvent event = new LogoutEvent();
		event.setUserMsg(userMsg);
		// Logout and authorization errors are published sticky, while the authentication events
		// use publishEvent.
		EventManager.publishStickyEvent(TAG, event);
	}

	private void sendUserAuthenticatedErrorEvent(String error)
	{
		Logger.d("sendUserAuthenticatedErrorEvent()");
		UserAuthenticatedErrorEvent event = new UserAuthenticatedErrorEvent();
		event.setError(error);
		EventManager.publishEvent(TAG, event);
	}

	private void sendUserAuthenticatedEvent()
	{
		Logger.d("sendUserAuthenticatedEvent()");
		Realm realm = Db.get().realm();

		UserAuthenticatedEvent event = new UserAuthenticatedEvent();
		// copyFromRealm detaches the row, so the event's user can still be read after close(). The
		// row exists here because saveUserDataFromToken just set LAST_USER_ID to the id it wrote.
		event.setUser(realm.copyFromRealm(getCurrentUser(realm)));
		EventManager.publishEvent(TAG, event);
		realm.close();
	}

	private void sendUserAuthorizationErrorEvent(String reason)
	{
		Logger.d("sendUserAuthorizationErrorEvent()");
		UserAuthorizationErrorEvent event = new UserAuthorizationErrorEvent();
		event.setReason(reason);
		EventManager.publishStickyEvent(TAG, event);
	}

	private void setLastUserId(String userId)
	{
		Prefs.getEdit().putString("LAST_USER_ID", userId).commit();
	}

	private void updateUserData(String access_token, String refresh_token, User userToUpdate)
	{
		// A null market becomes "", and an existing market is kept. The version flag is not
		// touched, so isAuthenticated stays false until authorizeUserInDB runs.
		userToUpdate.setMarketId(userToUpdate.getMarketId() == null ? "" : userToUpdate.getMarketId());
		userToUpdate.setAccessToken(access_token);
		userToUpdate.setRefreshToken(refresh_token);
		userToUpdate.setAuthenticated(true);
	}
	//endregion
}
