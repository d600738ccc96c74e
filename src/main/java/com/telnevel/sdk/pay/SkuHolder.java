package com.telnevel.sdk.pay;

/**
 * Holds product listings by product ID.
 */
public interface SkuHolder extends ObjHolder<Sku> {
	/** Stores the listing under its product ID. */
	void addSku(Sku sku);
}
