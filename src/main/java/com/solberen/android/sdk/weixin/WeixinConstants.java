package com.solberen.android.sdk.weixin;

public class WeixinConstants {
	public static String APP_ID;
	public static String APP_SECRET;
	public static String PARTNER_ID;
	/** Base URL of Weixin's web API; a run or a test may point it at another server. */
	public static String API_BASE_URL = "https://api.weixin.qq.com";
}
