/*
 * Fetches pages through dispatch and checks their HTML for the content, links and navbar state the
 * stored containers give. It also checks the status codes for containers and actions that must not
 * show. id is shared with the other tests to build URLs from container names.
 */
package it.weltelix.cleanshea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.appserver.WOResponse;
import com.webobjects.eocontrol.EOEditingContext;

import it.xplants.xtro.XTContainer;

import org.junit.jupiter.api.Test;

class PagesTest {

    private final Browser browser = new Browser();

    /**
     * The primary key of the container with that name, read in a new editing context.
     */
    static Integer id(String name) {
        return XTContainer.fetchXTContainerWithName(new EOEditingContext(), name).idXTContainer();
    }

    /**
     * Asserts a 200, naming the URI if it fails, and returns the body.
     */
    private String page(String uri) {
        WOResponse response = browser.get(uri);
        assertEquals(200, response.status(), uri);
        return response.contentString();
    }

    @Test
    void homeShowsEveryBlockOfHomeAndNoDraftOrDeletedOne() {
        String home = page("/");
        for (String shown : new String[] { "<h1>Cleanshea</h1>", "burro di karité</p>", "Pulito, delicato, sostenibile", "Formula senza compromessi",
                "block-bubbles-item flexbart reversed reveal", "Flacone riciclabile", "href=\"#tag-", "Come si usa", "class=\"lozad\" data-src=\"https://www.youtube",
                "href=\"/wa/viewSection?name=acquista\"", "action=\"/wa/DirectCart/add?id=" + id("home"), "€ 24.90", "action=\"/wa/DirectForm/info\"",
                "class=\"fa-instagram\"", "<script defer src=\"/WebServerResources/bundle/m02.js\"></script></body>" }) {
            assertTrue(home.contains(shown), shown);
        }
        assertFalse(home.contains("Bozza"));
        assertFalse(home.contains("cancellato"));
    }

    @Test
    void sectionRendersThroughMainWithItsBlocksAndSelectedInTheNavbar() {
        String section = page("/wa/viewSection?id=" + id("chi-siamo") + "&lang=it");
        assertTrue(section.contains("<section class=\"block-intro\"><h2>Chi siamo</h2>"));
        // The current section's navbar link has the selected class, and its & is written as &amp;
        // in the href. Other sections' links lack that class.
        assertTrue(section.contains("<a class=\"site-navbar-menu-link trxclr selected\" href=\"/wa/viewSection?id=" + id("chi-siamo") + "&amp;lang=it\">Chi siamo</a>"));
        assertTrue(section.contains("alt=\"Icona metodo\""));
        assertTrue(section.contains("<a class=\"site-navbar-menu-link trxclr\" href=\"/wa/viewSection?id=" + id("home")));
    }

    @Test
    void textShowsItsArticlesTheFirstAsH1() {
        String text = page("/wa/viewText?name=privacy");
        // The first article is an h1 styled as h2, and later ones are h2 styled as h3.
        assertTrue(text.contains("<h1 class=\"block-text-title h2\">Informativa sulla privacy</h1>"));
        assertTrue(text.contains("<h2 class=\"block-text-title h3\">Cookie</h2>"));
    }

    @Test
    void actionsTakeOnlyPublishedContainersOfTheirClass() {
        assertEquals(404, browser.get("/wa/viewSection?name=nessuna").status());
        // An unknown name and a draft both give 404. A product container asked for as a text gives
        // 403 instead.
        assertEquals(404, browser.get("/wa/viewSection?name=bozza").status());
        assertEquals(403, browser.get("/wa/viewText?name=cleanshea700ml").status());
        // DirectAction has no nessunaAzioneAction, so the dispatch's NoSuchMethodException becomes
        // a 404.
        assertEquals(404, browser.get("/wa/nessunaAzione").status());
    }
}
