package com.dalralor.sports.network.oss;

/**
 * Mutable holder sent as Message.obj. Each constructor fills only the fields that one handler case
 * reads: localPath for 1, the progress counts for 2 and url for 3. Code 4 needs nothing beyond the
 * callback.
 */
public class UploadMessage {

	public UploadCallback callback;
	public long bytesDone;
	public long totalBytes;
	public String url;
	public String localPath;

	public UploadMessage() {

	}

	public UploadMessage(UploadCallback callback, long bytesDone, long totalBytes) {
		this.callback = callback;
		this.bytesDone = bytesDone;
		this.totalBytes = totalBytes;
	}

	public UploadMessage(UploadCallback callback, String url) {
		this.callback = callback;
		this.url = url;
	}

	public UploadMessage(String localPath, UploadCallback callback) {
		this.localPath = localPath;
		this.callback = callback;
	}
}
