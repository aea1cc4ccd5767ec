package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** Stand-in for the Weixin OpenSDK: a request to the Weixin app, written into a Bundle. */
public abstract class BaseReq {
	public abstract int getType();

	public abstract void toBundle(Bundle bundle);
}
