package com.dalralor.sports.network.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalralor.sports.util.LogUtil;

/**
 * Receives the OSS put result and posts it to FileUploader's handler: a failure as what=4, and a
 * success as what=3 with a public URL built from the object key. Client and service failures are
 * both reduced to a bare onFailure that carries no cause.
 */
final class UploadResultListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

	/**
	 * Key chosen by uploadToOss; the URL is built from it because the put result itself is not
	 * read.
	 */
	final String objectKey;
	final UploadCallback callback;

	UploadResultListener(String objectKey, UploadCallback callback) {
		this.objectKey = objectKey;
		this.callback = callback;
	}

	@Override
	public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
		// 请求异常
		LogUtil.warn("FileUpLoadUtil", "asyncPutObject, onFailure");
		if (callback != null) {
			UploadMessage failure = new UploadMessage();
			failure.callback = callback;
			FileUploader.handler.sendMessage(FileUploader.handler.obtainMessage(4, failure));
		}
	}

	@Override
	public void onSuccess(PutObjectRequest request, PutObjectResult result) {
		// The fixed image host is followed directly by the key, so key img/123abcd.jpg ends the
		// URL with img/123abcd.jpg.
		String url = "http://img.fitclub.example/" + objectKey;
		LogUtil.info("FileUpLoadUtil", "asyncPutObject, onSuccess, url:" + url);
		if (callback != null) {
			FileUploader.handler.sendMessage(FileUploader.handler.obtainMessage(3, new UploadMessage(callback, url)));
		}
	}
}
