/*
 * Holds integer codes and one URI prefix, declared in an interface so each field is implicitly
 * public static final and read as SystemConstant.NAME. The codes travel as the int sdkType or
 * operation arguments of the bridge methods and are matched by value in BJPlatformSDK's if-chains.
 * If two compared codes shared a value, the first matching branch would always win.
 */
package com.solberen.android;

public interface SystemConstant {
	int CMD_FACEBOOK_SHARE_SUCCESS = 10002;
	int CMD_CONFIRM_EXIT = 10001;
	int SDK_INVOKE_LOGIN_FAIL = 9999;
	
	/**
	 * BJPlatformSDK.login and logout compare SDK_TYPE_WEIXIN with the inherited sdkType field.
	 */
	int SDK_TYPE_R2GAME = 101;
    int SDK_TYPE_FACEBOOK = 102;
    int SDK_TYPE_QUICKGAME = 105;
       
    int SDK_TYPE_GARVAFEN = 1000;
	int SDK_TYPE_PC = 9;
	int SDK_TYPE_WEIXIN = 108;
	
	int SDK_TYPE_DEFAULT = 0;
	/**
	 * 《游戏》中SDK类型之一
	 * 重启游戏
	 */
	int SDK_RESTART_GAME = 30001;
	
	/**
	 * 《游戏》中SDK类型之一
	 * 登录游戏
	 */
	int SDK_TYPE_STAT_LOGIN_SERVER = 20001;
	/**
	 * 《游戏》中SDK类型之一
	 * 创建角色
	 */
	int SDK_TYPE_STAT_CREATE_ROLE = 20002;
	/**
	 * 《游戏》中SDK类型之一
	 * 玩家升级
	 */
	int SDK_TYPE_STAT_ROLE_LEVELUP = 20003;
	/**
	 * 《游戏》中SDK类型之一
	 * 退出游戏
	 */
	int SDK_TYPE_STAT_EXIT_GAME = 20007;
	
	
	/**
	 * 《游戏》中SDK类型之一
	 * 魔方分享
	 */
	int SDK_TYPE_MOFANG_SHARE = 10201;
	/**
	 * 《游戏》中SDK类型之一
	 * 魔方网页支付
	 */
	int SDK_TYPE_MOFANG_WEB_PAY = 40001;
	
	//强制版本更新
	int VERSION_UPDATE_FORCE = 1;
	//手动版本更新
	int VERSION_UPDATE_MANUAL = 0;
	
	/**
	 * 《游戏》中SDK类型之一
	 * facebook分享
	 */
	int FACEBOOK_SHARE = 240001;
	/**
	 * 《游戏》中SDK类型之一
	 * Facebook获取朋友
	 */
	int FACEBOOK_GET_FRIENDS = 240002;
	/**
	 * 《游戏》中SDK类型之一
	 * Facebook邀请朋友
	 */
	int FACEBOOK_INVITE_FRIENDS = 240003;
	/**
	 * 《游戏》中SDK类型之一
	 * 解锁成就
	 */
	int GAME_CENTER_ACHIEVEMENT_UNLOCK = 22001;
	int GAME_CENTER_LEADERBOARD_SUBMIT_SCORE = 22002;
	
	int GAME_CENTER_ACHIEVEMENTS = 23001;
	int GAME_CENTER_LEADERBOARDS = 23002;
	
	/**
	 * U3dRateApp appends the package name to this prefix.
	 */
	String MARKET_URI = "market://search?q=pname:";
	int SDK_TYPE_GAME_CENTER = 106;
}
