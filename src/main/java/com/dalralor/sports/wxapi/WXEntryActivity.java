/*
 * Receives WeChat SDK callbacks: onCreate builds an API handle and hands it the launching intent,
 * and the SDK then calls onReq or onResp on this activity. A successful login response is passed
 * on as an in-app broadcast carrying the auth code and state. Each of the response branches
 * finishes the activity.
 */
package com.dalralor.sports.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalralor.sports.util.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LogUtil.info("WXEntryActivity", "onCreate");

		// 通过WXAPIFactory工厂获取IWXAPI的实例  
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
			
		// This must run after the API is created, because the SDK reads the intent and dispatches
		// to this handler.
		wxApi.handleIntent(getIntent(), this);  
	}

	@Override  
	public void onReq(BaseReq req) {  
		
	}

	@Override  
	public void onResp(BaseResp resp) {
		// Logs every response before branching, including codes that only the default case handles.
		LogUtil.info("WXEntryActivity", "onResp errCode:" + resp.errCode + ", errStr:" + resp.errStr + ", transaction:" + resp.transaction + ", getType:" + resp.getType());
	    // Denied and cancelled results only close the screen, so receivers of the login broadcast
	    // hear nothing when login fails.
	    switch (resp.errCode) {  
        case BaseResp.ErrCode.ERR_AUTH_DENIED:  
        	LogUtil.info("WXEntryActivity", "ERR_AUTH_DENIED");
        	finish();
            break;  
        case BaseResp.ErrCode.ERR_USER_CANCEL:  
        	LogUtil.info("WXEntryActivity", "ERR_USER_CANCEL");
        	finish();
            break;  
        case BaseResp.ErrCode.ERR_OK:
        	LogUtil.info("WXEntryActivity", "ErrCode OK");
        	// Only responses whose transaction contains "LOGIN" are treated as auth results; every
        	// successful response then closes this activity.
        	if (resp.transaction.contains("LOGIN")) {
        		// The cast assumes that any successful response with a LOGIN transaction is a
        		// SendAuth.Resp.
        		String code = ((SendAuth.Resp) resp).code;
        		String state = ((SendAuth.Resp) resp).state;
        		LogUtil.info("WXEntryActivity", "state:" + state);
        		Intent intent = new Intent("INTENT_LOGIN_WEIXIN_RESP");
        		// Limiting the broadcast to this app's package keeps the code and state from
        		// reaching receivers in other apps.
        		intent.setPackage(getPackageName());
        		intent.putExtra("CODE", code);
        		intent.putExtra("STATE", state);
        		sendBroadcast(intent);
        	}
        	finish();
            break;  
        default:
        	// Other errors close this activity too.
        	finish();
            break;
	    }
	}
}
