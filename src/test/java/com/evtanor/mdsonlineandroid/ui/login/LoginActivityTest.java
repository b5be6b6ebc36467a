/*
 * Tests sign-in through LaunchActivity, which opens the sign-in screen for a signed-out user. The
 * first test signs in fully and checks the main screen together with the master data kept in MMKV
 * and the requests sent to the test server. The others check that a wrong password is shown
 * without leaving the screen, and that empty fields are refused before any request is sent.
 */
package com.evtanor.mdsonlineandroid.ui.login;

import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.LaunchActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void aUserSignsInPicksMarketAndDealerAndTheMainScreenOpensWithTheMasterData() {
        // typed in another case: the app keeps the user that the token names
        MainActivity main = signIn("Tester", "secret", 0, "11002 Mumbai Trucks");
        // Although "Tester" was typed, the info line shows "tester", the user named by the token.
        assertEquals("tester, Service Manager, 11002-Mumbai Trucks", text(main, R.id.userInfo));
        // tester's granted tabs, with Settings last.
        assertEquals(Arrays.asList("Check-in", "Part inquiry", "Quotation", "Stock taking", "Settings"), menu(main));

        // loaded again for the chosen dealer, not the user's default one (11001)
        assertTrue(server.requests().contains("GET /v1/Salesmen?LicenseKey=710011002&MarketId=1&userId=tester&DealerId=11002"));
        // The default MMKV instance holds the master data saved at sign-in under fixed keys; each
        // check below reads one of them.
        MMKV kv = MMKV.defaultMMKV();
        assertEquals("[{\"code\":\"S03\",\"name\":\"Ravi Menon\"}]", kv.decodeString("LDS_SALES_MEN"));
        assertEquals("C1000", kv.decodeString("MASTER_SYSTEM_OPTION_VALUE_8"));
        assertEquals(2, kv.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_MTR"));
        assertTrue(kv.decodeString("MASTER_PAYMENT_CODE").contains("Customer pay"));
        assertEquals("VP Vehicle Parts", kv.decodeString("MASTER_DEFAULT_PRODUCT_CODE"));
        assertFalse(kv.decodeString("MASTER_PHOTO_TYPE_FOR_ORDER").contains("Delivery"));
        assertTrue(kv.decodeString("LDS_SALES_TYPE").contains("Fleet"));
        assertTrue(kv.decodeString("LDS_USER_PERMISSIONS").contains("4061"));
        // Service types and product codes are kept in their own MMKV instances keyed by display
        // name: "10 Service" maps to 10 and "ACC Accessories" to "ACC".
        assertEquals(10, MMKV.mmkvWithID("LDS_SERVICE_TYPE").decodeInt("10 Service"));
        assertEquals("ACC", MMKV.mmkvWithID("LDS_PRODUCT_CODE").decodeString("ACC Accessories"));
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysOnTheSignInScreen() {
        // Starts the app as a signed-out user, which lands on the sign-in screen.
        LoginActivity login = start();
        type(login, R.id.user_name, "tester");
        type(login, R.id.password, "wrong");
        click(login, R.id.sign_in);
        // The message is set once the server answers, so the test waits for it and then lets
        // pending work finish.
        waitUntil("the error", () -> !text(login, R.id.login_message).isEmpty());
        settle();

        assertEquals("Authentication failure. Bad credentials", text(login, R.id.login_message));
        assertNotNull(login.findViewById(R.id.sign_in));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // The only request is the failed sign-in; nothing else was loaded after it.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        LoginActivity login = start();
        type(login, R.id.user_name, "tester");
        click(login, R.id.sign_in);
        // The message is checked right after the click without waiting, because empty fields are
        // refused before any request.
        assertEquals("Password cannot be empty.", text(login, R.id.login_message));

        type(login, R.id.user_name, "");
        type(login, R.id.password, "secret");
        click(login, R.id.sign_in);
        assertEquals("User name cannot be empty.", text(login, R.id.login_message));
        settle();
        // Neither refused attempt reached the server.
        assertTrue(server.requests().isEmpty());
        assertNotNull(login.findViewById(R.id.sign_in));
    }

    /**
     * Starts through LaunchActivity so the flow matches a cold start, and returns the sign-in
     * screen it opens.
     */
    private static LoginActivity start() {
        return next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
    }
}
