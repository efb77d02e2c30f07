package it.weltelix.cleanshea;

import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;

import er.extensions.appserver.ERXApplication;

import java.util.Map;

/**
 * A visitor's browser on the application's own dispatch, started as main starts it: keeps the
 * session cookie between requests.
 */
class Browser {

    static final Application APP = (Application) ERXApplication.start(Application.class);

    private String cookie;

    WOResponse get(String uri) {
        return send("GET", uri, null);
    }

    WOResponse post(String uri, String body) {
        return send("POST", uri, body);
    }

    private WOResponse send(String method, String uri, String body) {
        WOResponse response = APP.dispatchRequest(new WORequest(method, uri, cookie != null ? Map.of("Cookie", cookie) : Map.of(), body));
        String setCookie = response.headerForKey("Set-Cookie");
        if (setCookie != null) cookie = setCookie.split(";")[0];
        return response;
    }
}
