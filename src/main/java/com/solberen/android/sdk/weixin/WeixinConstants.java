package com.solberen.android.sdk.weixin;

public class WeixinConstants {
	public static String APP_ID;
	public static String APP_SECRET;
	public static String PARTNER_ID;
}
