/*
 * Whenever it receives a broadcast, ignoring the intent's contents, creates a Weixin API handle
 * for the given context and registers the configured app id; failures are only logged.
 */
package com.solberen.android.sdk.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister  extends BroadcastReceiver  {

	private static final String TAG = AppRegister.class.getName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		try{
			IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		    msgApi.registerApp(WeixinConstants.APP_ID);
		}catch(Exception e){
			Log.e(TAG, "onReceive", e);
		}
	}

	
}
