// Stand-in for WebObjects' NSArray: an immutable list with key-value coding over its elements.
package com.webobjects.foundation;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class NSArray<E> extends AbstractList<E> implements NSKeyValueCoding {

	protected final ArrayList<E> list = new ArrayList<E>();

	public NSArray() {}

	public NSArray(E object) {
		list.add(object);
	}

	public NSArray(E[] objects) {
		list.addAll(Arrays.asList(objects));
	}

	@SafeVarargs
	public NSArray(E first, E... rest) {
		list.add(first);
		list.addAll(Arrays.asList(rest));
	}

	public NSArray(Collection<? extends E> objects) {
		list.addAll(objects);
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	/** The NSArray of each element's value for the key. */
	@Override
	public Object valueForKey(String key) {
		// Keys starting with @, such as @count, are looked up on each element rather than treated
		// as WebObjects' array operators.
		NSMutableArray<Object> values = new NSMutableArray<Object>();
		for (E e : list) {
			values.add(NSKeyValueCoding.Utility.valueForKeyPath(e, key));
		}
		return values.immutableClone();
	}

	public NSArray<E> immutableClone() {
		return new NSArray<E>(list);
	}

	public NSMutableArray<E> mutableClone() {
		return new NSMutableArray<E>(list);
	}
}
