package com.dalralor.sports.network.oss;

import android.os.Handler;
import android.os.Message;

import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

/**
 * Runs upload steps and callbacks on the handler's thread, dispatching on msg.what: 1 starts the
 * OSS upload after a token refresh, 2 reports progress, 3 reports success with the URL and 4
 * reports failure.
 */
final class UploadHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		// Every sender in this package puts an UploadMessage in obj; a null callback is skipped
		// for codes 2 to 4.
		UploadMessage uploadMessage = (UploadMessage) msg.obj;
		UploadCallback callback = uploadMessage.callback;
		switch (msg.what) {
		case 1:
			LogUtil.info("FileUpLoadUtil", "Handle msg, token valid");
			// Reads the upload folder that the token refresh has just saved to prefs.
			FileUploader.uploadToOss(AppPrefs.getString("UPLOAD_FILE_PAHT"), uploadMessage.localPath, callback);
			break;
		case 2:
			if (callback != null) {
				callback.onProgress(uploadMessage.bytesDone, uploadMessage.totalBytes);
			}
			break;
		case 3:
			if (callback != null) {
				callback.onSuccess(uploadMessage.url);
			}
			break;
		case 4:
			if (callback != null) {
				callback.onFailure();
			}
			break;
		}
	}
}
