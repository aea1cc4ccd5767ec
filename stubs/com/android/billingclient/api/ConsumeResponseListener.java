package com.android.billingclient.api;

/** Stand-in for the Play Billing Library 1.x: told how a consume ended. */
public interface ConsumeResponseListener {
	void onConsumeResponse(int responseCode, String purchaseToken);
}
