// Stand-in for WebObjects' WOApplication: the HTTP server (the JDK's), dispatch of direct actions,
// sessions and component lookup.
package com.webobjects.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import er.extensions.foundation.ERXPatcher;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class WOApplication {

	private static WOApplication application;

	/**
	 * In this stub, sessions stay in this map for the life of the process. WebObjects instead ends
	 * a session after its timeout.
	 */
	private final Map<String, WOSession> sessions = new ConcurrentHashMap<>();
	private final WOResourceManager resourceManager = new WOResourceManager();
	private Map<String, String> classNames;

	public WOApplication() {
		application = this;
	}

	public static WOApplication application() {
		return application;
	}

	protected Class<? extends WOSession> _sessionClass() {
		return WOSession.class;
	}

	public WOResourceManager resourceManager() {
		return resourceManager;
	}

	WOSession restoreSession(String sessionID) {
		return sessionID != null ? sessions.get(sessionID) : null;
	}

	WOSession createSession() {
		try {
			WOSession session = _sessionClass().getConstructor().newInstance();
			sessions.put(session.sessionID(), session);
			return session;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public WOComponent pageWithName(String name, WOContext context) {
		try {
			Class<?> c = ERXPatcher.classForName(name);
			if (c == null) c = Class.forName(classNames().get(name));
			return (WOComponent) c.getConstructor(WOContext.class).newInstance(context);
		} catch (ReflectiveOperationException | NullPointerException e) {
			throw new IllegalArgumentException("No component named " + name, e);
		}
	}

	/** Simple name to class name of every class beside the application's own. */
	private synchronized Map<String, String> classNames() {
		if (classNames == null) {
			classNames = new HashMap<>();
			try {
				Path root = Path.of(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
				try (Stream<Path> files = Files.walk(root)) {
					files.map(root::relativize).map(Path::toString).filter(f -> f.endsWith(".class") && !f.contains("$")).forEach(f -> {
						String className = f.substring(0, f.length() - 6).replace('/', '.');
						classNames.put(className.substring(className.lastIndexOf('.') + 1), className);
					});
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return classNames;
	}

	/** `/` runs DirectAction.defaultAction, `/wa/name` DirectAction.nameAction, `/wa/Class/name` that class's. */
	public WOResponse dispatchRequest(WORequest request) {
		WOContext context = new WOContext(request);
		String path = request.uri().split("\\?")[0];
		String[] parts = path.equals("/") ? new String[] { "default" } : path.startsWith("/wa/") ? path.substring(4).split("/") : new String[0];
		WOResponse response;
		try {
			if (parts.length < 1 || parts.length > 2) throw new ClassNotFoundException(path);
			Class<?> c = Class.forName(getClass().getPackageName() + "." + (parts.length == 2 ? parts[0] : "DirectAction"));
			if (!WODirectAction.class.isAssignableFrom(c)) throw new ClassNotFoundException(path);
			WODirectAction action = (WODirectAction) c.getConstructor(WORequest.class).newInstance(request);
			response = action.performActionNamed(parts[parts.length - 1]).generateResponse();
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			response = new WOResponse();
			response.setStatus(404);
			response.appendContentString("Not found");
		} catch (Exception e) {
			e.printStackTrace();
			response = new WOResponse();
			response.setStatus(500);
			response.appendContentString("Error");
		}
		if (context.hasSession()) {
			response.setHeader("wosid=" + context.session().sessionID() + "; Path=/; HttpOnly", "Set-Cookie");
		}
		return response;
	}

	/** Serves HTTP on the port until the program ends. */
	public void run(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this::handle);
		server.start();
		System.out.println("Listening on http://localhost:" + server.getAddress().getPort() + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			byte[] body = resourceManager.bytesForResourcePath(exchange.getRequestURI().getPath());
			if (body != null) {
				String name = exchange.getRequestURI().getPath();
				exchange.getResponseHeaders().add("Content-Type", name.endsWith(".js") ? "text/javascript" : Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), "application/octet-stream"));
				exchange.sendResponseHeaders(200, body.length);
			} else {
				Map<String, String> headers = new HashMap<>();
				exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, v.get(0)));
				String bodyIn = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				WOResponse response = dispatchRequest(new WORequest(exchange.getRequestMethod(), exchange.getRequestURI().toString(), headers, bodyIn));
				response.headers().forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
				body = response.contentString().getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(response.status(), body.length == 0 ? -1 : body.length);
			}
			exchange.getResponseBody().write(body);
		}
	}
}
