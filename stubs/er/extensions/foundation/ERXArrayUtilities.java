// Stand-in for Project Wonder's ERXArrayUtilities.
package er.extensions.foundation;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import er.extensions.eof.ERXKey;

import java.util.LinkedHashSet;
import java.util.List;

public class ERXArrayUtilities {

	public static <T> T firstObject(NSArray<T> array) {
		return array == null || array.isEmpty() ? null : array.get(0);
	}

	/** The elements of the nested arrays, at any depth, in order. */
	@SuppressWarnings("unchecked")
	public static <T> NSArray<T> flatten(NSArray<?> array) {
		NSMutableArray<T> flat = new NSMutableArray<T>();
		for (Object o : array) {
			if (o instanceof List) flat.addAll(flatten(new NSArray<Object>((List<?>) o)));
			else flat.add((T) o);
		}
		return flat.immutableClone();
	}

	public static <T> NSArray<T> distinct(NSArray<T> array) {
		return new NSArray<T>(new LinkedHashSet<T>(array));
	}

	/** The objects grouped by their value at the key path; objects without a value are left out. */
	@SuppressWarnings("unchecked")
	public static <K, T> NSDictionary<K, NSArray<T>> arrayGroupedByKeyPath(NSArray<T> objects, String keyPath) {
		NSMutableDictionary<K, NSArray<T>> grouped = new NSMutableDictionary<K, NSArray<T>>();
		for (T object : objects) {
			K key = (K) NSKeyValueCoding.Utility.valueForKeyPath(object, keyPath);
			if (key != null) {
				((NSMutableArray<T>) grouped.computeIfAbsent(key, k -> new NSMutableArray<T>())).add(object);
			}
		}
		return grouped;
	}

	public static <K, T> NSDictionary<K, NSArray<T>> arrayGroupedByKeyPath(NSArray<T> objects, ERXKey<K> key) {
		return arrayGroupedByKeyPath(objects, key.key());
	}
}
