/*
 * Wraps the Weixin open SDK in one shared handler that a host activity drives through its
 * lifecycle methods. onCreate builds and registers the IWXAPI and passes the launch intent to
 * handleIntent, and onNewIntent does the same for later intents; both route SDK replies into
 * onResp. Login sends an auth request, and an OK auth reply starts two chained async HTTP calls
 * (code to access token and openid, then token to user info) that end in a success or fail
 * callback on UnityPlatformDelegate.getSDK(). Payment builds a signed PayReq from a supplied
 * prepay id, and only a successful pay reply is reported back.
 */
package com.solberen.android.sdk.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solberen.android.sdk.UnityPlatformDelegate;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IWXAPIEventHandler so that each handleIntent call delivers the SDK's requests and
 * replies to onReq and onResp.
 */
public class GarvafenWeixin implements IWXAPIEventHandler{

	protected static final String TAG = GarvafenWeixin.class.getName();
	static final String Version = "Weixin Android 1.4.0";
	/**
	 * toPaySign fills the six %s slots from the PayReq in this key order, and the key pair goes
	 * last.
	 */
	private static final String PAY_SIGN_FORMAT = "appid=%s&noncestr=%s&package=%s&partnerid=%s&prepayid=%s&timestamp=%s&key=%s";

	private IWXAPI api;
	/**
	 * Eagerly created singleton, so every caller shares the same api field.
	 */
	private static GarvafenWeixin instance = new GarvafenWeixin();
	
	public static GarvafenWeixin getInstance(){
		return instance;
	}
	
	public void onCreate(Activity act, Bundle savedInstanceState) {
		try {
			// Errors here are only logged; if createWXAPI itself throws, api stays null and login
			// goes straight to the fail callback.
			api = WXAPIFactory.createWXAPI(act, WeixinConstants.APP_ID, true);
			api.registerApp(WeixinConstants.APP_ID);
			// Lets a reply carried by the activity's starting intent reach onResp.
			api.handleIntent(act.getIntent(), this);
			
		} catch (Exception e) {
			Log.e(TAG, "Init Weixin error", e);
		}
	}

	public void login(Activity act) {
		// With no api, control falls through to the fail callback, so the caller always gets an
		// answer.
		if(api != null){
			try {
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "none";
				api.sendReq(req);
				// Returning here means the fail callback below runs only when api is null or
				// sendReq throws; the real result arrives later through onResp.
				return;
			} catch (Exception e) {
				Log.e(TAG, "login Weixin error", e);
			}
		}
		UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
	}

	public void logout() {
		
	}

	public void pay(JSONObject dataJSON) {
		try{
			// getString throws JSONException when tokenId is missing, and the catch below only
			// logs it.
			String token = dataJSON.getString("tokenId");
			
			final PayReq request = new PayReq();
			request.appId = WeixinConstants.APP_ID;
			request.partnerId = WeixinConstants.PARTNER_ID;
			request.prepayId = token;
			request.packageValue = "Sign=WXPay";
			// A random UUID without its dashes gives a 32-character hex nonce.
			request.nonceStr = UUID.randomUUID().toString().replace("-", "");
			// Whole seconds, for example 1234567 ms becomes "1234".
			request.timeStamp = "" + System.currentTimeMillis()/1000L;
			// The sign is computed last because toPaySign reads every field set above.
			request.sign = toPaySign(request);
			api.sendReq(request);
			
		} catch (Exception e) {
			Log.e(TAG, "pay error", e);
		}
	}

	private String toPaySign(PayReq request){
		return Md5( String.format(PAY_SIGN_FORMAT, 
				request.appId, request.nonceStr, request.packageValue,
				request.partnerId, request.prepayId, request.timeStamp,
				WeixinConstants.APP_SECRET)).toUpperCase();
	}
	
