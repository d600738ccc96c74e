/*
 * Relays the PayWebPage outcome for a GatewayPay order: each event is first applied to the gateway
 * and then forwarded to the caller's callback, which may be null.
 */
package com.telnevel.sdk.pay;

import com.telnevel.sdk.CallBackResult;

final class GatewayPayCallback implements PayCallBack {
	GatewayPay gateway;
	private final PayCallBack callback;

	GatewayPayCallback(GatewayPay gateway, PayCallBack callBack) {
		this.gateway = gateway;
		this.callback = callBack;
	}

	@Override
	public final void onSuccess(Object returnValue) {
		// Throws ClassCastException if anything other than a CallBackResult is passed.
		CallBackResult result = (CallBackResult) returnValue;

		gateway.onPaySuccess(result);
		if (callback != null) {
			callback.onSuccess(result);
		}
	}

	@Override
	public final void onTopup(CallBackResult payResult) {
		gateway.onTopupSuccess(payResult);
		if (callback != null) {
			callback.onTopup(payResult);
		}
	}

	@Override
	public final void onAbort() {
		// The abort path runs on a new thread, so cancelQuery and the caller's onAbort never run
		// on the thread that reported the abort, and onAbort returns before either has run.
		new Thread(){
		    @Override
			public void run(){
		    gateway.cancelQuery();
		    if (callback != null) {
		        callback.onAbort();
		    }
		}}.start();
	}

	@Override
	public final void onFailure(Throwable e, int errorCode, String errorMessage) {
		gateway.onPayFailure(e, errorCode, errorMessage);
		if (callback != null) {
			callback.onFailure(e, errorCode, errorMessage);
		}
	}
}
