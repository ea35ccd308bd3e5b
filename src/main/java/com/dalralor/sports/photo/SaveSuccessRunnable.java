/*
 * On the UI thread after the write, returns the saved file's path in "path" with RESULT_OK, closes
 * the cropper and turns off the drawing cache that the save used.
 */
package com.dalralor.sports.photo;

import android.app.Activity;
import android.content.Intent;

class SaveSuccessRunnable implements Runnable {
    final SaveBitmapThread owner;
    final String path;

    SaveSuccessRunnable(SaveBitmapThread t, String p) {
        owner = t;
        path = p;
    }

    @Override
    public void run() {
        owner.activity.hideLoading();
        Intent intent = new Intent();
        intent.putExtra("path", path);
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
        // 释放画图缓存资源
        owner.view.setDrawingCacheEnabled(false);
    }
}
