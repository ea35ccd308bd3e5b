/*
 * Uploads a local file to OSS and refreshes the temporary credentials first when the stored expiry
 * has passed. A fresh token is fetched on a new thread, which then posts to the shared handler so
 * that the upload starts from the handler's thread; with a valid token the upload starts right
 * away. Progress, success and failure come back from the OSS listeners as handler messages, so
 * UploadCallback methods run on the handler's thread.
 */
package com.dalralor.sports.network.oss;

import android.os.Handler;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;
import com.dalralor.sports.util.StringUtils;

public class FileUploader {

	/**
	 * The default Handler constructor binds to the Looper of the thread that first loads this
	 * class, and that thread is where all upload callbacks run.
	 */
	static Handler handler = new UploadHandler();

	public static void uploadFile(String localPath, final UploadCallback callback) {
		// 1. 本地存有token ,尝试从本地token取文件上传,如果本地没存,则重新获取token
		// 2. 没有token,先更新token,再上传文件
		long expiration = AppPrefs.getLong("EXPIRATION");
		LogUtil.info("FileUpLoadUtil", "uploadImage,expiration:" + expiration + ",cur:" + System.currentTimeMillis());
		// An expiry of 0 means nothing is stored; the value is compared with currentTimeMillis, so
		// it is kept in epoch milliseconds.
		if (expiration == 0 || System.currentTimeMillis() > expiration) {
			LogUtil.info("FileUpLoadUtil", "已过期");
			// 没有token,重新获取
			new Thread(new UploadTokenRefresher(localPath, callback)).start();
		} else {
			LogUtil.info("FileUpLoadUtil", "未过期");
			uploadToOss(AppPrefs.getString("UPLOAD_FILE_PAHT"), localPath, callback);
		}
	}

	static void uploadToOss(String remoteFolder, final String localPath, final UploadCallback callback) {
		LogUtil.info("FileUpLoadUtil", "uploadImage, filePath:" + remoteFolder);
		
		OSS oss = new OSSClient(YLApplication.getInstance(), "https://oss-cn-beijing.aliyuncs.com", YLApplication.getInstance().ossTokenProvider);

		// The key is the folder, a slash, the current millis, four random characters and ".jpg";
		// with folder img this gives img/<millis><4 chars>.jpg, which the success listener turns
		// into the public URL.
		String objectKey = remoteFolder + "/" + System.currentTimeMillis() + StringUtils.randomString(4) + ".jpg";

		PutObjectRequest put = new PutObjectRequest("dalralor", objectKey, localPath);

		LogUtil.info("FileUpLoadUtil", "objectKey:" + objectKey);

		// 文件上传进度回调
		put.setProgressCallback(new UploadProgressListener(callback));

		oss.asyncPutObject(put, new UploadResultListener(objectKey, callback));
	}
}
