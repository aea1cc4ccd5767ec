package com.android.billingclient.api;

/** Stand-in for the Play Billing Library 1.x: the product a purchase is for. */
public class BillingFlowParams {
	String sku;

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private final BillingFlowParams params = new BillingFlowParams();

		public Builder setSku(String sku) {
			params.sku = sku;
			return this;
		}

		public Builder setType(String type) {
			return this;
		}

		public BillingFlowParams build() {
			return params;
		}
	}
}
