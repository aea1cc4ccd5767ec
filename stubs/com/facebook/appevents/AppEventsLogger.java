package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/** Stand-in for the Facebook SDK's app events: a purchase is logged under tag AppEventsLogger. */
public class AppEventsLogger {
	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		Log.i("AppEventsLogger", "logPurchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
	}
}
