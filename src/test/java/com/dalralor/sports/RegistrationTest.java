/*
 * Tests registration by phone number, texted code and a password typed twice. sendCode opens the
 * screen, checks that the code button is enabled only for the full number, asks for a code and
 * waits for the hint text. The tests then check the masked number in the hint, a wrong and then
 * the right code, the sixty-second countdown, the order in which empty or bad fields are reported,
 * the password toggles, and that location updates end on recreate. A successful registration must
 * store the new user's ticket and password and open the nickname screen.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.regist.EditNickNameActivity;
import com.dalralor.sports.regist.RegistActivity;
import com.dalralor.sports.util.AppPrefs;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Registration by phone, texted code and password. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private RegistActivity sendCode(String phone) throws Exception {
        RegistActivity activity = start(RegistActivity.class);
        View codeButton = activity.findViewById(R.id.get_code_btn);
        // With only the first ten digits the code button stays disabled; the eleventh digit
        // enables it.
        type(activity, R.id.phone_input, phone.substring(0, 10));
        assertFalse(codeButton.isEnabled());
        type(activity, R.id.phone_input, phone);
        assertTrue(codeButton.isEnabled());
        tap(activity, R.id.get_code_btn);
        // The hint appears after the code request completes, so the caller waits for it instead of
        // checking at once.
        waitFor(() -> activity.findViewById(R.id.hint_text).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void registersWithTheTextedCodeAndOpensNickname() throws Exception {
        RegistActivity activity = sendCode("13812345678");
        // The hint keeps the first three and last four digits: 13812345678 shows as 138****5678.
        assertEquals("验证码短信已发送至 138****5678", text(activity, R.id.hint_text));
        // Picks a code that differs from the real one: "111111" when sms gives "000000", otherwise
        // "000000".
        type(activity, R.id.get_code_input, "000000".equals(sms("13812345678")) ? "111111" : "000000");
        type(activity, R.id.password_input, "secret123");
        type(activity, R.id.confirm_input, "secret123");
        tap(activity, R.id.register_btn);
        waitToast("验证码错误");

        type(activity, R.id.get_code_input, sms("13812345678"));
        tap(activity, R.id.register_btn);
        waitNext(activity, EditNickNameActivity.class);
        // Both the ticket in AppPrefs and the password "secret123" must match what was saved for
        // this number.
        assertEquals(user("13812345678").get("ticket"), AppPrefs.getString("TICKET"));
        assertEquals("secret123", user("13812345678").get("password"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() throws Exception {
        RegistActivity activity = sendCode("13812340001");
        View codeButton = activity.findViewById(R.id.get_code_btn);
        assertFalse(codeButton.isEnabled());
        // One second after the request the button reads (60); after 59 seconds in all it shows 1
        // to 3, since the exact tick can drift; after 62 seconds it is back to plain text and
        // enabled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("(60)重新获取", text(activity, R.id.get_code_btn));
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        assertTrue(text(activity, R.id.get_code_btn).matches("\\([1-3]\\)重新获取"));
        assertFalse(codeButton.isEnabled());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("重新获取", text(activity, R.id.get_code_btn));
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void aRecreatedScreenStopsItsLocationUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<RegistActivity> screen = Robolectric.buildActivity(RegistActivity.class).setup();
        // Calls the permission callback directly with a grant, which starts one location request
        // without a tap.
        screen.get().onRequestPermissionsResult(2, new String[0], new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, locationRequests());
        screen.recreate();
        assertEquals(0, locationRequests());
    }

    @Test
    public void registerChecksTheFieldsInOrder() throws Exception {
        RegistActivity activity = start(RegistActivity.class);
        // Each row is phone, code, password, confirmation and the toast expected; the checks run
        // in that field order. "1234567" has seven characters and fails the eight-character
        // minimum, while "12345678" passes.
        String[][] steps = {
                {"", "", "", "", "手机号码不能为空"},
                {"13812340002", "", "", "", "验证码不能为空"},
                {"13812340002", "123456", "", "", "密码不能为空"},
                {"13812340002", "123456", "1234567", "", "密码不能少于8位"},
                {"13812340002", "123456", "12345678", "", "请确认密码"},
                {"13812340002", "123456", "12345678", "12345679", "两次密码不一致"},
        };
        for (String[] step : steps) {
            type(activity, R.id.phone_input, step[0]);
            type(activity, R.id.get_code_input, step[1]);
            type(activity, R.id.password_input, step[2]);
            type(activity, R.id.confirm_input, step[3]);
            tap(activity, R.id.register_btn);
            waitToast(step[4]);
        }
        // No attempt got past validation, so no user exists for the number.
        assertEquals(null, user("13812340002"));
    }

    @Test
    public void togglesShowAndHideThePasswordsAndSkipOpensMain() throws Exception {
        RegistActivity activity = start(RegistActivity.class);
        // Each password field is paired with its own toggle; each toggle must switch only the
        // field it is paired with.
        int[][] pairs = {{R.id.password_input, R.id.password_toggle}, {R.id.confirm_input, R.id.confirm_toggle}};
        for (int[] pair : pairs) {
            EditText edit = (EditText) activity.findViewById(pair[0]);
            tap(activity, pair[1]);
            assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
            tap(activity, pair[1]);
            assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        // Skip leaves registration for Main.
        tap(activity, R.id.skip_btn);
        next(activity, MainActivity.class);
    }
}
