/*
 * Routes title bar actions for the cropper: which == 0 closes it without a result, and any other
 * value starts saving the crop.
 */
package com.dalralor.sports.photo;

import com.dalralor.sports.common.widget.OnBackListener;

class CutPhotoCallback implements OnBackListener {

    final CutPhotoActivity activity;

    CutPhotoCallback(CutPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        if (which == 0) {
            activity.finish();
        } else {
            activity.saveCroppedImage();
        }
    }
}
