/*
 * Host activity for one Google billing purchase. It looks up the GoogleIabPay for the serialized
 * config, starts the purchase through PayActivityCallback, passes onActivityResult to the
 * IabHelper, and closes once the purchase completes. The pay's helper and purchase listener are
 * taken in onCreate and used for the life of the activity.
 */
package com.telnevel.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.pay.giab.GoogleIabPay;
import com.telnevel.sdk.pay.giab.IabHelper;

/**
 * Runs a Google in-app billing purchase for GoogleIabPay, from its intent's Payable.PAY_CONFIG and
 * PAY_PARAMETERS ("product_id", "private_data"): it launches the purchase flow through
 * PayActivityCallback, hands the purchase screen's answer to the helper, reports a completed
 * purchase to the pay, consumes it where the config auto-consumes, and finishes.
 */
public class ApusPayActivity extends Activity implements IabPay.OnPurchaseCompletedListener {
	PayConfig payConfig;
	Bundle extras;
	IabHelper iabHelper;
	IabHelper.OnIabPurchaseFinishedListener purchaseListener;
	private GoogleIabPay pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payConfig = (PayConfig) getIntent().getSerializableExtra(Payable.PAY_CONFIG);
		extras = getIntent().getBundleExtra(Payable.PAY_PARAMETERS);
		// PayManager maps the config to its Payable, and the cast expects the Google IAB pay.
		pay = (GoogleIabPay) PayManager.getPayable(payConfig);
		iabHelper = pay.helper;
		purchaseListener = pay.purchaseListener(this);
		PayActivityCallback answer = new PayActivityCallback(this);
		if (iabHelper == null) {
			// Not set up: the purchase listener reports the failure to the app.
			purchaseListener.onIabPurchaseFinished(null, null);
			answer.onFailure(null, PayCode.CODE_FAILURE, "Google IAB not set up.");
		} else {
			answer.onSuccess(null);
		}
	}

	/** The purchase flow's end; a failure or cancel has already reached the app. */
	@Override
	public void onPurchaseCompleted(IabResult result, Purchase purchase) {
		if (result.isSuccess()) {
			// The purchase's original JSON becomes the result's data, and the Purchase itself is
			// the fourth argument.
			pay.onPaySuccess(new CallBackResult(result.getStatusCode(), result.getMessage(), purchase.getOriginalJson(), purchase));
			// The success report is sent before completeOrder is called, so the app hears of the
			// purchase before any consumption starts.
			if (payConfig.isAutoConsume()) {
				pay.completeOrder(purchase);
			}
		}
		// Finishes on every outcome, whether or not the purchase succeeded.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results the helper doesn't claim, and any result while no helper is set, go to the
		// default handling.
		if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
