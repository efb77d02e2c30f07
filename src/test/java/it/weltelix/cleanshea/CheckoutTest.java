/*
 * Runs checkout end to end, with PayPal lookups answered by PayPalApiStandIn. A visitor registers,
 * puts two units at € 24.90 in the cart, and posts a transaction id to DirectCheckout. The answer
 * redirects to the cart with alert=paydone or alert=payfail. The shared GreenMail mailbox shows
 * who was mailed.
 */
package it.weltelix.cleanshea;

import static it.weltelix.cleanshea.Browser.MAIL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.eocontrol.EOEditingContext;

import er.extensions.eof.ERXFetchSpecification;
import er.extensions.eof.ERXKey;

import it.xplants.xtro.XTOrder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import paypal.PayPalApiStandIn;

class CheckoutTest {

    private final Browser browser = new Browser();

    /**
     * Runs once before the tests and sets paypal.baseUrl to the address PayPalApiStandIn.start
     * returns, so the checkout lookups reach it.
     */
    @BeforeAll
    static void payPal() throws Exception {
        System.setProperty("paypal.baseUrl", PayPalApiStandIn.start(0));
    }

    /**
     * Registering logs this browser in, and with null the current session is kept as it is. The
     * mailbox is emptied last, so the registration mail never counts in the mail asserts.
     */
    private void cartOf(String email) throws Exception {
        if (email != null) FormsTest.register(browser, email);
        browser.post(Browser.formAction(browser.get("/").contentString(), "/wa/DirectCart/add"), "quantity=2");
        MAIL.purgeEmailFromAllMailboxes();
    }

    private String checkout(String txn) {
        // Only the Location header is returned. The txn value is the transaction id that checkout
        // looks up.
        return browser.post("/wa/DirectCheckout/checkout", "txn=" + txn + "&name=carrello&lang=it").headerForKey("Location");
    }

    private XTOrder orderOf(String email) {
        ERXFetchSpecification<XTOrder> fetchSpec = new ERXFetchSpecification<XTOrder>("XTOrder");
        fetchSpec.setQualifier(new ERXKey<String>("customer.theEmail").is(email));
        // Takes the first order whose customer has that email, so an order must exist before this
        // is called.
        return fetchSpec.fetchObjects(new EOEditingContext()).get(0);
    }

    @Test
    void paidOrderIsFinalizedAndMailedToAdminAndCustomer() throws Exception {
        cartOf("paga@example.it");
        String page = browser.get("/wa/viewCheckout?name=cassa&lang=it").contentString();
        // 49.80 is two units at 24.90. It is the amount the page gives the PayPal button and the
        // amount markPaid reports as paid.
        assertTrue(page.contains("value: '49.80'"));
        assertTrue(page.contains("<script src=\"https://www.paypal.com/sdk/js?client-id="));
        PayPalApiStandIn.markPaid("ORDINE-PAGATO", "49.80");

        String location = checkout("ORDINE-PAGATO");
        assertTrue(location.startsWith("/wa/viewCart?name=carrello&lang=it&ts="), location);
        assertTrue(location.endsWith("&alert=paydone"));
        XTOrder order = orderOf("paga@example.it");
        assertEquals(20, order.valueForKey("theStatus"));
        assertEquals(10, order.valueForKey("theStatusPayment"));
        assertTrue(((String) order.valueForKey("theTransactionPayload")).contains("\"status\":\"COMPLETED\""));
        // The admin's mail is received first and the customer's second.
        assertEquals(2, MAIL.getReceivedMessages().length);
        assertEquals("admin@cleanshea.example", MAIL.getReceivedMessages()[0].getAllRecipients()[0].toString());
        assertEquals("paga@example.it", MAIL.getReceivedMessages()[1].getAllRecipients()[0].toString());
        assertTrue(browser.get(location).contentString().contains("Il carrello è vuoto."));

        cartOf(null);
        // Reusing the paid transaction id for a second cart fails and mails no one, so one payment
        // settles only one order.
        assertTrue(checkout("ORDINE-PAGATO").endsWith("&alert=payfail"));
        assertEquals(0, MAIL.getReceivedMessages().length);
    }

    @Test
    void unpaidOrUnderpaidOrderOrAFailedLookupFailsWithoutMail() throws Exception {
        cartOf("nonpaga@example.it");
        assertTrue(checkout("ORDINE-ANNULLATO").endsWith("&alert=payfail"));
        // A refused payment still leaves a stored order, with status values other than those of
        // the paid order.
        assertEquals(-100, orderOf("nonpaga@example.it").valueForKey("theStatus"));
        assertEquals(-30, orderOf("nonpaga@example.it").valueForKey("theStatusPayment"));

        cartOf(null);
        // Marked paid but short: 24.90 against the 49.80 due is refused.
        PayPalApiStandIn.markPaid("ORDINE-SCARSO", "24.90");
        assertTrue(checkout("ORDINE-SCARSO").endsWith("&alert=payfail"));
        assertEquals(0, MAIL.getReceivedMessages().length);

        cartOf(null);
        // setProperty returns the old base URL, and the finally block restores it. The property is
        // process-wide and later tests read it.
        String payPal = System.setProperty("paypal.baseUrl", "http://localhost:1");
        try {
            assertTrue(checkout("ORDINE-IRRAGGIUNGIBILE").endsWith("&alert=payfail"));
        } finally {
            System.setProperty("paypal.baseUrl", payPal);
        }
    }

    @Test
    void noLoggedUserFails() throws Exception {
        cartOf(null);
        // With no logged-in customer, the checkout page shows its "Per pagare" prompt and posting
        // a checkout fails.
        assertTrue(browser.get("/wa/viewCheckout?name=cassa").contentString().contains("Per pagare"));
        assertTrue(checkout("ORDINE-PAGATO").endsWith("&alert=payfail"));
    }
}
