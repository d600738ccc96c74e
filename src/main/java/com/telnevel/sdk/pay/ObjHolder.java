/*
 * A map-like store of objects keyed by product id string.
 */
package com.telnevel.sdk.pay;

public interface ObjHolder<T> {
	boolean containsKey(String pid);
	
	T get(String pid);
	T put(String pid, T t);
	T remove(String pid);
	
}
