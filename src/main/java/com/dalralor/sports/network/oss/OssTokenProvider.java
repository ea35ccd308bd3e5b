/*
 * Supplies OSS federation credentials by calling the app's token endpoint synchronously with
 * OkHttp, using the stored TICKET. On a successful reply it reads the model object, saves the key
 * id, secret, security token, expiry and upload folder to AppPrefs, and returns a token built from
 * them. FileUploader later reads EXPIRATION and UPLOAD_FILE_PAHT from those prefs. A non-2xx
 * reply, a missing model or an IOException yields null.
 */
package com.dalralor.sports.network.oss;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

import java.io.IOException;

/**
 * <p>
 * OSS Token提供者
 * </p>
 */
public class OssTokenProvider extends OSSFederationCredentialProvider {

	@Override
	public OSSFederationToken getFederationToken() {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url("https://api.fitclub.example/oss/getOssTst.do?ticket=" + AppPrefs.getString("TICKET")).build();
		try {
			Response response = client.newCall(request).execute();
			if (response.isSuccessful()) {
				String resp = response.body().string();
				LogUtil.info("YLOSSProvider", "getFederationToken, success");
				final JSONObject jo = JSON.parseObject(resp);
				if (jo != null) {
					JSONObject model = jo.getJSONObject("model");
					if (model != null) {
						String keyId = model.getString("accessKeyId");
						String keySecret = model.getString("accessKeySecret");
						String token = model.getString("securityToken");
						// getLongValue gives 0 when expirationLong is absent, and FileUploader
						// treats 0 as no stored token.
						long expiration = model.getLongValue("expirationLong");
						String filePath = model.getString("filepath");
						AppPrefs.setString("ACCESS_KEY_ID", keyId);
						AppPrefs.setString("ACCESS_KEY_SECRET", keySecret);
						AppPrefs.setString("SECURITY_TOKEN", token);
						AppPrefs.setLong("EXPIRATION", expiration);
						AppPrefs.setString("UPLOAD_FILE_PAHT", filePath);
						return new OSSFederationToken(keyId, keySecret, token, expiration);
					}
				}
			} else {
				// Only failed responses close the body here; on success, string() reads the body
				// and closes it.
				response.body().close();
			}
		} catch (IOException e) {
			LogUtil.info("YLOSSProvider", "net error ", e);
		}
		return null;
	}
}
