/*
 * Listing details of a product, with item type values and gateway subscription period values.
 */
package com.telnevel.sdk.pay;

/**
 * Represents an in-app product's listing details.
 */
@SuppressWarnings({"JavaDoc"})
public interface Sku {
	
    // Item types
    String ITEM_TYPE_INAPP = "inapp";
    String ITEM_TYPE_SUBS = "subs";
    
    // gateway
    // 订阅
    String SUBS_PERIOD = "subs_period";
    String SUBS_WEEKLY = "WEEKLY";
    String SUBS_BIWEEKLY = "BIWEEKLY";
    String SUBS_MONTHLY = "MONTHLY";
    String SUBS_QUARTERLY = "QUARTERLY";
    String SUBS_YEARLY = "YEARLY";
    
	String getProductId();
	String getName();
	String getType();
	String getPrice();
	float getPriceValue();
	long getPriceAmountMicros();
	String getPriceCurrencyCode();
	String getTitle();
	String getDescription();
	boolean isConsumable();	
}
