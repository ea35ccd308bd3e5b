package com.dalralor.sports.photo;

import android.app.Activity;
import android.content.Intent;

/**
 * Returns the saved path under "path" as RESULT_OK, then closes the crop screen and turns off the
 * drawing cache.
 */
class SaveSuccessRunnable implements Runnable {
    final SaveBitmapThread onwer;
    final String path;

    SaveSuccessRunnable(SaveBitmapThread t, String p) {
        onwer = t;
        path = p;
    }

    @Override
    public void run() {
        onwer.activity.hideLoading();
        Intent intent = new Intent();
        intent.putExtra("path", path);
        onwer.activity.setResult(Activity.RESULT_OK, intent);
        onwer.activity.finish();
        // 释放画图缓存资源
        onwer.view.setDrawingCacheEnabled(false);
    }
}
