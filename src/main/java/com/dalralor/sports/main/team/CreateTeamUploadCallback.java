/*
 * Reports an avatar upload to CreateTeamActivity. Progress rewrites the loading text, failure
 * hides it and shows a toast, and success hides it and stores the url.
 */
package com.dalralor.sports.main.team;

import com.dalralor.sports.network.oss.UploadCallback;
import com.dalralor.sports.util.LogUtil;

class CreateTeamUploadCallback implements UploadCallback {

    final CreateTeamActivity activity;
    CreateTeamUploadCallback(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.hideLoading();
        activity.showToast("上传失败");
        LogUtil.warn("CreateTeamActivity", "上传失败");
    }

    @Override
    public void onProgress(long current, long total) {
        // The float division gives a percentage, so a current of 512 out of a total of 2048 shows
        // 25.0%.
        activity.showLoading("上传中:" + current / (float) total * 100 + "%");
    }

    @Override
    public void onSuccess(String url) {
        activity.hideLoading();
        activity.showToast("上传成功");
        activity.uploadedUrl = url;
        LogUtil.info("CreateTeamActivity", "上传成功,url:" + activity.uploadedUrl);

    }

}
