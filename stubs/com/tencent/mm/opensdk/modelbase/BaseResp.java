package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** Stand-in for the Weixin OpenSDK: the Weixin app's reply, carried in an intent's extras. */
public class BaseResp {
	public static final String KEY_TYPE = "_wxapi_command_type";

	public static class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;
	private final int type;

	/**
	 * Unlike the OpenSDK, where BaseResp is abstract, this class takes its type here and can be
	 * built bare.
	 */
	public BaseResp(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_TYPE, type);
		bundle.putInt("_wxapi_baseresp_errcode", errCode);
		bundle.putString("_wxapi_baseresp_errstr", errStr);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("_wxapi_baseresp_errcode");
		errStr = bundle.getString("_wxapi_baseresp_errstr");
	}
}
