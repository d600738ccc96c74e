/*
 * Inventory to which code in this package adds parsed listings through the inherited addSku.
 */
package com.telnevel.sdk.pay.giab;

import com.telnevel.sdk.pay.IabInventory;

public final class IabSkuInventory extends IabInventory {

    final void addSkuDetails(IabSkuDetails skuDetails) {
        addSku(skuDetails);
    }

}
