/*
 * Direct actions that render pages: each one picks a component class and returns it through
 * getPage. The default action first sets the container named "home" as the page's content. The
 * actions limited to sections differ only in whether they call useSession. Checkout and profile
 * always call it, the cart calls it only when a user is logged in, and login, register and text
 * never call it.
 */
package it.weltelix.cleanshea;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WORequest;

import it.xplants.xtro.XTContainer;
import it.xplants.xtro.appserver.XTDirectAction;
import it.xplants.xtro.appserver.interfaces.XTDirectActionAnnotation;
import it.weltelix.cleanshea.components.ViewCart;
import it.weltelix.cleanshea.components.ViewCheckout;
import it.weltelix.cleanshea.components.ViewLogin;
import it.weltelix.cleanshea.components.ViewProfile;
import it.weltelix.cleanshea.components.ViewRegister;
import it.weltelix.cleanshea.components.ViewSection;
import it.weltelix.cleanshea.components.ViewText;

public class DirectAction extends XTDirectAction {
    
    public DirectAction(WORequest request) {
        super(request);
    }
    
    public WOActionResults defaultAction() {
        setContainer(XTContainer.fetchXTContainerWithName(editingContext(), "home"));
        return getPage(ViewSection.class);
    }
    
    @XTDirectActionAnnotation(validClasses = "SECTION")
    public WOActionResults viewCartAction() {
        // Logged-out visitors reach the cart without this call, so only a logged-in user's cart
        // view goes through useSession.
        if (user() != null) useSession();
        return getPage(ViewCart.class);
    }
    
    @XTDirectActionAnnotation(validClasses = "SECTION")
    public WOActionResults viewCheckoutAction() {
        useSession();
        return getPage(ViewCheckout.class);
    }
    
    @XTDirectActionAnnotation(validClasses = "SECTION")
    public WOActionResults viewLoginAction() {
        return getPage(ViewLogin.class);
    }
    
    @XTDirectActionAnnotation(validClasses = "SECTION")
    public WOActionResults viewProfileAction() {
        useSession();
        return getPage(ViewProfile.class);
    }
    
    @XTDirectActionAnnotation(validClasses = "SECTION")
    public WOActionResults viewRegisterAction() {
        return getPage(ViewRegister.class);
    }
    
    @XTDirectActionAnnotation(validClasses = "SECTION")
    public WOActionResults viewTextAction() {
        return getPage(ViewText.class);
    }
}
