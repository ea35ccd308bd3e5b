/*
 * On the UI thread after a failed write, shows an error toast, hides the loading indicator and
 * turns off the drawing cache, leaving the cropper open.
 */
package com.dalralor.sports.photo;

class SaveFailedRunnable implements Runnable {
    final SaveBitmapThread owner;

    SaveFailedRunnable(SaveBitmapThread t) {
        owner = t;
    }

    @Override
    public void run() {
        owner.activity.showToast("文件保存失败");
        owner.activity.hideLoading();
        owner.view.setDrawingCacheEnabled(false);
    }
}
