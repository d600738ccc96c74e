/*
 * Bridges the helper's purchase callback to the pay layer's listener. It first reports a cancel or
 * failure to GoogleIabPay, then posts the raw result and purchase to the listener on
 * googleIabPay.handler.
 */
package com.telnevel.sdk.pay.giab;

import com.telnevel.sdk.pay.IabPay;
import com.telnevel.sdk.pay.PayCode;

final class PurchaseListenerAdapter implements
        IabHelper.OnIabPurchaseFinishedListener {

    private GoogleIabPay googleIabPay;
    private final IabPay.OnPurchaseCompletedListener listener;

    PurchaseListenerAdapter(GoogleIabPay googleIabPay,
            IabPay.OnPurchaseCompletedListener listener) {
        this.googleIabPay = googleIabPay;
        this.listener = listener;
    }

    @Override
    public final void onIabPurchaseFinished(final GiabResult result,
            final IabPurchase purchase) {

        // With no helper, the failure is reported and the listener is never called.
        if (googleIabPay.helper == null) {
            googleIabPay.onPayFailure(null, PayCode.CODE_FAILURE,
                    "Google IAB init failed: mHelper is null.");
            return;
        }

        // handle error
        if (result.isFailure())
            if (result.isUserCanceled())
                googleIabPay.onPayCancel(googleIabPay.getPayItem(),
                        googleIabPay.payExtra);
            else
                googleIabPay.onPayFailure(null, //
                        result.getStatusCode(), //
                        result.getMessage());

        // Posted for success and failure alike, so the listener sees every outcome once the helper
        // exists.
        googleIabPay.handler.post(new Runnable() {

            @Override
            public final void run() {
                listener.onPurchaseCompleted(result, purchase);
            }
        });
    }

}
