// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat SDK), written for this project.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The app id and checkSignature are ignored in this stub, unlike the WeChat SDK's factory,
        // which uses both.
        return new WXApiImpl();
    }
}
