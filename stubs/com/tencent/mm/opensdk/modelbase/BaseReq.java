package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the Weixin OpenSDK: a request to the Weixin app. */
public abstract class BaseReq {
	public abstract int getType();
}
