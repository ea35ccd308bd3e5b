/*
 * Title bar listener for the gallery that closes it on any action without setting a result, so the
 * caller gets RESULT_CANCELED.
 */
package com.dalralor.sports.photo;

import com.dalralor.sports.common.widget.OnBackListener;

class SingleSelectFinishListener implements OnBackListener {

    final SingleSelectGalleryActivity activity;

    SingleSelectFinishListener(SingleSelectGalleryActivity a) {
        this.activity = a;
    }

    /* 点击后返回 */
    @Override
    public void onBack(int which) {
        activity.finish();
    }
}
