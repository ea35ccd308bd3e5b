package com.dalralor.sports.network.oss;

/**
 * Receives upload progress, the public URL on success, or a failure, each delivered through
 * UploadHandler.
 */
public interface UploadCallback {

	void onProgress(long bytesDone, long totalBytes);

	void onSuccess(final String url);

	void onFailure();
}
