/*
 * Payment backend for the general gateway type, built on IabPay. Inventory setup completes at once
 * with an empty inventory and no network query. An order is placed by showing a PayWebPage dialog,
 * and its outcome comes back through a GatewayPayCallback that updates this object before the
 * caller hears of it. Subscriptions are reported as unsupported, and consumeAsync and
 * completeOrder take no action here.
 */
package com.telnevel.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class GatewayPay extends IabPay {

	public GatewayPay(PayConfig payConfig) {
		super(payConfig);
	}

	@Override
	public void pay(final Context context, Bundle parameters, final PayCallBack callBack) throws Exception {
		super.pay(context, parameters, callBack);
	}

	@Override
	public void pay(final Context context, String jsonStrData, final PayCallBack callBack) throws Exception {
		super.pay(context, jsonStrData, callBack);
	}

	// 只能支付
	@Override
	public boolean subscriptionsSupported() {
		return false;
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String skuValue,
			int requestCode, OnPurchaseCompletedListener onPurchaseFinishedListener) {
		// Passes an empty string as extra data to the five-argument overload of this class.
		launchPurchaseFlow(activity, skuValue, requestCode, onPurchaseFinishedListener, "");
	}
	
	@Override
	public void consumeAsync(Purchase purchase, OnConsumeListener listener) {
		// do nothing
	}

	@Override
	public void initAsync(Context context, List<String> productIds, OnQueryInventoryListener queryListener, OnConsumeListener consumeListener, IabBroadcastReceiver.IabBroadcastListener listener) {
		// query all
		queryInventoryAsync(true, productIds, queryListener);
	}

	@Override
	public void queryInventoryAsync(boolean querySkuDetails, List<String> productIds , OnQueryInventoryListener listener) {

		IabResult result = new IabResult(PayCode.CODE_SUCCESS, "Inventory refresh successful.");
		inventory = new IabInventory();
		// The listener fills the inventory before initialization is marked, and onCompleted is
		// called only after setInitialized(true), so it runs with this object already marked
		// initialized.
		listener.fulfillInventory(inventory);
		// setup done
		setInitialized(true);
		listener.onCompleted(result,inventory);
	}
	
	
	@Override
	public void launchPurchaseFlow(Activity act, String skuValue, int requestCode, OnPurchaseCompletedListener op, final String extraData) {
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	
	
	@Override
	public void createOrder(final Context context, Bundle parameters, final PayCallBack callBack) {
		Log.i("TelneVelSdk.IabPay", "GatewayPay createOrder()");
		// The wrapper makes the web page's results reach this gateway first and the caller's
		// callback second.
		final PayCallBack payCallBack = new GatewayPayCallback(this, callBack);
		PayWebPage dialog = new PayWebPage(context, parameters, payCallBack);
		dialog.show();
	}
	
	@Override
	public void completeOrder(Purchase purchase) {
		return;
	}

	@Override
	public void launchPurchaseFlow(Activity act, String skuValue, String itemType,
			List<String> oldSkus, int requestCode,
			OnPurchaseCompletedListener listener, String extraData) {
		
	}

	
}
