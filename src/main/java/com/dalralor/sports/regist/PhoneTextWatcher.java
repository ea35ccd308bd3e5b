package com.dalralor.sports.regist;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalralor.sports.util.StringUtils;

/**
 * Enables the code button only for 11 characters that pass the mobile number check.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegistActivity activity;

    PhoneTextWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length test runs first, so isMobileNumber is only called on 11-character input; during
        // the resend countdown the button stays off.
        if (s.length() == 11 && StringUtils.isMobileNumber(s.toString()) && activity.countdown == 0) {
            activity.getCodeButton.setEnabled(true);
        } else {
            // Only disables the button when it is currently enabled.
            if (activity.getCodeButton.isEnabled()) {
                activity.getCodeButton.setEnabled(false);
            }
        }
    }
}