	private String Md5(String pass) {
        String str = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pass.getBytes(), 0, pass.length());
            // Signum 1 makes the digest positive, and toString(16) drops leading zeros; a digest
            // starting with byte 0x0a yields 31 digits, so the loop prepends one "0" to reach 32.
            str = new BigInteger(1, md5.digest()).toString(16);
            while (str.length() < 32) {
                str = "0" + str;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "md5 error", e);
        }
        // Returns null when the MD5 algorithm is unavailable.
        return str;
    }
	
	public void share(JSONObject dataJSON) {
		
		
	}

	public void onPause(Activity act) {
		
	}

	public void onResume(Activity act) {
		
	}

	public void onNewIntent(Intent intent) {
		// Before onCreate has set api, later intents are ignored.
		if(api != null){
			try {
				api.handleIntent(intent, this);
				
			} catch (Exception e) {
				Log.e(TAG, "onNewIntent Weixin error", e);
			}
		}
	}

	public void onDestroy(Activity act) {
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "requestCode:"+requestCode+"---resultCode---:"+resultCode+"---data----:"+data);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d(TAG, "onReq");
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.d(TAG, "onResp");
		// For pay replies only ERR_OK reaches the callback, with a null argument; every other code
		// is only logged.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.d(TAG, "onPayFinish, errCode=" + baseResp.errCode + " errStr:" + baseResp.errStr);
			
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				UnityPlatformDelegate.getSDK().U3dThirdPaySuccessCallabck(null);
				break;
			}
		}else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
			Log.d(TAG, "onAuth, errCode=" + baseResp.errCode);
			// ERR_OK exchanges the auth code; every other code, including cancel and denied,
			// reports login failure.
			switch(baseResp.errCode) {  
			case BaseResp.ErrCode.ERR_OK:
				Log.d(TAG, "Auth ERR_OK");
				// The cast holds because the reply type was checked as COMMAND_SENDAUTH.
				final SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
		        if (null != sendResp) {
		        	getAccessToken(sendResp.code);
		        	
		        }else{
		        	UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
		        }
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.d(TAG, "ERR_USER_CANCEL");
				UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.d(TAG, "ERR_AUTH_DENIED");
				UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
				break;
			default:
				UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
				break;
			}  
		}
	}

	
	private void getAccessToken(String code){
		
		// Token-exchange URL built from the app id, the secret and the one-time code; values are
		// concatenated without URL encoding.
		String path = WeixinConstants.API_BASE_URL + "/sns/oauth2/access_token?"+
				"appid=" + WeixinConstants.APP_ID + 
				"&secret=" + WeixinConstants.APP_SECRET + 
				"&code=" + code + 
				"&grant_type=authorization_code";
		Log.d(TAG, "get access token");
        AsyncHttpClient client = new AsyncHttpClient();
        // The request runs asynchronously; onSuccess chains to getUserMesg, so login finishes only
        // after both requests return.
        client.get(path, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
            	Log.d(TAG, "get access token result received");
            	try {
					JSONObject jsonObject = new JSONObject(responseString);
					// A body without openid or access_token makes getString throw, which lands in
					// the catch and reports login failure.
					String openid = jsonObject.getString("openid").trim();  
	                String access_token = jsonObject.getString("access_token").trim(); 
	                
					getUserMesg(access_token, openid);
	                
				} catch (JSONException e) {
					Log.e(TAG, "get access token error", e);
					UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
				}
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
            	// Network or HTTP errors also report login failure.
            	UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
            }
        });
	}
	
	private void getUserMesg(String access_token,String openid){
		
		// Uses the token and openid from the exchange; the success callback receives that openid,
		// not one read from this reply.
		String path = WeixinConstants.API_BASE_URL + "/sns/userinfo?"+
				"access_token=" + access_token + 
				"&openid=" + openid;
        Log.d(TAG, "get user message");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(path, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
            	Log.d(TAG, "get user message result :" + responseString);
            	try {
					JSONObject jsonObject = new JSONObject(responseString);
					// Both nickname and headimgurl are required, and a missing one fails the
					// login.
					String nickname = jsonObject.getString("nickname"); 
	                String image = jsonObject.getString("headimgurl"); 
	                
					UnityPlatformDelegate.getSDK().U3dLoginSuccessCallback(openid, nickname, image);
				} catch (JSONException e) {
					Log.e(TAG, "get user message error", e);
					UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
				}
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
            	UnityPlatformDelegate.getSDK().U3dLoginFailCallback();
            }
        });
	}
}
