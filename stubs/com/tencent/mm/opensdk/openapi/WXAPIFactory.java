package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

/**
 * Stand-in for the Weixin OpenSDK (the Weixin app is a host program): registerApp and sendReq log
 * what they get, every field of the request, under tag WXAPI; handleIntent hands on a reply that
 * the Weixin app put in the intent (BaseResp.toBundle).
 */
public final class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i("WXAPI", "registerApp " + id);
				return id != null;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				StringBuilder fields = new StringBuilder("sendReq type=" + req.getType());
				try {
					for (Field field : req.getClass().getFields()) {
						fields.append(' ').append(field.getName()).append('=').append(field.get(req));
					}
				} catch (IllegalAccessException e) {
					return false;
				}
				Log.i("WXAPI", fields.toString());
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent == null ? null : intent.getExtras();
				if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) {
					return false;
				}
				int type = extras.getInt(BaseResp.KEY_TYPE);
				BaseResp resp = type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp() : new BaseResp(type);
				resp.fromBundle(extras);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
