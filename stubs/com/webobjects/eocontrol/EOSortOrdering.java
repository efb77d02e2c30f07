// Stand-in for WebObjects' EOSortOrdering: a key path and a direction, compared in memory.
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSKeyValueCoding;

import java.util.Comparator;

public class EOSortOrdering implements Comparator<Object> {

	private final String key;
	private final boolean ascending;

	/**
	 * WebObjects' constructor takes a selector such as CompareAscending; here a boolean picks the
	 * direction.
	 */
	public EOSortOrdering(String key, boolean ascending) {
		this.key = key;
		this.ascending = ascending;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Object a, Object b) {
		Comparable va = (Comparable) NSKeyValueCoding.Utility.valueForKeyPath(a, key);
		Comparable vb = (Comparable) NSKeyValueCoding.Utility.valueForKeyPath(b, key);
		int c = va == null ? (vb == null ? 0 : -1) : vb == null ? 1 : va.compareTo(vb);
		return ascending ? c : -c;
	}
}
