package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing Library 1.x: given the products that a query found. */
public interface SkuDetailsResponseListener {
	void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
