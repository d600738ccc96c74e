/*
 * Adapts IabHelper to the SDK's IabPay contract for Google Play in-app items. initAsync must run
 * first: it creates the helper and binds the billing service. Once set-up succeeds, it loads the
 * inventory with product details into the inherited inventory field, which consumeAsync later
 * trims. createOrder stores the app's callback in payCallBack and opens ApusPayActivity. The
 * purchase screen's answer reaches the helper only through handleActivityResult, and completeOrder
 * reports to the consume listener kept at init.
 */
package com.telnevel.sdk.pay.giab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.telnevel.sdk.pay.ApusPayActivity;
import com.telnevel.sdk.pay.IabBroadcastReceiver;
import com.telnevel.sdk.pay.IabPay;
import com.telnevel.sdk.pay.PayCallBack;
import com.telnevel.sdk.pay.PayConfig;
import com.telnevel.sdk.pay.Purchase;

import java.util.List;

/**
 * Pays through Google Play in-app billing with the IabHelper that initAsync sets up (call it
 * first). pay opens ApusPayActivity, which runs the purchase flow; the outcome reaches the app's
 * callback once. In-app items only: subscriptions are not supported.
 */
public final class GoogleIabPay extends IabPay {

	/**
	 * Null until initAsync runs; every helper-backed method except handleActivityResult
	 * dereferences it without a check.
	 */
	public IabHelper helper;
	/**
	 * Kept from initAsync for completeOrder; it may be null, which consumeAsync tolerates.
	 */
	private OnConsumeListener consumeListener;

	public GoogleIabPay(PayConfig payConfig) {
		super(payConfig);
	}

	/** Sets up the helper with the config's public key, then queries the inventory. */
	@Override
	public void initAsync(Context context, final List<String> productIds, final OnQueryInventoryListener queryListener,
			OnConsumeListener consumeListener, IabBroadcastReceiver.IabBroadcastListener listener) {
		this.consumeListener = consumeListener;
		helper = new IabHelper(context, payConfig.getPublicKey());
		// A set-up failure skips the query, so the query listener hears onCompleted with a null
		// inventory and the pay is never marked initialized.
		helper.startSetup(result -> {
			if (result.isSuccess()) {
				queryInventoryAsync(true, productIds, queryListener);
			} else {
				queryListener.onCompleted(result, null);
			}
		});
		// The receiver is registered on the application context so it outlives the calling
		// activity; from API 33 the flag form marks it exported.
		if (listener != null) {
			IabBroadcastReceiver receiver = new IabBroadcastReceiver(listener);
			IntentFilter filter = new IntentFilter(IabBroadcastReceiver.ACTION);
			if (Build.VERSION.SDK_INT >= 33) {
				context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
			} else {
				context.getApplicationContext().registerReceiver(receiver, filter);
			}
		}
	}

	@Override
	public void queryInventoryAsync(boolean querySkuDetails, List<String> productIds, final OnQueryInventoryListener listener) {
		// Only a successful query replaces the cached inventory and marks the pay initialized,
		// both before onCompleted so the listener sees the new state; a failed query leaves the
		// old inventory in place.
		helper.queryInventoryAsync(querySkuDetails, productIds, (result, found) -> {
			if (result.isSuccess()) {
				inventory = found;
				listener.fulfillInventory(found);
				setInitialized(true);
			}
			listener.onCompleted(result, found);
		});
	}

	/** A consumed purchase leaves the inventory. */
	@Override
	public void consumeAsync(Purchase purchase, final OnConsumeListener listener) {
		// The cast requires an IabPurchase; the consumed item leaves the cached inventory only
		// when the consume succeeds.
		helper.consumeAsync((IabPurchase) purchase, (consumed, result) -> {
			if (result.isSuccess() && inventory != null) {
				inventory.erasePurchase(consumed.getSku());
			}
			if (listener != null) {
				listener.onConsumeCompleted(consumed, result);
			}
		});
	}

	/** Keeps the app's callback and opens ApusPayActivity with the config and the parameters. */
	@Override
	public void createOrder(Context context, Bundle parameters, PayCallBack callBack) {
		payCallBack = callBack;
		Intent intent = new Intent(context, ApusPayActivity.class)
				.putExtra(PAY_CONFIG, payConfig).putExtra(PAY_PARAMETERS, parameters);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// Android throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Consumes the purchase, telling the consume listener that initAsync was given. */
	@Override
	public void completeOrder(Purchase purchase) {
		consumeAsync(purchase, consumeListener);
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String skuValue, int requestCode, OnPurchaseCompletedListener listener) {
		// Empty extra data, not null, goes to the service's buy request.
		launchPurchaseFlow(activity, skuValue, requestCode, listener, "");
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String skuValue, int requestCode,
			OnPurchaseCompletedListener listener, String extraData) {
		helper.launchPurchaseFlow(activity, skuValue, requestCode, purchaseListener(listener), extraData);
	}

	/** In-app items only, so itemType and oldSkus are not used. */
	@Override
	public void launchPurchaseFlow(Activity activity, String skuValue, String itemType, List<String> oldSkus,
			int requestCode, OnPurchaseCompletedListener listener, String extraData) {
		launchPurchaseFlow(activity, skuValue, requestCode, listener, extraData);
	}

	@Override
	public boolean subscriptionsSupported() {
		return false;
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// False before initAsync, so an activity result that arrives without a helper is left to
		// other handlers.
		return helper != null && helper.handleActivityResult(requestCode, resultCode, data);
	}

	/** The purchase flow's listener: it reports a failure or cancel to the app, then tells listener. */
	public IabHelper.OnIabPurchaseFinishedListener purchaseListener(OnPurchaseCompletedListener listener) {
		return new PurchaseListenerAdapter(this, listener);
	}
}
