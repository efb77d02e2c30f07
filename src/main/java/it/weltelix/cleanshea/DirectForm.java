/*
 * Receives posted forms for info requests, login, registration and profile edits, and answers each
 * with a 303 redirect. Each form handler runs validate and then after; info and register also send
 * an email page bound to that handler. Any exception on that path is printed and becomes an error
 * alert. The one-argument redirect returns to the page named by the request's own da, id and lang
 * fields, while a successful login or registration goes to the cart page. Every redirect carries a
 * Unix-seconds ts and, when a session already exists, its wosid.
 */
package it.weltelix.cleanshea;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WORequest;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import er.extensions.appserver.ERXResponse;
import er.extensions.appserver.ERXWOContext;
import er.extensions.foundation.ERXTimestampUtilities;

import it.xplants.xtro.XTUser;
import it.xplants.xtro.appserver.XTDirectAction;
import it.weltelix.cleanshea.components.EmailInfo;
import it.weltelix.cleanshea.components.EmailRegister;
import it.weltelix.cleanshea.forms.FormEmailDelivery;
import it.weltelix.cleanshea.forms.FormInfoHandler;
import it.weltelix.cleanshea.forms.FormProfileHandler;
import it.weltelix.cleanshea.forms.FormRegisterHandler;

public class DirectForm extends XTDirectAction {
    
    public DirectForm(WORequest request) {
        super(request);
    }
    
    public WOActionResults infoAction() {
        FormInfoHandler formHandler = new FormInfoHandler(request());
        // The email page is bound to the handler before validation, so it renders with whatever
        // the handler holds once after() has run.
        EmailInfo email = pageWithName(EmailInfo.class);
        email.form = formHandler;
        
        try {
            formHandler.validate();
            formHandler.after();
            FormEmailDelivery.send(email);
            return redirect("success");
            
        } catch (Exception ex) {
            ex.printStackTrace();
            return redirect("error");
        }
    }
    
    public WOActionResults loginAction() {
        // If no user is logged in after the login post, the visitor goes back to the form page
        // with an auth alert.
        if (user() == null) return redirect("auth");
        
        String da = "viewCart";
        String name = "carrello";
        String lang = request().stringFormValueForKey("lang");
        
        NSMutableDictionary<String, Object> query = new NSMutableDictionary<>();
        query.setObjectForKey(name, "name");
        query.setObjectForKey(lang, "lang");
        
        return redirect(da, query);
    }
    
    public WOActionResults registerAction() {
        FormRegisterHandler formHandler = new FormRegisterHandler(request(), editingContext());
        EmailRegister email = pageWithName(EmailRegister.class);
        email.form = formHandler;
        
        try {
            formHandler.validate();
            formHandler.after();
            // The send is inside the try, so a mail failure redirects to error and skips the login
            // below, even when after() has already run.
            FormEmailDelivery.send(email);
        } catch (Exception ex) {
            ex.printStackTrace();
            return redirect("error");
        }
        
        // Reached only when validation, after() and the email all succeeded; the user is fetched
        // by the handler's email and logged in.
        setLoggedUser(XTUser.fetchXTUser(editingContext(), formHandler.email));
        
        String da = "viewCart";
        String name = "carrello";
        String lang = request().stringFormValueForKey("lang");
        
        NSMutableDictionary<String, Object> query = new NSMutableDictionary<>();
        query.setObjectForKey(name, "name");
        query.setObjectForKey(lang, "lang");
        
        return redirect(da, query);
    }
    
    public WOActionResults profileAction() {
        FormProfileHandler formHandler = new FormProfileHandler(request(), editingContext());
        
        try {
            formHandler.validate();
            formHandler.after();
            // Profile edits send no email.
            return redirect("saved");
            
        } catch (Exception ex) {
            ex.printStackTrace();
            return redirect("error");
        }
    }
    
    // HELPERS
    
    private WOActionResults redirect(String alert) {
        String da = request().stringFormValueForKey("da");
        String id = request().stringFormValueForKey("id");
        String lang = request().stringFormValueForKey("lang");
        
        NSMutableDictionary<String, Object> query = new NSMutableDictionary<>();
        query.setObjectForKey(id, "id");
        query.setObjectForKey(lang, "lang");
        query.setObjectForKey(alert, "alert");
        
        return redirect(da, query);
    }
    
    private WOActionResults redirect(String da, NSDictionary<String, Object> query) {
        // The query is copied so that the wosid and ts additions do not change the caller's
        // dictionary.
        NSMutableDictionary<String, Object> mquery = query.mutableClone();
        
        if (existingSession() != null) {
            // Only an existing session is used, so a visitor without one gets neither a new
            // session nor a wosid.
            useSession();
            mquery.setObjectForKey(session().sessionID(), "wosid");
        }
        
        mquery.setObjectForKey(ERXTimestampUtilities.unixTimestamp(new NSTimestamp()), "ts");
        String url = ERXWOContext.directActionUrl(context(), da, mquery, context().secureMode(), true);
        
        ERXResponse redirect = new ERXResponse("Redirect", 303);
        redirect.setHeader(url, "Location");
        
        return redirect;
    }
}
