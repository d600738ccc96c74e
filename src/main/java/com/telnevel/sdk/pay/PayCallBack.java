/*
 * Payment callback: ICallBack's outcomes plus onTopup for a top-up that the pay page reports.
 */
package com.telnevel.sdk.pay;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.ICallBack;

/**
 * The app's callback for a payment: ICallBack, plus the pay page's top-up.
 */
public interface PayCallBack extends ICallBack {
	void onTopup(CallBackResult payResult);
}
