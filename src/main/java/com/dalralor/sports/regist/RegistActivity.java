/*
 * Phone registration screen. bindViews wires the fields to small listener classes that call back
 * into package-visible fields and methods here. The phone watcher gates the get-code button;
 * requestPhoneCode sends the number, and SendCodeCallback starts the 60-step countdown. register
 * validates the form and posts it, with the device id and location, to RegisterCallback. Location
 * is fetched on creation, after a runtime permission request on Android 6.0 and later.
 */
package com.dalralor.sports.regist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.common.widget.YLEditText;
import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.network.NetHelper;
import com.android.volley.Request.Priority;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LocationHelper;
import com.dalralor.sports.util.LogUtil;
import com.dalralor.sports.util.StringUtils;

public class RegistActivity extends BaseActivity {

    private YLEditText phoneInput;
    private YLEditText codeInput;
    /**
     * passwordInput, confirmInput and their toggle views are package-visible because the toggle
     * listeners read them directly.
     */
    YLEditText passwordInput;
    YLEditText confirmInput;
    TextView hintText;
    private TextView protocolText;
    TextView getCodeButton;
    View passwordToggle;
    View confirmToggle;
    private LocationListener locationListener;
    /**
     * Latest known location, or null until one is found; while it is null, register sends "0" for
     * both coordinates.
     */
    Location location;
    /**
     * Seconds left before a new code may be requested, with 0 meaning idle. SendCodeCallback sets
     * it to 60, CountdownRunnable lowers it, and PhoneTextWatcher enables the button only while it
     * is 0.
     */
    int countdown;
    /**
     * Created in onCreate and posted on the get-code button, both by SendCodeCallback and by the
     * runnable itself.
     */
    Runnable countdownTask;

    public static void start(Activity context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the last known location when one exists. Otherwise it registers for updates, creating
     * the listener only once, so repeated calls reuse the same instance that onStop removes.
     */
    private void startLocation() {
        location = LocationHelper.getLastLocation(this);
        if (location == null) {
            if (locationListener == null) {
                locationListener = new RegistLocationListener(this);
            }
            LocationHelper.requestLocationUpdates(this, locationListener);
        }
    }

    private void bindViews() {
        phoneInput = (YLEditText) findViewById(R.id.phone_input);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        codeInput = (YLEditText) findViewById(R.id.get_code_input);
        getCodeButton = (TextView) findViewById(R.id.get_code_btn);
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));

        hintText = (TextView) findViewById(R.id.hint_text);

        passwordInput = (YLEditText) findViewById(R.id.password_input);
        passwordToggle = findViewById(R.id.password_toggle);
        passwordToggle.setOnClickListener(new PasswordToggleListener(this));
        confirmInput = (YLEditText) findViewById(R.id.confirm_input);
        confirmToggle = findViewById(R.id.confirm_toggle);
        confirmToggle.setOnClickListener(new ConfirmToggleListener(this));
        protocolText = (TextView) findViewById(R.id.protocol_text);

        findViewById(R.id.register_btn).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.skip_btn).setOnClickListener(new SkipClickListener(this));
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup("注册", true, null, new TitleBarListener(this));
    }

    /**
     * The number is sent as typed and is also handed to SendCodeCallback, which masks it for the
     * sent-to hint.
     */
    final void requestPhoneCode() {
        String phoneNumber = phoneInput.getText().toString();
        NetHelper netHelper = new NetHelper("https://api.app.example/valid/getPhoneCode.do", "phone", phoneNumber);
        netHelper.request(new SendCodeCallback(this, phoneNumber), "RegistActivity", Priority.LOW);
    }

    /**
     * Checks, in order, phone, code, password, a length of at least 8, confirm, and a match,
     * stopping at the first failure with a toast. For example, a 7-character password stops at the
     * length check before the confirm field is read.
     */
    final void register() {
        String phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        String code = codeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        String password = passwordInput.getText().toString();
        if (StringUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (password.length() < 8) {
            showToast("密码不能少于8位");
            return;
        }
        String confirm = confirmInput.getText().toString();
        if (StringUtils.isEmpty(confirm)) {
            showToast("请确认密码");
            return;
        }
        if (!password.equals(confirm)) {
            showToast("两次密码不一致");
            return;
        }
        String equipId = AppPrefs.getEquipId();
        String lat = "0";
        String lng = "0";
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
        NetHelper netHelper = new NetHelper("https://api.app.example/reg/regPhone.do", "phone", phone, "code", code, "password", password,
                "equipId", equipId, "lat", lat, "lng", lng);
        netHelper.request(new RegisterCallback(this), "RegistActivity", Priority.LOW);
    }

    final void skip() {
        MainActivity.launch(this);
    }

    @Override
    public String getPageName() {
        return "RegistActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_regist);
        initTitleBar();
        bindViews();
        // On Android 6.0 and later, location waits for the runtime permission under request code
        // 2, which onRequestPermissionsResult matches. Older versions start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationHelper.requestPermission(this, 2);
        } else {
            startLocation();
        }
        // Created last, but it is only posted after a code-send success, so it exists before any
        // post.
        countdownTask = new CountdownRunnable(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array, as when the request is interrupted, counts as denied;
                // only the first permission's result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    LogUtil.error("RegistActivity", "获取授权失败");
                }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates are removed when the activity is finishing or being recreated, so a screen that
        // is merely stopped keeps listening.
        if ((isFinishing() || isChangingConfigurations()) && locationListener != null) {
            LocationHelper.removeLocationUpdates(this, locationListener);
        }
    }

}
