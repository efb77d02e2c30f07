// Part of the WebObjects stand-in: reads templates in WebObjects' inline syntax and renders them.
// `<wo:Name binding="$key.path" other="literal">…</wo:Name>`; `^name` is the component's own binding.
package com.webobjects.appserver;

import com.webobjects.foundation.NSKeyValueCoding;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WOTemplate {

	private static final Pattern TAG = Pattern.compile("<(/?)wo:(\\w+)((?:\\s+\\w+\\s*=\\s*\"[^\"]*\")*)\\s*(/?)>");
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");
	private static final Map<String, List<Object>> TEMPLATES = new ConcurrentHashMap<>();

	private record Element(String name, Map<String, String> bindings, List<Object> children) {}

	static List<Object> nodes(String name) {
		return TEMPLATES.computeIfAbsent(name, WOTemplate::parse);
	}

	/** Text and elements, nested as the tags are. */
	private static List<Object> parse(String name) {
		String text;
		// Only the .html file inside the .wo folder is read, so every binding must be inline; a
		// WebObjects component can also take its bindings from its .wod file, which this stub
		// never opens.
		try (InputStream in = WOTemplate.class.getResourceAsStream("/components/" + name + ".wo/" + name + ".html")) {
			if (in == null) throw new IllegalStateException("No template for " + name);
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		List<Object> current = new ArrayList<>();
		Deque<List<Object>> open = new ArrayDeque<>();
		Matcher m = TAG.matcher(text);
		int last = 0;
		while (m.find()) {
			current.add(text.substring(last, m.start()));
			last = m.end();
			if (m.group(1).equals("/")) {
				current = open.pop();
				continue;
			}
			Map<String, String> bindings = new HashMap<>();
			Matcher a = ATTRIBUTE.matcher(m.group(3));
			while (a.find()) bindings.put(a.group(1), a.group(2));
			Element element = new Element(m.group(2), bindings, new ArrayList<>());
			current.add(element);
			if (m.group(4).isEmpty()) {
				open.push(current);
				current = element.children();
			}
		}
		current.add(text.substring(last));
		return current;
	}

	static void append(List<Object> nodes, WOComponent component, WOResponse response) {
		for (Object node : nodes) {
			if (node instanceof Element) append((Element) node, component, response);
			else response.appendContentString((String) node);
		}
	}

	private static void append(Element e, WOComponent component, WOResponse response) {
		Map<String, String> b = e.bindings();
		// Only these five tag names are handled as elements here; any other name is built as a
		// component through pageWithName, so a tag such as wo:WOHyperlink, a built-in dynamic
		// element in WebObjects, is looked up here as a component of that name.
		switch (e.name()) {
		case "str":
			Object value = value(component, b.get("value"));
			String s = value != null ? value.toString() : "";
			response.appendContentString(!b.containsKey("escapeHTML") || isTrue(value(component, b.get("escapeHTML"))) ? escape(s) : s);
			break;
		case "if":
			if (isTrue(value(component, b.get("condition"))) != isTrue(value(component, b.get("negate")))) {
				append(e.children(), component, response);
			}
			break;
		case "loop":
			List<?> list = (List<?>) value(component, b.get("list"));
			for (int i = 0; list != null && i < list.size(); i++) {
				set(component, b.get("item"), list.get(i));
				set(component, b.get("index"), i);
				append(e.children(), component, response);
			}
			break;
		case "WOComponentContent":
			append(component.content, component.parent, response);
			break;
		case "WOSwitchComponent":
			Map<String, String> handedOn = new HashMap<>(b);
			handedOn.remove("WOComponentName");
			appendComponent(String.valueOf(value(component, b.get("WOComponentName"))), handedOn, e.children(), component, response);
			break;
		default:
			appendComponent(e.name(), b, e.children(), component, response);
		}
	}

	private static void appendComponent(String name, Map<String, String> bindings, List<Object> content, WOComponent parent, WOResponse response) {
		WOComponent child = WOApplication.application().pageWithName(name, parent.context());
		child.parent = parent;
		child.bindings = bindings;
		child.content = content;
		// Variables are copied from the bindings into the child once, before it renders, and never
		// copied back; in WebObjects a synchronizing child also pushes its variables back through
		// its bindings afterwards.
		if (child.synchronizesVariablesWithBindings()) {
			for (String key : bindings.keySet()) child.takeValueForKey(child.valueForBinding(key), key);
		}
		child.appendToResponse(response, parent.context());
	}

	/** `$key.path` on the component, `^name` its own binding, else the literal text. */
	static Object value(WOComponent component, String association) {
		if (association == null) return null;
		if (association.startsWith("$")) return NSKeyValueCoding.Utility.valueForKeyPath(component, association.substring(1));
		if (association.startsWith("^")) return component.valueForBinding(association.substring(1));
		return association;
	}

	private static void set(WOComponent component, String association, Object value) {
		if (association != null) component.takeValueForKey(value, association.substring(1));
	}

	static boolean isTrue(Object value) {
		if (value instanceof Boolean) return (Boolean) value;
		if (value instanceof Number) return ((Number) value).doubleValue() != 0;
		if (value instanceof String) return !List.of("", "false", "no", "0").contains(value);
		return value != null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
