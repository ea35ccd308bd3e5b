// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (WeChat SDK), written for this project.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
