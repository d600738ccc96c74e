/*
 * Read-only view of one purchase record; IabInventory keys purchases by getSku.
 */
package com.telnevel.sdk.pay;

public interface Purchase {
	
	String getItemType();
	String getOrderId();
	String getSku(); 
	long getPurchaseTime();
	int getPurchaseState();
	String getExtraPayload();
	String getToken();
	String getOriginalJson();
	String getSignature();
	boolean isAutoRenewing();
	
	boolean isConsumable();

}
