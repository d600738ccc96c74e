/*
 * Parses one product listing from JSON into an immutable Sku. The price is not read as text but
 * derived from the micros amount, both as a float and as a two-decimal string. getName and
 * getTitle both return the title, and the original JSON is kept for toString.
 */
package com.telnevel.sdk.pay.giab;

import com.telnevel.sdk.pay.Sku;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public final class IabSkuDetails implements Sku {

    private final String productId;
    private final String type;
    private final String price;
    private final float priceValue;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String title;
    private final String description;
    private final String json;

    public IabSkuDetails(String jsonStr) throws JSONException {
        json = jsonStr;
        JSONObject o = new JSONObject(json);

        productId = o.optString("productId");
        type = o.optString("type");
        priceAmountMicros = o.optLong("price_amount_micros");
        priceCurrencyCode = o.optString("price_currency_code");
        title = o.optString("title");
        description = o.optString("description");

        // Micros are millionths of the currency unit, so 1990000 becomes 1.99, and dividing by a
        // double literal keeps the fraction.
        priceValue = (float) (priceAmountMicros / 1000000.0);
        // "#.00" always prints two decimals but no leading zero below one, so 0.99 formats as
        // ".99" and 1.99 as "1.99", using the default locale's decimal separator.
        price = new DecimalFormat("#.00").format(priceValue);
    }

    @Override
    public final String getProductId() {
        return productId;
    }
    
    @Override
    public final String getName() {
        return title;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final String getPrice() {
        return price;
    }

    @Override
    public final float getPriceValue() {
        return priceValue;
    }

    @Override
    public final long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    @Override
    public final String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final boolean isConsumable() {
        // A missing type reads as an empty string, which is not consumable.
        return getType().equalsIgnoreCase("inapp");
    }

    @Override
    public final String toString() {
        return "SkuDetails:" + json;
    }

}
