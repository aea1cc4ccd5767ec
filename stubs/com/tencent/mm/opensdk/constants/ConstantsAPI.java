package com.tencent.mm.opensdk.constants;

/** Stand-in for the Weixin OpenSDK: the command types in use. */
public final class ConstantsAPI {
	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_PAY_BY_WX = 5;
}
