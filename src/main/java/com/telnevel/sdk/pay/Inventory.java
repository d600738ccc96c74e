package com.telnevel.sdk.pay;

import java.util.List;

/**
 * Holds product listings and owned purchases, both looked up by an SKU string.
 */
public interface Inventory {

	/**
	 * Gets the item that corresponds to the given skuValue
	 * @param skuValue
	 * @return the item that corresponds to the given skuValue, or null if there
	 *     is no such item in the Sku Map
	 */
	public Sku getSku(String skuValue);

	/**
	 * Gets the purchase that corresponds to the given skuValue
	 * @param skuValue
	 * @return the purchase that corresponds to the given skuValue, or null if there
	 *     is no such item in the Purchase Map
	 */
	public Purchase getPurchase(String skuValue);

	/**
	 * Returns whether there is a purchase on record for the given skuValue
	 * @return whether there is a purchase on record for the given skuValue   
	 */
	boolean hasPurchase(String sku);	

	/**
	 * Erase a purchase (locally) from the inventory, if it is there. This should typically
	 * be invoked after a product is consumed.
	 * @param skuValue The skuValue of the item to erase.
	 */
	public void erasePurchase(String skuValue);

	/** Returns a list of all owned product IDs. */
	public List<String> getAllOwnedSkus();

	/** Returns a list of all owned product IDs of a given type */
	public List<String> getAllOwnedSkus(String itemType);

	/** Returns a list of all purchases. */
	public List<Purchase> getAllPurchases();
	
	/**
	 * In IabInventory the listing is stored under its product ID, replacing any listing with the
	 * same ID.
	 */
	public void addSku(Sku sku);
	
	/**
	 * In IabInventory the purchase is stored under its SKU, replacing an earlier purchase for the
	 * same SKU.
	 */
	public  void addPurchase(Purchase p);
	
}
