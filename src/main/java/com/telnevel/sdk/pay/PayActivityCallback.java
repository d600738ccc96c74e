/*
 * Callback given to an ApusPayActivity: it ends the activity on every outcome except success under
 * Google in-app billing, where it starts the purchase flow instead.
 */
package com.telnevel.sdk.pay;

import com.telnevel.sdk.CallBackResult;

final class PayActivityCallback implements PayCallBack {
    private ApusPayActivity activity;

    PayActivityCallback(ApusPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object returnValue) {
        // The pay type comparison ignores case. For Google billing, success means the activity
        // stays open and launchPurchaseFlow runs with request code 10001, the activity's purchase
        // listener and the product_id and private_data extras.
        if("GOOGLE_IN-APP_BILLING".equalsIgnoreCase(activity.payConfig.getPayType()) ) {
            String skuId = activity.extras.getString("product_id");
            String privateData = activity.extras.getString("private_data");
        	activity.iabHelper.launchPurchaseFlow(activity, skuId, 10001,activity.purchaseListener, privateData);
        	return;
        }
        
        activity.finish();
    }

    /**
     * Top-up, abort and failure all end the activity without reading their arguments.
     */
    @Override
    public final void onTopup(CallBackResult payResult) {
        activity.finish();
    }

    @Override
    public final void onAbort() {
        activity.finish();
    }

    @Override
    public final void onFailure(Throwable e, int errorCode, String errorMessage) {
        activity.finish();
    }
}
