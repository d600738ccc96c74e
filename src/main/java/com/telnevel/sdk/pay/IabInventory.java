/*
 * In-memory inventory holding product listings in a SkuHolder and purchases in a HashMap, both
 * keyed by product id. Nothing is loaded here; callers fill it through addSku and addPurchase and
 * then read it back.
 */
package com.telnevel.sdk.pay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabInventory implements Inventory {
	
	/**
	 * Defaults to a SkuHolderMap; setSkuHolder can replace it, and getSku, hasSku and addSku then
	 * use the new holder.
	 */
	SkuHolder skuHolder = new SkuHolderMap();
	
	/**
	 * One purchase per sku: adding a second purchase with the same sku replaces the first.
	 */
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();
	
	public IabInventory() {

	}
	
	@Override
	public Sku getSku(String skuValue) {
		return skuHolder.get(skuValue);
	}

	@Override
	public Purchase getPurchase(String skuValue) {
		return mPurchaseMap.get(skuValue);
	}
	
	@Override
	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}
	
	public boolean hasSku(String sku) {
		return skuHolder.containsKey(sku);
	}

	@Override
	public void erasePurchase(String skuValue) {
		if (mPurchaseMap.containsKey(skuValue)) {
			mPurchaseMap.remove(skuValue);
		}
	}

	@Override
	public List<String> getAllOwnedSkus() {
		// Returns a new list each call, so changing it does not change the inventory.
		return new ArrayList<String>(mPurchaseMap.keySet());
	}

	@Override
	public List<String> getAllOwnedSkus(String itemType) {
		// Filters by exact, case-sensitive item type; a purchase with a null item type throws
		// NullPointerException here.
		List<String> result = new ArrayList<String>();
		for (Purchase p : mPurchaseMap.values()) {
			if (p.getItemType().equals(itemType)) {
				result.add(p.getSku());
			}
		}
		return result;
	}
	

	@Override
	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(mPurchaseMap.values());
	}
	
	@Override
	public void addSku(Sku sku) {
		// The sku's product id is the key, so a listing with the same id replaces the earlier one.
		skuHolder.put(sku.getProductId(), sku);
	}
	
	@Override
	public void addPurchase(Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}
	
	public Collection<Purchase> getPurchaseList() {
		// Unlike getAllPurchases, this returns the map's live values view, which reflects later
		// changes and removes entries from the map when its elements are removed.
		return mPurchaseMap.values();
	}
	
	public void setSkuHolder(SkuHolder skuHolder) {
		this.skuHolder = skuHolder;
	}
}
