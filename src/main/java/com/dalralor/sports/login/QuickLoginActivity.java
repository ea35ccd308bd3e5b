/*
 * Code-login screen. sendVerifyCode posts the typed phone for a code, and quickLogin sends phone,
 * code, the stored equipment id and the best known location. The location comes from initLocation,
 * which takes the last known fix or asks for updates through a QuickLoginLocationListener; onStop
 * ends those updates once the screen is finishing or being recreated. Other buttons open password
 * login and registration, and the screen registers with YLApplication so a flow can close it.
 */
package com.dalralor.sports.login;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.android.volley.Request.Priority;
import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.common.widget.YLEditText;
import com.dalralor.sports.network.NetHelper;
import com.dalralor.sports.regist.RegistActivity;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LocationHelper;
import com.dalralor.sports.util.StringUtils;

/**
 * Login with a code texted to the phone; links lead to password login and registration.
 */
public class QuickLoginActivity extends BaseActivity {

    private YLEditText phoneInput;
    private YLEditText codeInput;
    private LocationListener locationListener;
    /**
     * Package-visible and possibly null; quickLogin reads it at submit time.
     */
    Location location;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QuickLoginActivity.class));
    }

    private void bindViews() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup("快捷登录", false, null, null);
        phoneInput = (YLEditText) findViewById(R.id.phone_input);
        codeInput = (YLEditText) findViewById(R.id.code_input);
        findViewById(R.id.get_code_btn).setOnClickListener(new QuickLoginCodeClick(this));
        findViewById(R.id.location_btn).setOnClickListener(new QuickLoginLocationClick(this));
        findViewById(R.id.login_btn).setOnClickListener(new QuickLoginSubmitClick(this));
        findViewById(R.id.password_login_btn).setOnClickListener(new QuickLoginPasswordClick(this));
        findViewById(R.id.register_btn).setOnClickListener(new QuickLoginRegisterClick(this));
    }

    /**
     * The same request as the registration screen's code button.
     */
    final void sendVerifyCode() {
        NetHelper netHelper = new NetHelper("https://api.app.example/valid/getPhoneCode.do", "phone", phoneInput.getText().toString());
        // The answer goes to QuickLoginCodeCallback, and the request is tagged with the page name.
        netHelper.request(new QuickLoginCodeCallback(this), getPageName(), Priority.LOW);
    }

    final void quickLogin() {
        String phone = phoneInput.getText().toString();
        // Phone is checked before code, so only one toast shows at a time and nothing is sent
        // until both are filled.
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        String code = codeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        // Without a fix, both coordinates go out as the string 0; with one, they are decimal
        // strings from String.valueOf, e.g. 31.2.
        String lat = "0";
        String lng = "0";
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
        NetHelper netHelper = new NetHelper("https://api.app.example/login/quickLogin.do", "phone", phone, "code", code,
                "equipId", AppPrefs.getEquipId(), "lat", lat, "lng", lng);
        netHelper.request(new QuickLoginCallback(this), getPageName(), Priority.LOW);
    }

    final void openPasswordLogin() {
        LoginActivity.start(this);
    }

    final void goToRegister() {
        RegistActivity.start(this);
    }

    /**
     * Uses the last known fix when there is one, else asks for updates with one listener.
     */
    final void initLocation() {
        location = LocationHelper.getLastLocation(this);
        if (location == null) {
            if (locationListener == null) {
                // Made once and kept, so onStop can remove the same listener that was registered.
                locationListener = new QuickLoginLocationListener(this);
            }
            LocationHelper.requestLocationUpdates(this, locationListener);
        }
    }

    @Override
    public String getPageName() {
        // A fixed name keeps the request tag the same whatever the class is called.
        return "QuickLoginActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_quick_login);
        bindViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only finishing or a configuration change removes updates; a screen that is merely
        // stopped keeps its listener registered. A null listener means updates were never
        // requested.
        if ((isFinishing() || isChangingConfigurations()) && locationListener != null) {
            LocationHelper.removeLocationUpdates(this, locationListener);
        }
    }
}
