/*
 * Completes a PayPal checkout for the session's current cart. It fetches the PayPal order named by
 * the txn form value, checks it against the cart's total and finalizes the cart as paid or failed.
 * A cart that passes the checks is tied to the user, marked finalized, saved and then cleared from
 * the session. The browser always gets a 303 redirect to the cart page with a paydone or payfail
 * alert. Only existingSession is read, so no session is created here.
 */
package it.weltelix.cleanshea;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WORequest;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import er.extensions.appserver.ERXResponse;
import er.extensions.appserver.ERXWOContext;
import er.extensions.eof.ERXEOControlUtilities;
import er.extensions.foundation.ERXTimestampUtilities;

import it.xplants.xtro.XTOrder;
import it.xplants.xtro.appserver.XTDirectAction;
import it.weltelix.cleanshea.components.EmailCheckout;
import it.weltelix.cleanshea.forms.FormEmailDelivery;
import it.weltelix.cleanshea.utils.PayPalOrderHandler;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class DirectCheckout extends XTDirectAction {
    
    private static final Logger log = Logger.getLogger(DirectCheckout.class);
    
    public DirectCheckout(WORequest request) {
        super(request);
    }
    
    public WOActionResults checkoutAction() {
        // An invalid cart is left untouched and is not cleared from the session.
        if (notValidCart()) return redirect("payfail");
        
        // The merchant used for the PayPal lookup comes from the cart's own payment method.
        String merchantId = currentCart().paymentMethod().thePayPalUser();
        String orderId = request().stringFormValueForKey("txn");
        JSONObject jsonOrder = PayPalOrderHandler.getJsonOrder(merchantId, orderId);
        log.info(jsonOrder);
        
        // paid for this cart's amount, with a transaction that no other order has used
        boolean validOrder = PayPalOrderHandler.isValidOrder(jsonOrder, currentCart().theTotalWithVat()) &&
                ERXEOControlUtilities.objectCountWithQualifier(currentCart().editingContext(), "XTOrder", XTOrder.THE_TRANSACTION_ID.is(orderId)) == 0;
        
        // These run for both outcomes, so a failed payment still closes the cart, and notValidCart
        // rejects it on a retry.
        currentCart().setCustomerRelationship(user());
        currentCart().setFlagFinalized(true);
        
        if (validOrder) {
            currentCart().setTheTransactionID(orderId);
            currentCart().setTheTransactionPayload(jsonOrder.toString()); //save original order data!
            currentCart().setTheStatusPayment(10);
            currentCart().setFlagPaymentNotificationReceived(true);
            currentCart().setTheStatus(20);
            
        } else {
            currentCart().setTheStatusPayment(-30);
            currentCart().setFlagPaymentNotificationReceived(false);
            currentCart().setTheStatus(-100);
        }
        
        // The order is saved before any email is sent, so a mail failure cannot undo the order
        // state.
        currentCart().editingContext().saveChanges();
        
        if (validOrder) {
            EmailCheckout emailToAdmin = (EmailCheckout) getPage(EmailCheckout.class);
            emailToAdmin.order = currentCart();
            emailToAdmin.toAdmin = true;
            
            EmailCheckout emailToUser = (EmailCheckout) getPage(EmailCheckout.class);
            emailToUser.order = currentCart();
            
            // Send errors are only printed, and the user still sees paydone.
            try {
                FormEmailDelivery.send(emailToAdmin);
                FormEmailDelivery.send(emailToUser);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        // With no current cart, the next cart add starts a fresh order.
        currentSession().xtro().setCurrentCart(null); //reset cart, both on done or fail
        return redirect(validOrder ? "paydone" : "payfail");
    }
    
    private Session currentSession() {
        // Returns null instead of creating a session when the request has none; currentCart and
        // redirect check for that null.
        return existingSession() != null ? (Session) existingSession() : null;
    }
    
    private XTOrder currentCart() {
        return currentSession() != null ? currentSession().xtro().currentCart() : null;
    }
    
    private boolean notValidCart() {
        return user() == null || currentSession() == null || currentCart() == null || currentCart().flagDeleted() || currentCart().flagFinalized() || currentCart().orderLines().isEmpty();
    }
    
    private WOActionResults redirect(String alert) {
        String da = "viewCart";
        String name = request().stringFormValueForKey("name");
        String lang = request().stringFormValueForKey("lang");
        Integer ts = ERXTimestampUtilities.unixTimestamp(new NSTimestamp());
        
        NSMutableDictionary<String, Object> query = new NSMutableDictionary<>();
        query.setObjectForKey(name, "name");
        query.setObjectForKey(lang, "lang");
        query.setObjectForKey(ts, "ts");
        if (currentSession() != null) {
            query.setObjectForKey(currentSession().sessionID(), "wosid");
        }
        query.setObjectForKey(alert, "alert");
        
        String url = ERXWOContext.directActionUrl(context(), da, query, context().secureMode(), true);
        // Status 303 makes the browser follow the redirect with a GET. setHeader takes the value
        // first and the header name second.
        ERXResponse redirect = new ERXResponse("Redirect", 303);
        redirect.setHeader(url, "Location");
        
        return redirect;
    }
}
