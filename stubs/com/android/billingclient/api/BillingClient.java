/*
 * Keeps products and purchases in static maps shared by all clients. Unlike the Play Billing
 * Library, which answers later and asynchronously, each call here that takes a listener invokes it
 * before returning.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Play Billing Library 1.x (a billing service): a store that holds no products
 * and takes no payment, so a purchase answers USER_CANCELED. Only a test adds a product
 * (addProduct) and sets the store to paid (setPaid). A purchase is owned until consumed.
 */
public class BillingClient {
	public interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_NOT_OWNED = 8;
	}

	public interface SkuType {
		String INAPP = "inapp";
	}

	private static final Map<String, SkuDetails> products = new ConcurrentHashMap<>();
	private static final Map<String, String> ownedByToken = new ConcurrentHashMap<>();
	private static boolean paid;

	private final PurchasesUpdatedListener listener;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static void addProduct(String sku, String price, String currency) {
		products.put(sku, new SkuDetails(sku, price, currency));
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public void startConnection(BillingClientStateListener stateListener) {
		stateListener.onBillingSetupFinished(BillingResponse.OK);
	}

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!paid || !products.containsKey(params.sku)) {
			listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
			return BillingResponse.OK;
		}
		String token = UUID.randomUUID().toString();
		ownedByToken.put(token, params.sku);
		listener.onPurchasesUpdated(BillingResponse.OK,
				Collections.singletonList(new Purchase(params.sku, token)));
		return BillingResponse.OK;
	}

	public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
		int response = ownedByToken.remove(purchaseToken) != null ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
		consumeListener.onConsumeResponse(response, purchaseToken);
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
		List<SkuDetails> found = new ArrayList<>();
		for (String sku : params.skus) {
			if (products.containsKey(sku)) {
				found.add(products.get(sku));
			}
		}
		detailsListener.onSkuDetailsResponse(BillingResponse.OK, found);
	}
}
