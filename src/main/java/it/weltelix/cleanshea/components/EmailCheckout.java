/*
 * Supplies sender, reply-to, recipient and subject for an order email, plus the order's lines and
 * customer for its template. The order and toAdmin fields are set before rendering; toAdmin sends
 * the same mail to the admin address instead of the customer. Replies go to the admin address in
 * both cases.
 */
package it.weltelix.cleanshea.components;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import er.extensions.components.ERXComponent;

import it.xplants.xtro.XTOrder;
import it.xplants.xtro.XTOrderLine;
import it.xplants.xtro.XTUser;
import it.xplants.xtro.appserver.tools.AppSupport;
import it.xplants.xtro.extensions.XTBaseComponent;
import it.xplants.xtro.utilities.XTWOUtilities;
import it.weltelix.cleanshea.forms.FormEmail;

public class EmailCheckout extends XTBaseComponent implements FormEmail {

	public EmailCheckout(WOContext context) {
		super(context);
	}

	@Override
	public ERXComponent component() {
		return this;
	}
	
	public XTOrder order;
	
	@Override
	public String from() {
		return "noreply@mailer.example";
	}

	@Override
	public String replyTo() {
		return AppSupport.AdminEmail();
	}

	public boolean toAdmin;
	
	@Override
	public String to() {
		if (toAdmin) {
			return AppSupport.AdminEmail();
		} else {
			return order.customer().theEmail();
		}
	}

	@Override
	public String subject() {
		// The subject is the configured prefix followed by the order id, e.g. order 42 gives the
		// prefix plus " Ordine #42".
		return AppSupport.EmailSubjectPrefix() + " Ordine #" + order.idXTOrder();
	}
	
	public XTOrderLine orderLine;
	
	public NSArray<XTOrderLine> orderLines() {
		return order.orderLines();
	}
	
	public String logoSrc() {
		String protocol = XTWOUtilities.protocol(context().request());
		String host = XTWOUtilities.host(context().request());
		// Absolute URL built from the current request's protocol and host, so the logo link stays
		// valid when the mail is read outside the site.
		return protocol + host + "/www.shopsite.example/static/logo.jpg";
	}
	
	private XTUser customer;
	
	public XTUser customer() {
		if (customer == null) {
			customer = order.customer();
		}
		return customer;
	}

}
