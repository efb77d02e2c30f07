// Stand-in for PayPal's REST API, the part that PayPal's SDK calls for PayPalOrderHandler: the access
// token and GET /v2/checkout/orders/{id}. Every order is VOIDED (unpaid) unless a test's own call has
// marked its id paid, for an amount in euros.
package paypal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayPalApiStandIn {

	private static final String ORDERS = "/v2/checkout/orders/";
	private static final Map<String, String> PAID = new ConcurrentHashMap<>();

	/** For tests only: the order with that id answers COMPLETED, paying the amount. */
	public static void markPaid(String orderId, String amount) {
		PAID.put(orderId, amount);
	}

	/** Serves on the port of this machine (0 takes a free one) and answers its base URL. */
	public static String start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		// Any request gets a token here, with no check of the client credentials that PayPal
		// requires.
		server.createContext("/v1/oauth2/token", exchange -> answer(exchange,
				new JSONObject().put("access_token", UUID.randomUUID().toString()).put("token_type", "Bearer").put("expires_in", 32400)));
		server.createContext(ORDERS, exchange -> {
			String id = exchange.getRequestURI().getPath().substring(ORDERS.length());
			JSONObject amount = new JSONObject().put("currency_code", "EUR").put("value", PAID.get(id));
			// An unknown id answers VOIDED here, where PayPal answers 404.
			answer(exchange, new JSONObject().put("id", id).put("intent", "CAPTURE").put("status", PAID.containsKey(id) ? "COMPLETED" : "VOIDED")
					.put("purchase_units", new JSONArray().put(new JSONObject().put("amount", amount))));
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort();
	}

	private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
		try (exchange) {
			byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("PayPal stand-in on " + start(Integer.parseInt(args[0])));
	}
}
