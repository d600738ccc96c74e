/*
 * Common entry point for the payment backends: paying from a Bundle or a JSON string, and querying
 * an order by id, each reporting through a PayCallBack.
 */
package com.telnevel.sdk.pay;

import android.content.Context;
import android.os.Bundle;

public interface Payable {
	
    /**
     * Key names for passing a pay config and pay parameters, for example as Intent or Bundle
     * extras.
     */
    static final String PAY_CONFIG = "pay_config";
    static final String PAY_PARAMETERS = "pay_parameters";
    
	void pay(Context context, Bundle parameters, final PayCallBack callBack) throws Exception;
	void pay(Context context, String jsonStrData, final PayCallBack callBack) throws Exception;
	void getOrderInfo(String orderId, final PayCallBack callBack);
}
