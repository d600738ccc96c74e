/*
 * Shared base for the ways to pay. It stores the product and extra data of the current payment,
 * declares the billing operations each way implements, and fetches order status from the pay
 * server. A payment's state lives in payItem, payExtra and payCallBack. Every outcome hook goes
 * through endPay, which takes the callback and clears all three under the object lock, so a second
 * outcome for the same payment finds no callback and is dropped. getOrderInfo posts its answers to
 * the main looper through handler.
 */
package com.telnevel.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.internal.ServerConfig;
import com.telnevel.sdk.util.HttpUtil;
import com.telnevel.sdk.util.Utility;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of the ways to pay. pay keeps the item paid for ("product_id") and its extra data
 * ("private_data"), then createOrder runs the way's own flow. The outcome hooks clear what pay kept
 * and hand the outcome, once, to the callback a flow keeps in payCallBack; the gateway's page
 * reports to the app itself, so it keeps none.
 */
public abstract class IabPay implements Payable {

	protected final PayConfig payConfig;
	protected IabInventory inventory;
	/** Where answers to the app are posted: the main looper. */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set by pay from "private_data" and cleared by endPay; null when that parameter is missing.
	 */
	public String payExtra;
	/**
	 * Taken and cleared by endPay. While it is null, every outcome hook does nothing.
	 */
	protected PayCallBack payCallBack;
	private String payItem;
	private boolean initialized;

	public IabPay(PayConfig payConfig) {
		this.payConfig = payConfig;
	}

	@Override
	public void pay(Context context, Bundle parameters, PayCallBack callBack) throws Exception {
		// getString gives null for a missing key, so payItem and payExtra may be null. A null
		// parameters bundle throws NullPointerException here.
		payItem = parameters.getString("product_id");
		payExtra = parameters.getString("private_data");
		createOrder(context, parameters, callBack);
	}

	/** The JSON object's fields become the parameters, as text. */
	@Override
	public void pay(Context context, String jsonStrData, PayCallBack callBack) throws Exception {
		// Each value goes through getString, which turns numbers and booleans into text. For
		// example, {"product_id":"gem_10","price":1} becomes product_id "gem_10" and price "1".
		JSONObject json = new JSONObject(jsonStrData);
		Bundle parameters = new Bundle();
		for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			parameters.putString(key, json.getString(key));
		}
		pay(context, parameters, callBack);
	}

	/**
	 * Asks the pay server for the order off the main thread. Success carries the order's trade
	 * status as its message and the server's answer as data; an unknown order is a failure.
	 */
	@Override
	public void getOrderInfo(String orderId, final PayCallBack callBack) {
		Bundle query = new Bundle();
		query.putString("order_id", orderId);
		// The URL is the configured scheme and authority, with prefix, order path and suffix as
		// the path; the query bundle carries order_id.
		final String url = Utility.buildUri(ServerConfig.getScheme(), ServerConfig.getAuthority(),
				ServerConfig.getPathPrefix() + ServerConfig.getOrderPath() + ServerConfig.getPathSuffix(), query).toString();
		// The HTTP GET blocks, so each call runs it on a new thread.
		new Thread(() -> {
			try {
				String answer = HttpUtil.doGet(url);
				// An answer that isn't JSON, or that has no "status" field, throws JSONException
				// and is reported as the order-retrieve failure.
				String status = new JSONObject(answer).getString("status");
				handler.post(() -> callBack.onSuccess(new CallBackResult(PayCode.CODE_SUCCESS, status, answer)));
			} catch (Exception e) {
				// Every failure, whether network or parsing, gets the same code and message; only
				// the exception tells them apart.
				handler.post(() -> callBack.onFailure(e, PayCode.CODE_ORDER_RETRIEVE_FAILURE, PayCode.ORDER_RETRIEVE_FAILURE));
			}
		}).start();
	}

	public abstract boolean subscriptionsSupported();

	public abstract void launchPurchaseFlow(Activity activity, String skuValue, int requestCode,
			OnPurchaseCompletedListener listener);

	public abstract void launchPurchaseFlow(Activity activity, String skuValue, int requestCode,
			OnPurchaseCompletedListener listener, String extraData);

	public abstract void launchPurchaseFlow(Activity activity, String skuValue, String itemType,
			List<String> oldSkus, int requestCode, OnPurchaseCompletedListener listener, String extraData);

	public abstract void consumeAsync(Purchase purchase, OnConsumeListener listener);

	public abstract void initAsync(Context context, List<String> productIds, OnQueryInventoryListener queryListener,
			OnConsumeListener consumeListener, IabBroadcastReceiver.IabBroadcastListener listener);

	public abstract void queryInventoryAsync(boolean querySkuDetails, List<String> productIds,
			OnQueryInventoryListener listener);

	public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void createOrder(Context context, Bundle parameters, PayCallBack callBack);

	public abstract void completeOrder(Purchase purchase);

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public String getPayItem() {
		return payItem;
	}

	public void onPaySuccess(CallBackResult result) {
		// The callback is taken and cleared before it is called, so a hook that re-enters this
		// object cannot get the same callback twice.
		PayCallBack callBack = endPay();
		if (callBack != null) {
			callBack.onSuccess(result);
		}
	}

	public void onTopupSuccess(CallBackResult result) {
		PayCallBack callBack = endPay();
		if (callBack != null) {
			callBack.onTopup(result);
		}
	}

	public void onPayFailure(Throwable e, int errorCode, String errorMessage) {
		PayCallBack callBack = endPay();
		if (callBack != null) {
			callBack.onFailure(e, errorCode, errorMessage);
		}
	}

	/**
	 * The cancel reaches the app as onAbort.
	 */
	public void onPayCancel(String item, String extra) {
		PayCallBack callBack = endPay();
		if (callBack != null) {
			callBack.onAbort();
		}
	}

	/** The buyer gave the order up: what pay kept is dropped. */
	public void cancelQuery() {
		// Clears the payment without calling the callback, so the app hears nothing.
		endPay();
	}

	/**
	 * Synchronized so that a hook on one thread and a cancel on another cannot both take the same
	 * callback.
	 */
	private synchronized PayCallBack endPay() {
		PayCallBack callBack = payCallBack;
		payCallBack = null;
		payItem = null;
		payExtra = null;
		return callBack;
	}

	public interface OnPurchaseCompletedListener {
		void onPurchaseCompleted(IabResult result, Purchase purchase);
	}

	public interface OnConsumeListener {
		void onConsumeCompleted(Purchase purchase, IabResult result);
	}

	public interface OnQueryInventoryListener {
		/** Gets the inventory before the query is reported completed. */
		void fulfillInventory(Inventory inventory);

		void onCompleted(IabResult result, Inventory inventory);
	}
}
