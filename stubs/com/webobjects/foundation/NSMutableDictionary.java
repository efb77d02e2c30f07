// Stand-in for WebObjects' NSMutableDictionary.
package com.webobjects.foundation;

import java.util.Map;

public class NSMutableDictionary<K, V> extends NSDictionary<K, V> {

	public NSMutableDictionary() {}

	public NSMutableDictionary(Map<? extends K, ? extends V> map) {
		super(map);
	}

	/**
	 * Takes null keys and values, which WebObjects' NSDictionary refuses.
	 */
	public void setObjectForKey(V value, K key) {
		put(key, value);
	}
}
