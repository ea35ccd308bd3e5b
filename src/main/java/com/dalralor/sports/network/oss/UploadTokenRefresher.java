package com.dalralor.sports.network.oss;

import com.dalralor.sports.YLApplication;
import com.dalralor.sports.util.LogUtil;

/**
 * Runs on the background thread that uploadFile starts: it fetches fresh OSS credentials, which
 * saves them to prefs, then posts what=1 so that the handler starts the upload.
 */
final class UploadTokenRefresher implements Runnable {

	final String localPath;
	final UploadCallback callback;

	UploadTokenRefresher(String localPath, UploadCallback callback) {
		this.localPath = localPath;
		this.callback = callback;
	}

	@Override
	public void run() {
		// The returned token is not checked, so the what=1 message is posted even when the fetch
		// returned null.
		YLApplication.getInstance().ossTokenProvider.getFederationToken();
		LogUtil.info("FileUpLoadUtil", "已更新oss token");

		UploadMessage msg = new UploadMessage(localPath, callback);
		FileUploader.handler.sendMessage(FileUploader.handler.obtainMessage(1, msg));
	}
}
