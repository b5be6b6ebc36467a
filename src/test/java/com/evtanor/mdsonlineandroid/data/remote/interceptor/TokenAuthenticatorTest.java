/*
 * Tests how the app handles an expired token. Both tests sign the clerk in and then press the
 * toolbar navigation button, which reloads the permissions. In the first test the server expires
 * the tokens, and the app must send the refused GET, then POST a token refresh, then repeat the
 * GET, and stay on the main screen. In the second test a new server on the same port knows no
 * tokens, so the refresh fails and the app opens LoginActivity with a message.
 */
package com.evtanor.mdsonlineandroid.data.remote.interceptor;

import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TokenAuthenticatorTest extends AppTestBase {

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallSentAgain() {
        MainActivity main = signIn("clerk", "parts123", 0, "11001 Pune Motors");
        server.expireTokens();
        // Counting the requests now lets the test look only at the three that the click causes.
        int before = server.requests().size();

        navigationButton(main).performClick();
        waitUntil("the permissions again", () -> server.requests().size() == before + 3);
        List<String> sent = server.requests().subList(before, before + 3);
        assertEquals(Arrays.asList("GET /v1/UserPermissions?marketId=1&userKey=1002", "POST /as/token.oauth2",
                "GET /v1/UserPermissions?marketId=1&userKey=1002"), sent);
        // Lets pending work run first, so that the checks also catch a later screen change or a
        // changed menu.
        settle();
        assertEquals(Arrays.asList("Part inquiry", "Stock taking", "Settings"), menu(main));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aFailedRefreshLogsOutToTheSignInScreen() {
        MainActivity main = signIn("clerk", "parts123", 0, "11001 Pune Motors");
        // a server that knows neither the access nor the refresh token
        int port = server.port();
        // The server is restarted on the same port because the app's API host stays fixed. The new
        // server starts with no tokens and an empty request log.
        server.stop();
        server = StandInServer.start(port);

        navigationButton(main).performClick();
        waitUntil("the sign-in screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals("Refresh token failure", String.valueOf(((android.widget.TextView) login.findViewById(R.id.login_message)).getText()));
        // Only two requests are expected: the GET is not retried after the refresh fails.
        assertEquals(Arrays.asList("GET /v1/UserPermissions?marketId=1&userKey=1002", "POST /as/token.oauth2"), server.requests());
    }
}
