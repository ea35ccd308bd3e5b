// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (WeChat SDK), written for this project.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
