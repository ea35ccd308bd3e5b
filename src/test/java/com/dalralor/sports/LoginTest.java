/*
 * Exercises quick login by texted code, password login and the reset screen's password toggle,
 * through helpers that type into fields, tap views and wait for a toast or the next activity. A
 * successful login must store the user's ticket in AppPrefs under "TICKET", compared with the
 * ticket that user or seedUser reports for the same phone number. Failed attempts must show the
 * error toast and store nothing. Location updates started from the quick login screen must be gone
 * after the activity is recreated.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.dalralor.sports.login.LoginActivity;
import com.dalralor.sports.login.QuickLoginActivity;
import com.dalralor.sports.login.ResetPasswordActivity;
import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.regist.RegistActivity;
import com.dalralor.sports.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Quick login by texted code, password login and its reset screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void quickLoginWithTheTextedCodeOpensMain() throws Exception {
        QuickLoginActivity activity = start(QuickLoginActivity.class);
        type(activity, R.id.phone_input, "13900000001");
        // A code is requested first, so the code typed next is the one sms reports for this
        // number.
        tap(activity, R.id.get_code_btn);
        waitToast("验证码短信已发送");
        type(activity, R.id.code_input, sms("13900000001"));
        tap(activity, R.id.login_btn);
        waitNext(activity, MainActivity.class);
        // The stored ticket must be exactly the one recorded for this user, not just any value.
        assertEquals(user("13900000001").get("ticket"), AppPrefs.getString("TICKET"));
        // Quick login finishes itself once Main opens, so back does not lead to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedQuickLoginStopsItsLocationUpdates() {
        // The permission is granted before setup so that tapping the location button starts
        // updates with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<QuickLoginActivity> screen = Robolectric.buildActivity(QuickLoginActivity.class).setup();
        tap(screen.get(), R.id.location_btn);
        assertEquals(1, locationRequests());
        // recreate destroys this instance and builds a new one; a count of 0 afterwards means the
        // old instance removed its request and the new one has not made one yet.
        screen.recreate();
        assertEquals(0, locationRequests());
    }

    @Test
    public void quickLoginShowsServerErrorsAndLinksOpenTheOtherScreens() throws Exception {
        QuickLoginActivity activity = start(QuickLoginActivity.class);
        type(activity, R.id.phone_input, "13900000002");
        // No code was requested for this number, so "123456" must be refused.
        type(activity, R.id.code_input, "123456");
        tap(activity, R.id.login_btn);
        waitToast("验证码错误");
        // A refused login leaves the ticket unset.
        assertEquals(null, AppPrefs.getString("TICKET"));
        tap(activity, R.id.password_login_btn);
        next(activity, LoginActivity.class);
        tap(activity, R.id.register_btn);
        next(activity, RegistActivity.class);
    }

    @Test
    public void passwordLoginStoresTheTicketOrShowsTheServerMessage() throws Exception {
        // seedUser gives back the new user's ticket, which only the correct password, tried
        // second, should store.
        String ticket = seedUser("13900000003", "password1", "老王", "1");
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.phone_input, "13900000003");
        type(activity, R.id.password_input, "password2");
        tap(activity, R.id.login_btn);
        waitToast("手机号或密码错误");
        type(activity, R.id.password_input, "password1");
        tap(activity, R.id.login_btn);
        waitNext(activity, MainActivity.class);
        assertEquals(ticket, AppPrefs.getString("TICKET"));
    }

    @Test
    public void resetScreenTogglesThePassword() {
        LoginActivity activity = start(LoginActivity.class);
        tap(activity, R.id.reset_password_btn);
        ResetPasswordActivity reset = next(activity, ResetPasswordActivity.class);
        EditText password = (EditText) reset.findViewById(R.id.password_input);
        // The first tap shows the password as plain text and the second hides it again.
        tap(reset, R.id.password_toggle);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(reset, R.id.password_toggle);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
