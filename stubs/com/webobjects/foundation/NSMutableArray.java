// Stand-in for WebObjects' NSMutableArray.
package com.webobjects.foundation;

import java.util.Collection;

/**
 * Lacks addObject, removeObject and the other NSMutableArray methods of WebObjects; only List's
 * own mutators work.
 */
public class NSMutableArray<E> extends NSArray<E> {

	public NSMutableArray() {}

	public NSMutableArray(E object) {
		super(object);
	}

	public NSMutableArray(Collection<? extends E> objects) {
		super(objects);
	}

	@Override
	public void add(int index, E element) {
		list.add(index, element);
	}

	@Override
	public E set(int index, E element) {
		return list.set(index, element);
	}

	@Override
	public E remove(int index) {
		return list.remove(index);
	}
}
