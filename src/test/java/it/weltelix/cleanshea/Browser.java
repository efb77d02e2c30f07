package it.weltelix.cleanshea;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import er.extensions.appserver.ERXApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A visitor's browser on the application's own dispatch, started as main starts it: keeps the
 * session cookie between requests. GreenMail is its SMTP server, on a free port.
 */
class Browser {

    /**
     * Static, so this mail server and the application below are started once and shared by every
     * test class in the JVM.
     */
    static final GreenMail MAIL = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    static final Application APP;

    static {
        // Started, and its port put into mail.smtp.port, before the application starts, so the
        // port is already set whenever the application reads it.
        MAIL.start();
        System.setProperty("mail.smtp.port", String.valueOf(MAIL.getSmtp().getPort()));
        APP = (Application) ERXApplication.start(Application.class);
    }

    private String cookie;

    WOResponse get(String uri) {
        return send("GET", uri, null);
    }

    WOResponse post(String uri, String body) {
        return send("POST", uri, body);
    }

    /** The action of the first form on the page whose action starts so. */
    static String formAction(String page, String start) {
        Matcher m = Pattern.compile("action=\"(" + Pattern.quote(start) + "[^\"]*)\"").matcher(page);
        assertTrue(m.find(), start);
        // Attribute values on the page escape & as &amp;.
        return m.group(1).replace("&amp;", "&");
    }

    private WOResponse send(String method, String uri, String body) {
        WOResponse response = APP.dispatchRequest(new WORequest(method, uri, cookie != null ? Map.of("Cookie", cookie) : Map.of(), body));
        String setCookie = response.headerForKey("Set-Cookie");
        // Only the name=value part is kept and sent back; a response without Set-Cookie keeps the
        // previous cookie.
        if (setCookie != null) cookie = setCookie.split(";")[0];
        return response;
    }
}
