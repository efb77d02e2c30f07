/*
 * Drives the cart through the application's own dispatch. JUnit makes a new CartTest for each test
 * method, so each test gets a new Browser with no session cookie. Add and update answer a 200
 * whose body is the URL to show next, and follow fetches that URL in the same session. The product
 * on the home page costs € 24.90 a unit.
 */
package it.weltelix.cleanshea;

import static it.weltelix.cleanshea.PagesTest.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.appserver.WOResponse;
import com.webobjects.eocontrol.EOEditingContext;

import er.extensions.eof.ERXGenericRecord;

import it.xplants.xtro.XTContainer;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class CartTest {

    private final Browser browser = new Browser();

    /**
     * Checks that the body begins with the expected URL and carries the session as &wosid=. It
     * then GETs that URL and returns the page, so the next request sees the same cart.
     */
    private String follow(WOResponse answer, String start) {
        assertEquals(200, answer.status());
        assertTrue(answer.contentString().startsWith(start), answer.contentString());
        assertTrue(answer.contentString().contains("&wosid="));
        return browser.get(answer.contentString()).contentString();
    }

    @Test
    void addAddAgainThenUpdateTheOneLine() {
        // The add URL is the action of the home page's product form, so it already carries the
        // container id and the idProduct.
        String add = Browser.formAction(browser.get("/").contentString(), "/wa/DirectCart/add");
        String added = follow(browser.post(add, "quantity=2"), "/wa/viewSection?id=" + id("home") + "&lang=it&ts=");
        assertTrue(added.contains("Prodotto aggiunto al carrello.\nNel carrello: 2."));
        assertTrue(added.contains("alt=\"Cleanshea 700 ml\""));

        // Adding the same product again grows its one line: 2 + 3 = 5, and 5 × 24.90 gives the €
        // 124.50 asserted below.
        follow(browser.post(add, "quantity=3"), "/wa/viewSection?");
        String cart = browser.get("/wa/viewCart?name=carrello&lang=it").contentString();
        assertTrue(cart.contains("<td class=\"view-cart-quantity\">5</td><td>€ 124.50</td>"));

        String update = Browser.formAction(cart, "/wa/DirectCart/update");
        // Update sets the quantity rather than adding to it, so the line goes from 5 to 1.
        String updated = follow(browser.post(update, "quantity=1"), "/wa/viewCart?id=" + id("carrello") + "&lang=it&ts=");
        assertTrue(updated.contains("Carrello aggiornato."));
        assertTrue(updated.contains("<td class=\"view-cart-quantity\">1</td>"));
        assertTrue(updated.contains("name=\"quantity\" min=\"1\" value=\"1\""));
    }

    @Test
    void eachProductHasItsOwnLine() {
        EOEditingContext ec = new EOEditingContext();
        // Creates and saves a second priced product, Saponetta at 5. Its primary key is then used
        // as idProduct.
        ERXGenericRecord product = ERXGenericRecord.fromJSON(XTContainer.class.getName(), new JSONObject().put("flagContainerClass", "PRODUCT")
                .put("flagLayoutPosition", "Shop").put("product", new JSONObject().put("theName", "Saponetta").put("thePrice", 5)), ec);
        ec.saveChanges();
        String other = product.primaryKey();
        String add = Browser.formAction(browser.get("/").contentString(), "/wa/DirectCart/add");
        String update = "/wa/DirectCart/update?id=" + id("carrello") + "&idProduct=" + other + "&lang=it";
        follow(browser.post(add, "quantity=2"), "/wa/viewSection?");
        // Updating a product that has no line in the cart yet is refused with 400 and creates no
        // line.
        assertEquals(400, browser.post(update, "quantity=4").status());

        // Swapping the idProduct in the home form's action adds the new product at 3. The update
        // to 4 then changes only that line, and the first line stays at 2.
        follow(browser.post(add.replace("idProduct=" + id("cleanshea700ml"), "idProduct=" + other), "quantity=3"), "/wa/viewSection?");
        follow(browser.post(update, "quantity=4"), "/wa/viewCart?");
        String lines = browser.get("/wa/viewCheckout?name=cassa&lang=it").contentString();
        assertTrue(lines.contains("<td>Cleanshea 700 ml</td><td>2</td>"), lines);
        assertTrue(lines.contains("<td>Saponetta</td><td>4</td>"), lines);
    }

    @Test
    void quantityOfZeroCountsAsOne() {
        String add = Browser.formAction(browser.get("/").contentString(), "/wa/DirectCart/add");
        // On a new session the count after adding quantity 0 is 1, so zero is raised to one and
        // not rejected.
        assertTrue(follow(browser.post(add, "quantity=0"), "/wa/viewSection?").contains("Nel carrello: 1."));
    }

    @Test
    void notAPublishedPricedProductOrNoCartIsABadRequest() {
        // The home container is no product, so add gives 400. This browser has no cart yet, so
        // update gives 400 too and the cart stays empty.
        assertEquals(400, browser.post("/wa/DirectCart/add?idProduct=" + id("home") + "&id=" + id("home"), "quantity=1").status());
        assertEquals(400, browser.post("/wa/DirectCart/update?idProduct=" + id("cleanshea700ml") + "&id=" + id("carrello"), "quantity=1").status());
        assertTrue(browser.get("/wa/viewCart?name=carrello").contentString().contains("Il carrello è vuoto."));
    }
}
