package com.dalralor.sports.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalralor.sports.YLApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * The app's stored settings, and small helpers over the device.
 */
public class AppPrefs {

    private static SharedPreferences prefs() {
        // Android caches SharedPreferences per name, so looking the file up on every call is
        // cheap.
        return YLApplication.getInstance().getSharedPreferences("sports", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Null, not an empty string, when the key was never set.
        return prefs().getString(key, null);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background. Readers in this process see the new value at
        // once.
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        // 0 when the key was never set, so a stored 0 cannot be told apart from a missing value.
        return prefs().getLong(key, 0L);
    }

    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * An id of this install, made on first use and kept.
     */
    public static String getEquipId() {
        String id = getString("EQUIP_ID");
        // An empty stored id is treated like a missing one and replaced.
        if (StringUtils.isEmpty(id)) {
            // Random and tied to no hardware, so clearing the app data gives a new id.
            id = UUID.randomUUID().toString();
            setString("EQUIP_ID", id);
        }
        return id;
    }

    /**
     * The folder of the app's own pictures, made when missing.
     */
    public static String getImageDir() {
        File dir = new File(YLApplication.getInstance().getFilesDir(), "images");
        // The result of mkdirs is ignored. It is false also when the folder already exists.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * A new, not yet existing file for a camera photo.
     */
    public static File createPhotoFile() {
        // Names have one-second resolution, so two calls within the same second return the same
        // file.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        return new File(getImageDir(), "IMG_" + time + ".jpg");
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) YLApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no network. isConnected means usable, not
        // merely present.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the password when it is hidden and hides it when shown; the toggle is selected while
     * the password shows.
     */
    public static void togglePasswordVisible(EditText edit, View toggle) {
        // The toggle's selected state is the only record of whether the password shows.
        boolean show = !toggle.isSelected();
        edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        toggle.setSelected(show);
        // Changing the transformation method moves the cursor, so this puts it back at the end.
        edit.setSelection(edit.getText().length());
    }
}
