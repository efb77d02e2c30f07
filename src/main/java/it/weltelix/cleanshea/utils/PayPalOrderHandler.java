/*
 * Builds the PayPal JavaScript SDK URL and checks a PayPal order against an expected euro amount.
 * getJsonOrder fetches the order through a client from the nested Environment, which uses live
 * credentials when a merchant id is non-null and sandbox ones otherwise, and returns it as a
 * JSONObject that isValidOrder then inspects. Failures come back as null or false instead of
 * exceptions.
 */
package it.weltelix.cleanshea.utils;

import com.paypal.http.serializer.Json;
import com.paypal.core.PayPalEnvironment;
import com.paypal.core.PayPalHttpClient;
import com.paypal.http.HttpResponse;
import com.paypal.orders.Order;
import com.paypal.orders.OrdersGetRequest;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPalOrderHandler {

    public final static String SANDBOX_CLIENT_ID = "YOUR_SANDBOX_CLIENT_ID";
    public final static String SANDBOX_SECRET = "YOUR_SANDBOX_SECRET";
    public final static String LIVE_CLIENT_ID = "YOUR_LIVE_CLIENT_ID";
    public final static String LIVE_SECRET = "YOUR_LIVE_SECRET";

    /**
     * Example: merchantId "M1" gives the live client id plus "&amp;merchant-id=M1"; null gives the
     * sandbox id with no merchant parameter. The separators are HTML-escaped as &amp;.
     */
    public static String scriptSrc(String merchantId) {
        final String clientId = merchantId != null ? LIVE_CLIENT_ID : SANDBOX_CLIENT_ID;
        String scriptSrc = "https://www.paypal.com/sdk/js?client-id=" + clientId;
        if (merchantId != null) {
            scriptSrc += "&amp;merchant-id=" + merchantId;
        }
        scriptSrc += "&amp;currency=EUR&amp;disable-funding=credit,card,sepa";
        return scriptSrc;
    }

    public static JSONObject getJsonOrder(String merchantId, String orderID) {
        // Null is returned both here and when the request or parsing throws; the stack trace is
        // printed.
        if (orderID == null) {
            return null;
        }
        PayPalHttpClient client = new Environment(merchantId).client();
        OrdersGetRequest request = new OrdersGetRequest(orderID);
        try {
            final HttpResponse<Order> response = client.execute(request);
            // The SDK Order is serialized and reparsed so callers read fields by their wire names,
            // such as purchase_units.
            return new JSONObject(new Json().serialize(response.result()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isValidOrder(JSONObject jsonOrder, BigDecimal amount) {
        if (jsonOrder == null) {
            return false;
        }
        try {
            // Only the first purchase unit is checked; a missing key throws JSONException, which
            // falls through to false.
            JSONObject paid = jsonOrder.getJSONArray("purchase_units").getJSONObject(0).getJSONObject("amount");
            // compareTo ignores scale, so 10.0 matches 10.00; every status except VOIDED passes.
            if (!"VOIDED".equals(jsonOrder.getString("status")) && "EUR".equals(paid.getString("currency_code")) && amount.compareTo(paid.getBigDecimal("value")) == 0) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static class Environment {

        private PayPalEnvironment sandboxEnvironment;
        private PayPalEnvironment liveEnvironment;

        private final PayPalHttpClient client;

        // Live credentials when a merchant id is given, sandbox otherwise; paypal.baseUrl, when set, points both at another server
        public Environment(String merchantId) {
            final String baseUrl = System.getProperty("paypal.baseUrl");
            sandboxEnvironment = baseUrl != null ? new PayPalEnvironment(SANDBOX_CLIENT_ID, SANDBOX_SECRET, baseUrl, baseUrl) : new PayPalEnvironment.Sandbox(SANDBOX_CLIENT_ID, SANDBOX_SECRET);
            liveEnvironment = baseUrl != null ? new PayPalEnvironment(LIVE_CLIENT_ID, LIVE_SECRET, baseUrl, baseUrl) : new PayPalEnvironment.Live(LIVE_CLIENT_ID, LIVE_SECRET);
            this.client = new PayPalHttpClient(merchantId != null ? liveEnvironment : sandboxEnvironment);
        }

        public PayPalHttpClient client() {
            return this.client;
        }
    }
}
