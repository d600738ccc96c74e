/*
 * Constants for in-app billing: billing response codes 0 to 8, the two item type strings, and
 * trade status strings.
 */
package com.telnevel.sdk.pay;

/**
 * Result codes and item types for in-app billing.
 */
@SuppressWarnings({"JavaDoc"})
public interface IabCode {
	
	
	// Billing response codes
    int BILLING_RESPONSE_RESULT_OK = 0;
    // Codes 1 to 8 are the non-success outcomes; 0 alone means success.
    int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    int BILLING_RESPONSE_RESULT_ERROR = 6;
    int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    // Item types
    String ITEM_TYPE_INAPP = "inapp";
    // These item type values equal the ones declared in Sku.
    String ITEM_TYPE_SUBS = "subs";
    
    
    // 交易状态
    String TRADE_SUCCESS = "TRADE_SUCCESS";
    // The trade status values equal the same-named constants in PayCode, though PayCode also has
    // TRADE_PENDING.
    String TRADE_FAILED = "TRADE_FAILED";
    String TRADE_CLOSED = "TRADE_CLOSED";
    String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    String PLACE_ORDER_FAILED = "PLACE_ORDER_FAILED";
    
}
