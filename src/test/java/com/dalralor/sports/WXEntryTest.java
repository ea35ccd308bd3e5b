/*
 * Tests WXEntryActivity by starting it with an intent built from the WeChat SDK's extra keys,
 * shaped like an auth response. An accepted answer must close the screen and broadcast the code
 * and state. A cancel or a denial must close the screen and broadcast nothing.
 */
package com.dalralor.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalralor.sports.wxapi.WXEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat opens the entry screen with the answer to a login request. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    private WXEntryActivity answer(int errCode) {
        // Only the error code varies between calls: 0 is the accepted case, and -2 and -4 are the
        // cancel and denial cases.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", errCode)
                .putExtra("_wxapi_baseresp_transaction", "LOGIN1")
                .putExtra("_wxapi_sendauth_resp_token", "CODE1")
                .putExtra("_wxapi_sendauth_resp_state", "STATE1");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void anAcceptedLoginIsBroadcastToThisApp() {
        assertTrue(answer(0).isFinishing());
        assertEquals(1, broadcasts().size());
        Intent intent = broadcasts().get(0);
        assertEquals("INTENT_LOGIN_WEIXIN_RESP", intent.getAction());
        // Setting the package limits delivery of the broadcast to receivers in this app.
        assertEquals("com.dalralor.sports", intent.getPackage());
        assertEquals("CODE1", intent.getStringExtra("CODE"));
        assertEquals("STATE1", intent.getStringExtra("STATE"));
    }

    @Test
    public void cancelOrDenialOnlyCloses() {
        assertTrue(answer(-2).isFinishing());
        assertTrue(answer(-4).isFinishing());
        // Broadcasts pile up for the whole test, so an empty list after two answers means that
        // neither answer sent one.
        assertTrue(broadcasts().isEmpty());
    }
}
