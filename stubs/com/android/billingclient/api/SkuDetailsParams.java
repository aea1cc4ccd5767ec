package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing Library 1.x: the products a query asks for. */
public class SkuDetailsParams {
	List<String> skus;

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private final SkuDetailsParams params = new SkuDetailsParams();

		public Builder setSkusList(List<String> skus) {
			params.skus = skus;
			return this;
		}

		public Builder setType(String type) {
			return this;
		}

		public SkuDetailsParams build() {
			return params;
		}
	}
}
