/*
 * Packs an inventory query's result and inventory into a Runnable, so the listener call can be
 * posted to another thread. run only forwards to the listener, which must not be null.
 */
package com.telnevel.sdk.pay.giab;

import com.telnevel.sdk.pay.IabInventory;

final class InventoryCallbackRunnable implements Runnable {

    private final IabHelper.OnIabInventoryListener listener;
    private final GiabResult result;
    private final IabInventory inventory;

    InventoryCallbackRunnable(IabHelper.OnIabInventoryListener listener,
            GiabResult result, IabInventory inventory) {

        this.listener = listener;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public final void run() {
        listener.onQueryInventoryFinished(result, inventory);
    }

}
