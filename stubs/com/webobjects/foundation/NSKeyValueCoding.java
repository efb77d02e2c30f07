// Stand-in for WebObjects' NSKeyValueCoding: key-value coding by reflection, shared by qualifiers, sort
// orderings, NSArray.valueForKey and templates.
package com.webobjects.foundation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface NSKeyValueCoding {

	default Object valueForKey(String key) {
		return Utility.valueForKey(this, key);
	}

	default void takeValueForKey(Object value, String key) {
		Utility.takeValueForKey(this, value, key);
	}

	/** A method named like the key, else a field; key paths split on dots. */
	class Utility {

		public static Object valueForKeyPath(Object object, String keyPath) {
			for (String key : keyPath.split("\\.")) {
				if (object == null) return null;
				object = object instanceof NSKeyValueCoding ? ((NSKeyValueCoding) object).valueForKey(key) : valueForKey(object, key);
			}
			return object;
		}

		/**
		 * Tries only a no-argument method named exactly as the key, then a field; WebObjects also
		 * tries getKey and underscored names, and throws UnknownKeyException rather than
		 * IllegalArgumentException.
		 */
		public static Object valueForKey(Object object, String key) {
			try {
				for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
					for (Method m : c.getDeclaredMethods()) {
						if (m.getName().equals(key) && m.getParameterCount() == 0) {
							m.setAccessible(true);
							return m.invoke(object);
						}
					}
				}
				return field(object.getClass(), key).get(object);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no key " + key, e);
			}
		}

		public static void takeValueForKey(Object object, Object value, String key) {
			String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
			try {
				for (Method m : object.getClass().getMethods()) {
					if (m.getName().equals(setter) && m.getParameterCount() == 1) {
						m.invoke(object, value);
						return;
					}
				}
				field(object.getClass(), key).set(object, value);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(object.getClass().getSimpleName() + " cannot take key " + key, e);
			}
		}

		public static Field field(Class<?> c, String name) throws NoSuchFieldException {
			for (; c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f;
				} catch (NoSuchFieldException e) {
					// look in the superclass
				}
			}
			throw new NoSuchFieldException(name);
		}
	}
}
