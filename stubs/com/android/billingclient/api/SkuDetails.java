package com.android.billingclient.api;

/** Stand-in for the Play Billing Library 1.x: a product the store sells. */
public class SkuDetails {
	private final String sku;
	private final String price;
	private final String currency;

	SkuDetails(String sku, String price, String currency) {
		this.sku = sku;
		this.price = price;
		this.currency = currency;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceCurrencyCode() {
		return currency;
	}
}
