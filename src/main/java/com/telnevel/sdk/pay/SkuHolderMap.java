/*
 * HashMap-backed SkuHolder keyed by product id, with map semantics: null lookups return null and a
 * repeated key replaces the earlier Sku.
 */
package com.telnevel.sdk.pay;

import java.util.HashMap;
import java.util.Map;

public final class SkuHolderMap implements SkuHolder {
	
	private Map<String, Sku> skuMap;
	
	public SkuHolderMap() {
		skuMap = new HashMap<String, Sku>();
	}
	
	@Override
	public final boolean containsKey(String pid) {
		return skuMap.containsKey(pid);
	}

	@Override
	public final void addSku(Sku sku) {
		// Keys by the Sku's own product id, so for a Sku s, addSku(s) equals put(s.getProductId(),
		// s).
		skuMap.put(sku.getProductId(), sku);
	}

	@Override
	public final Sku get(String key) {
		return skuMap.get(key);
	}

	@Override
	public final Sku remove(String key) {
		return skuMap.remove(key);
	}

	@Override
	public final Sku put(String key, Sku sku) {
		// Returns the Sku that was replaced, or null if the key was new.
		return skuMap.put(key, sku);
	}
}
