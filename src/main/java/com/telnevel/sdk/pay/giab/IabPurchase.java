/*
 * Parses one purchase record from its JSON text, together with its signature, into a Purchase.
 * Every field is read once in the constructor with opt accessors, so a missing key yields an empty
 * string, 0 or false instead of failing, and only malformed JSON throws JSONException. The raw
 * JSON and signature are kept unchanged for getOriginalJson and getSignature.
 */
package com.telnevel.sdk.pay.giab;

import com.telnevel.sdk.pay.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public final class IabPurchase implements Purchase {

    /**
     * Package-visible, unlike the other fields, so code in this package can read or set it
     * directly.
     */
    String itemType;
    private String orderId;
    private String sku;
    private long purchaseTime;
    private int purchaseState;
    private String extraPayload;
    private String token;
    private String originalJson;
    private String signature;
    private boolean autoRenewing;

    public IabPurchase(String type, String jsonPurchaseInfo, String signature)
            throws JSONException {

        itemType = type;
        originalJson = jsonPurchaseInfo;

        JSONObject o = new JSONObject(originalJson);
        orderId = o.optString("orderId");
        o.optString("packageName"); // NOTE: not stored
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        extraPayload = o.optString("developerPayload");
        // Uses "token" when present, falls back to "purchaseToken", and gives an empty string if
        // neither key exists.
        token = o.optString("token", o.optString("purchaseToken"));
        autoRenewing = o.optBoolean("autoRenewing");

        this.signature = signature;
    }

    @Override
    public final String getItemType() {
        return itemType;
    }

    @Override
    public final String getOrderId() {
        return orderId;
    }

    @Override
    public final String getSku() {
        return sku;
    }

    @Override
    public final long getPurchaseTime() {
        return purchaseTime;
    }

    @Override
    public final int getPurchaseState() {
        return purchaseState;
    }

    @Override
    public final String getExtraPayload() {
        return extraPayload;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final String getOriginalJson() {
        return originalJson;
    }

    @Override
    public final String getSignature() {
        return signature;
    }

    @Override
    public final boolean isConsumable() {
        // Requires a non-null item type, and the comparison ignores case, so "INAPP" also counts
        // as consumable.
        return getItemType().equalsIgnoreCase("inapp");
    }

    @Override
    public final boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public final String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }

}
