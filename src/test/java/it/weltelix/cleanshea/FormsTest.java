/*
 * Posts the site's forms to DirectForm as a browser would. It checks the redirect each answer
 * gives, the alert the redirect carries, and the mail that reaches the shared GreenMail mailbox,
 * which is emptied before each test. register is also used by CheckoutTest to log a visitor in. A
 * new Browser stands for a second visitor with no session.
 */
package it.weltelix.cleanshea;

import static it.weltelix.cleanshea.Browser.MAIL;
import static it.weltelix.cleanshea.PagesTest.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.appserver.WOResponse;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FormsTest {

    /**
     * A register body whose two passwords match and have eight characters. It ends with "&id=", so
     * callers append a container id and then "&email=".
     */
    static final String REGISTRATION = "nome=Mario&cognome=Rossi&telefono=3331234567&password1=segreto12&password2=segreto12"
            + "&indirizzo=Via+Roma+1&cap=20100&citta=Milano&provincia=MI&privacy=on&w1h2a3t4=&da=viewRegister&lang=it&id=";

    private final Browser browser = new Browser();

    @BeforeEach
    void emptyMailbox() throws Exception {
        MAIL.purgeEmailFromAllMailboxes();
    }

    /**
     * Asserts a 303 whose Location starts as given, and returns that Location.
     */
    private String location(WOResponse response, String start) {
        assertEquals(303, response.status());
        String location = response.headerForKey("Location");
        assertTrue(location.startsWith(start), location);
        return location;
    }

    /**
     * Registers through this browser's session, which is then logged in. The response is not
     * checked.
     */
    static void register(Browser browser, String email) {
        browser.post("/wa/DirectForm/register", REGISTRATION + id("registrati") + "&email=" + email);
    }

    @Test
    void registerCreatesTheUserLogsItInAndMailsTheAdmin() throws Exception {
        String form = browser.get("/wa/viewRegister?name=registrati").contentString();
        // The province select starts with the WONoSelectionString option, which FormValidation
        // counts as blank.
        assertTrue(form.contains("<option value=\"WONoSelectionString\">Seleziona</option>\n<option>AG</option><option>AL</option>"));
        // A new user is sent to the cart in a session, and the Profilo link on that page shows the
        // user is logged in.
        String cart = location(browser.post("/wa/DirectForm/register", REGISTRATION + id("registrati") + "&email=mario@example.it"), "/wa/viewCart?name=carrello&lang=it&wosid=");
        assertTrue(browser.get(cart).contentString().contains("Profilo</a>"));
        MimeMessage mail = MAIL.getReceivedMessages()[0];
        assertEquals("[Cleanshea] Nuova registrazione", mail.getSubject());
        assertEquals("admin@cleanshea.example", mail.getAllRecipients()[0].toString());
        // The admin mail's Reply-To is the address that registered.
        assertEquals("mario@example.it", mail.getReplyTo()[0].toString());

        // The same email again, from a second visitor, is sent back to the register page.
        String again = location(new Browser().post("/wa/DirectForm/register", REGISTRATION + id("registrati") + "&email=mario@example.it"), "/wa/viewRegister?id=");
        assertTrue(again.contains("alert=error"));
        // A GET with an empty id is also refused. Of the three attempts, only the first sends
        // mail.
        assertTrue(browser.get("/wa/DirectForm/register?" + REGISTRATION + "&email=altro@example.it").headerForKey("Location").contains("alert=error"));
        assertEquals(1, MAIL.getReceivedMessages().length);
    }

    @Test
    void loginWithTheRightPasswordOnly() {
        // Registered from another browser, so this one starts logged out.
        register(new Browser(), "login@example.it");
        String login = "username=login@example.it&da=viewLogin&lang=it&id=" + id("accedi") + "&password=";
        location(browser.post("/wa/DirectForm/login", login + "segreto12"), "/wa/viewCart?name=carrello&lang=it&wosid=");
        // A wrong password from a new visitor goes back to the login page, which then shows the
        // error text.
        String wrong = location(new Browser().post("/wa/DirectForm/login", login + "sbagliata"), "/wa/viewLogin?id=" + id("accedi"));
        assertTrue(browser.get(wrong).contentString().contains("Email o password non corretti."));
    }

    @Test
    void profileIsSavedAndAPasswordMismatchRefused() {
        // Registers and logs in this browser, so the profile page is filled from the stored user,
        // including the email and the province MI.
        register(browser, "profilo@example.it");
        String page = browser.get("/wa/viewProfile?name=profilo").contentString();
        assertTrue(page.contains("name=\"username\" value=\"profilo@example.it\""));
        assertTrue(page.contains("<option selected>MI</option>"));
        // The registration body with the source page and phone changed, plus the username and
        // email of the logged-in user.
        String profile = REGISTRATION.replace("da=viewRegister", "da=viewProfile").replace("3331234567", "0212345678") + id("profilo")
                + "&username=profilo@example.it&email=profilo@example.it";
        assertTrue(location(browser.post("/wa/DirectForm/profile", profile), "/wa/viewProfile?").contains("alert=saved"));
        assertTrue(browser.get("/wa/viewProfile?name=profilo").contentString().contains("value=\"0212345678\""));
        // The same body with password2 unlike password1 gets alert=error.
        assertTrue(location(browser.post("/wa/DirectForm/profile", profile.replace("password2=segreto12", "password2=segreto13")), "/wa/viewProfile?").contains("alert=error"));
    }

    @Test
    void infoRequestMailsTheAdminUnlessAFieldIsMissing() throws Exception {
        String info = "nome=Anna&cognome=Bianchi&email=anna@example.it&telefono=3339876543&subject=Rivenditori&messaggio=Vorrei+rivendere"
                + "&privacy=on&w1h2a3t4=&da=viewSection&lang=it&id=" + id("home");
        // Success redirects to the page named by da and id, here home, with alert=success.
        assertTrue(location(browser.post("/wa/DirectForm/info", info), "/wa/viewSection?id=" + id("home")).contains("alert=success"));
        MimeMessage mail = MAIL.getReceivedMessages()[0];
        // The subject is the form's subject after the [Cleanshea] prefix. The HTML body holds the
        // message with + decoded to a space.
        assertEquals("[Cleanshea] Rivenditori", mail.getSubject());
        assertEquals("anna@example.it", mail.getReplyTo()[0].toString());
        assertTrue(((String) mail.getContent()).contains("<td>Vorrei rivendere</td>"));

        // An empty phone, or any value in w1h2a3t4, gets alert=error and sends no mail, so the
        // count below stays at one.
        assertTrue(location(browser.post("/wa/DirectForm/info", info.replace("telefono=3339876543", "telefono=")), "/wa/viewSection?").contains("alert=error"));
        assertTrue(location(browser.post("/wa/DirectForm/info", info.replace("w1h2a3t4=", "w1h2a3t4=spam")), "/wa/viewSection?").contains("alert=error"));
        assertEquals(1, MAIL.getReceivedMessages().length);
    }
}
