/*
 * Wraps each page body. It exposes the "alert" form value, and it computes a body class from that
 * value and from a robot check. The robot check is made once at construction, by matching the
 * request with ERXBrowserFactory. After normal rendering it injects a deferred script tag before
 * </body>, and it also supplies the PayPal script URL for the current cart.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;

import er.extensions.appserver.ERXBrowser;
import er.extensions.appserver.ERXBrowserFactory;
import er.extensions.appserver.ERXResponseRewriter;

import it.weltelix.cleanshea.utils.PayPalOrderHandler;

public class SiteWrapper extends SubComponent {

	/**
	 * Read once when the component is created, and null when the request has no alert field.
	 */
	public final String alert = request().stringFormValueForKey("alert");

	private final boolean robot;

	public SiteWrapper(WOContext context) {
		super(context);
		final ERXBrowser browser = ERXBrowserFactory.factory().browserMatchingRequest(request());
		robot = browser.isRobot();
	}

	@Override
	public void appendToResponse(WOResponse response, WOContext context) {
		super.appendToResponse(response, context);
		// Runs after super, so the body markup already exists. With TagMissingBehavior.Inline the
		// script is still written even if no </body> tag is found.
		ERXResponseRewriter.insertInResponseBeforeTag(response, context, mainScript(context), "</body>", ERXResponseRewriter.TagMissingBehavior.Inline);
	}

	private String mainScript(final WOContext context) {
		final String src = application().resourceManager().urlForResourceNamed("bundle/m02.js", null, null, context.request());
		return "<script defer src=\"" + src + "\"></script>";
	}

	public String bodyClass() {
		// The trim removes the leading space. No alert plus a robot gives "robot"; an alert plus a
		// browser gives "noscroll browser".
		final String cls = (alert != null ? "noscroll" : "") + (robot ? " robot" : " browser");
		return cls.trim();
	}

	public String paypalScriptSrc() {
		// Needs a current cart that has a payment method. currentCart is null when there is no
		// session.
		return PayPalOrderHandler.scriptSrc(currentCart().paymentMethod().thePayPalUser());
	}

}
