package com.dalralor.sports.regist;

import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.OnBackListener;

/**
 * Title bar back action. Only which 0 is handled: it finishes the screen and unregisters it from
 * the application.
 */
class TitleBarListener implements OnBackListener {
    final RegistActivity activity;

    TitleBarListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        if (which == 0) {
            activity.finish();
            YLApplication.getInstance().removeActivity(activity);
        }
    }
}
