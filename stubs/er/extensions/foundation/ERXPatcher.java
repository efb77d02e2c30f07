// Stand-in for Project Wonder's ERXPatcher: the names under which pageWithName finds a class.
package er.extensions.foundation;

import java.util.HashMap;
import java.util.Map;

public class ERXPatcher {

	private static final Map<String, Class<?>> CLASSES = new HashMap<>();

	public static void setClassForName(Class<?> c, String name) {
		CLASSES.put(name, c);
	}

	public static Class<?> classForName(String name) {
		return CLASSES.get(name);
	}
}
