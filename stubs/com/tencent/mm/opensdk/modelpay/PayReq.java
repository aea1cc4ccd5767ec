package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the Weixin OpenSDK: a payment request, each field under its name in the sign. */
public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}

	@Override
	public void toBundle(Bundle bundle) {
		bundle.putString("appid", appId);
		bundle.putString("partnerid", partnerId);
		bundle.putString("prepayid", prepayId);
		bundle.putString("package", packageValue);
		bundle.putString("noncestr", nonceStr);
		bundle.putString("timestamp", timeStamp);
		bundle.putString("sign", sign);
	}
}
