/*
 * Consumes a batch of purchases on a worker thread and reports back through a Handler. Each
 * purchase is consumed in turn, and its outcome (a success result or the IabException's result) is
 * collected, so one failure does not stop the rest. After the loop the helper's async operation is
 * ended and, unless the helper has been disposed, callbacks are posted to the handler's thread.
 */
package com.telnevel.sdk.pay.giab;

import android.os.Handler;

import com.telnevel.sdk.auth.AuthCompleteListener;
import com.telnevel.sdk.pay.IabCode;

import java.util.ArrayList;
import java.util.List;

final class ConsumeRunnable implements Runnable {

    private IabHelper iabHelper;
    private final List<IabPurchase> purchases;
    private final IabHelper.OnConsumeFinishedListener consumeListener;
    private final Handler handler;
    private final AuthCompleteListener listener;

    ConsumeRunnable(IabHelper iabHelper, List<IabPurchase> purchases,
            IabHelper.OnConsumeFinishedListener consumeListener, Handler handler,
            AuthCompleteListener listener) {

        this.iabHelper = iabHelper;
        this.purchases = purchases;
        this.consumeListener = consumeListener;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final List<GiabResult> results = new ArrayList<>();
        // Exactly one entry is added per purchase, so results stays index-aligned with purchases.
        for (IabPurchase purchase : purchases) {
            try {
                iabHelper.consume(purchase);
                results.add(new GiabResult(IabCode.BILLING_RESPONSE_RESULT_OK,
                        "Successful consume of sku " + purchase.getSku()));
            } catch (IabException ex) {
                results.add(ex.getResult());
            }
        }

        // Runs whether or not any consume failed.
        iabHelper.endAsyncOperation();
        // disposed is read only after all consumes, so a helper disposed meanwhile gets no
        // callback even though the purchases were already consumed.
        if (!iabHelper.disposed && null != consumeListener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the first purchase and its result are reported, so with three purchases
                    // the results for the second and third are collected but not delivered.
                    consumeListener.onConsumeFinished(purchases.get(0), results.get(0));
                }
            });
        }
        if (!iabHelper.disposed && null != listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // nothing is delivered to this listener
                }
            });
        }
    }

}
