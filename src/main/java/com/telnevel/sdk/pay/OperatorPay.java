/*
 * Payment backend for the operator pay type; both pay overloads pass straight to GatewayPay, so it
 * behaves like the gateway backend.
 */
package com.telnevel.sdk.pay;

import android.content.Context;
import android.os.Bundle;

public final class OperatorPay extends GatewayPay {

	public OperatorPay(PayConfig payConfig) {
		super(payConfig);
	}

    /**
     * OPERATOR BEGIN
     * @throws Exception 
     */
	@Override
    public final void pay(final Context context, String skuValue, final PayCallBack callBack) throws Exception {
		// Reaches GatewayPay's String overload, which calls IabPay's, so the parameter takes the
		// JSON data role there.
		super.pay(context, skuValue, callBack);
    }
    
	@Override
    public final void pay(final Context context, Bundle parameters, final PayCallBack callBack) throws Exception {
		super.pay(context, parameters, callBack);
    }
	/**
     * OPERATOR END
     */
    
}
