/*
 * Handles cart edits posted as direct actions. addAction and updateAction read the product and
 * quantity from the request, change the session's current order, save it through the order's
 * editing context and answer with the URL of the page to show next. Product and quantity are
 * parsed once per request and cached in fields. A product counts only when it is published, is of
 * product class and has a price above zero; otherwise the response is a 400. The first add creates
 * the order with the paypal payment method and stores it in the session.
 */
package it.weltelix.cleanshea;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WORequest;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import er.extensions.appserver.ERXResponse;
import er.extensions.appserver.ERXWOContext;
import er.extensions.eof.ERXKey;
import er.extensions.eof.ERXQ;
import er.extensions.foundation.ERXArrayUtilities;
import er.extensions.foundation.ERXTimestampUtilities;

import it.xplants.xtro.XTContainer;
import it.xplants.xtro.XTContainerAccessDeniedException;
import it.xplants.xtro.XTContainerNotFoundException;
import it.xplants.xtro.XTOrder;
import it.xplants.xtro.XTOrderLine;
import it.xplants.xtro.XTPaymentMethod;
import it.xplants.xtro.XTProduct;
import it.xplants.xtro.appserver.XTDirectAction;
import it.weltelix.cleanshea.utils.Containers;

import java.math.BigDecimal;

public class DirectCart extends XTDirectAction {
    
    private final static int BAD_REQUEST_STATUS = 400;
    
    public DirectCart(WORequest request) {
        super(request);
    }
    
    public WOActionResults addAction() throws XTContainerNotFoundException, XTContainerAccessDeniedException {
        if (product() == null) return new ERXResponse(BAD_REQUEST_STATUS);
        
        XTOrder currentCart = currentCart();
        if (currentCart == null) {
            currentCart = XTOrder.createXTOrder(ec());
            XTPaymentMethod paypal = XTPaymentMethod.fetchRequiredXTPaymentMethod(ec(), XTPaymentMethod.THE_CODE.is("paypal"));
            currentCart.setPaymentMethod(paypal);
            currentCart.addProductGetLine(product.product(), quantity());
            currentCart.editingContext().saveChanges();
            currentSession().xtro().setCurrentCart(currentCart);
            
        } else {
            XTOrderLine orderLine = orderLine(currentCart);
            if (orderLine == null) {
                currentCart.addProductGetLine(product.product(), quantity());
            } else {
                // Adding a product that is already in the cart adds to its quantity, so a line at
                // 2 plus quantity 3 becomes 5.
                orderLine.setTheQuantity(orderLine.theQuantity().add(quantity()));
            }
            currentCart.clearCaches();
            currentCart.editingContext().saveChanges();
        }
        
        return new ERXResponse(addedUrl());
    }
    
    public WOActionResults updateAction() throws XTContainerNotFoundException, XTContainerAccessDeniedException {
        XTOrder currentCart = currentCart();
        
        // A missing product, no cart, or a product not yet in the cart all give 400, so update
        // never creates a line.
        if (product() == null || currentCart == null || orderLine(currentCart) == null) {
            return new ERXResponse(BAD_REQUEST_STATUS);
            
        } else {
            XTOrderLine orderLine = orderLine(currentCart);
            // Update replaces the quantity instead of adding to it, and because quantity() turns
            // zero or less into one, a line cannot be set to zero here.
            orderLine.setTheQuantity(quantity());
            currentCart.clearCaches();
            currentCart.editingContext().saveChanges();
            return new ERXResponse(updatedUrl());
        }
    }
    
    private Session currentSession() {
        return (Session) session();
    }
    
    private XTOrder currentCart() {
        return currentSession().xtro().currentCart();
    }
    
    /** The cart's line for the requested product, or null. */
    private XTOrderLine orderLine(XTOrder cart) {
        // Filters the cart's lines in memory against the requested product and returns the first
        // match.
        return ERXArrayUtilities.firstObject(ERXQ.filtered(cart.orderLines(), XTOrderLine.PRODUCT.is(product().product())));
    }
    
    private EOEditingContext ec() {
        return currentSession().defaultEditingContext();
    }
    
    // ====================================================================================================
    
    private final static ERXKey<BigDecimal> PRODUCT_PRICE = XTContainer.PRODUCT.dot(XTProduct.THE_PRICE);
    
    /**
     * Cached result of product(). It stays null when the fetch finds nothing, so the next call
     * fetches again.
     */
    private XTContainer product;
    
    public XTContainer product() {
        if (product == null) {
            // A missing or non-numeric idProduct makes Integer.valueOf throw instead of returning
            // null.
            Integer id = Integer.valueOf(request().stringFormValueForKey("idProduct"));
            EOQualifier qual = ERXQ.and(Containers.IS_PUBLISHED, Containers.CLS_IS_PRODUCT, XTContainer.ID_XT_CONTAINER.is(id), PRODUCT_PRICE.greaterThan(BigDecimal.ZERO));
            product = XTContainer.fetchXTContainer(currentSession().defaultEditingContext(), qual);
        }
        return product;
    }
    
    private BigDecimal quantity;
    
    public BigDecimal quantity() {
        if (quantity == null) {
            BigDecimal qty = new BigDecimal(request().stringFormValueForKey("quantity"));
            // Only strictly positive amounts are kept: "2.5" stays 2.5, while "0" or "-3" become
            // 1. A missing field makes the BigDecimal constructor throw.
            boolean isValid = BigDecimal.ZERO.compareTo(qty) < 0;
            quantity = isValid ? qty : BigDecimal.ONE;
        }
        return quantity;
    }
    
    public String addedUrl() {
        return url("viewSection", "added");
    }
    
    public String updatedUrl() {
        return url("viewCart", "updated");
    }
    
    private String url(String da, String alert) {
        String id = request().stringFormValueForKey("id");
        String lang = request().stringFormValueForKey("lang");
        // Current time in Unix seconds, sent as ts, so URLs built in different seconds differ.
        Integer ts = ERXTimestampUtilities.unixTimestamp(new NSTimestamp());
        
        NSMutableDictionary<String, Object> query = new NSMutableDictionary<>();
        query.setObjectForKey(id, "id");
        query.setObjectForKey(lang, "lang");
        query.setObjectForKey(ts, "ts");
        query.setObjectForKey(currentSession().sessionID(), "wosid");
        query.setObjectForKey(alert, "alert");
        
        return ERXWOContext.directActionUrl(context(), da, query, context().secureMode(), true);
    }
}
