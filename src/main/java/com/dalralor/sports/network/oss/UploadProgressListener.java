package com.dalralor.sports.network.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Forwards OSS progress as what=2 messages to FileUploader's handler, so onProgress runs on the
 * handler's thread instead of the OSS callback thread.
 */
final class UploadProgressListener implements OSSProgressCallback<PutObjectRequest> {

	final UploadCallback callback;

	UploadProgressListener(UploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
		// Without a callback nothing is posted, so no message object is made for each progress
		// step.
		if (callback != null) {
			FileUploader.handler.sendMessage(FileUploader.handler.obtainMessage(2, new UploadMessage(callback, currentSize, totalSize)));
		}
	}
}
