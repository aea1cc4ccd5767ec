package com.android.billingclient.api;

/** Stand-in for the Play Billing Library 1.x: told when the store connection is up or lost. */
public interface BillingClientStateListener {
	void onBillingSetupFinished(int responseCode);

	void onBillingServiceDisconnected();
}
