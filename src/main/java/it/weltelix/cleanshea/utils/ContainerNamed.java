/*
 * Fetches the published containers whose names are among those given and indexes them by name
 * once, at construction. Templates then reach them through key-value coding as read-only lookups.
 * A name with no match gives null, and when several containers share a name only one is kept.
 */
package it.weltelix.cleanshea.utils;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableDictionary;

import er.extensions.eof.ERXKey;
import er.extensions.foundation.ERXArrayUtilities;

import it.xplants.xtro.XTContainer;

/**
 * Supporto per pilotare in modo generico le Containers dai template.
 */
public class ContainerNamed implements NSKeyValueCoding {

	private final NSDictionary<String, XTContainer> dict;

	public ContainerNamed(EOEditingContext ec, String ...names) {
		dict = dict(ec, new NSArray<String>(names));
	}

	private NSDictionary<String, XTContainer> dict(EOEditingContext ec, NSArray<String> names) {
		EOQualifier qual = ContainerFluentQual.where().names(names).get();
		// The fetch uses the default position ordering, so the fetch order decides which container
		// is kept for a shared name.
		NSArray<XTContainer> array = ContainerFluentFetch.where(qual).get(ec);
		return groupedByFirst(array, XTContainer.THE_NAME);
	}

	private <K, T> NSDictionary<K, T> groupedByFirst(NSArray<T> array, ERXKey<K> key) {
		NSDictionary<K, NSArray<T>> groupedArrays = ERXArrayUtilities.arrayGroupedByKeyPath(array, key.key());
		NSMutableDictionary<K, T> groupedByFirst = new NSMutableDictionary<K, T>();
		for (K currentKey : groupedArrays.allKeys()) {
			// Keeps only the first container of each group. For example, two containers named
			// "home" leave just the one fetched first.
			groupedByFirst.put(currentKey, groupedArrays.get(currentKey).get(0));
		}
		return groupedByFirst.immutableClone();
	}

	public XTContainer get(String name) {
		return dict.get(name);
	}

	@Override
	public Object valueForKey(String key) {
		// Lets template bindings reach a container by name, in the same way as get.
		return dict.get(key);
	}

	@Override
	public void takeValueForKey(Object value, String key) {
		// The lookups are read-only, so setting a value through key-value coding always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return dict.toString();
	}

}
