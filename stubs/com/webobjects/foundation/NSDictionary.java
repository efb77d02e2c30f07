// Stand-in for WebObjects' NSDictionary: an insertion-ordered map.
package com.webobjects.foundation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered, and takes nulls; WebObjects' NSDictionary does neither.
 */
public class NSDictionary<K, V> extends LinkedHashMap<K, V> {

	public NSDictionary() {}

	public NSDictionary(Map<? extends K, ? extends V> map) {
		super(map);
	}

	/** Objects first, then their keys, pair by pair. */
	public NSDictionary(NSArray<V> objects, NSArray<K> keys) {
		for (int i = 0; i < keys.size(); i++) {
			put(keys.get(i), objects.get(i));
		}
	}

	public NSArray<K> allKeys() {
		return new NSArray<K>(keySet());
	}

	public NSDictionary<K, V> immutableClone() {
		return new NSDictionary<K, V>(this);
	}

	public NSMutableDictionary<K, V> mutableClone() {
		return new NSMutableDictionary<K, V>(this);
	}
}
