// Stand-in for the it.xplants content framework's XTOrder: a cart, and the order it becomes at checkout.
package it.xplants.xtro;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import er.extensions.eof.ERXGenericRecord;
import er.extensions.eof.ERXKey;

import java.math.BigDecimal;

public class XTOrder extends ERXGenericRecord {

	public static final ERXKey<String> THE_TRANSACTION_ID = new ERXKey<String>("theTransactionID");

	private final NSMutableArray<XTOrderLine> orderLines = new NSMutableArray<XTOrderLine>();
	private XTPaymentMethod paymentMethod;
	private XTUser customer;
	private boolean flagDeleted;
	private boolean flagFinalized;
	private boolean flagPaymentNotificationReceived;
	private int theStatus;
	private int theStatusPayment;
	private String theTransactionID;
	private String theTransactionPayload;

	public static XTOrder createXTOrder(EOEditingContext ec) {
		XTOrder order = new XTOrder();
		ec.insertObject(order);
		return order;
	}

	public Integer idXTOrder() {
		return primaryKeyValue();
	}

	public XTOrderLine addProductGetLine(XTProduct product, BigDecimal quantity) {
		XTOrderLine line = new XTOrderLine(product, quantity);
		editingContext().insertObject(line);
		orderLines.add(line);
		return line;
	}

	public NSArray<XTOrderLine> orderLines() {
		return orderLines;
	}

	/** Totals are worked out on each call, so there is nothing to clear. */
	public void clearCaches() {}

	public BigDecimal theTotalWithVat() {
		BigDecimal total = BigDecimal.ZERO;
		for (XTOrderLine line : orderLines) {
			total = total.add(line.theTotalWithVat());
		}
		return total;
	}

	public XTPaymentMethod paymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(XTPaymentMethod value) {
		paymentMethod = value;
	}

	public XTUser customer() {
		return customer;
	}

	public void setCustomerRelationship(XTUser value) {
		customer = value;
	}

	public boolean flagDeleted() {
		return flagDeleted;
	}

	public boolean flagFinalized() {
		return flagFinalized;
	}

	public void setFlagFinalized(boolean value) {
		flagFinalized = value;
	}

	public void setFlagPaymentNotificationReceived(boolean value) {
		flagPaymentNotificationReceived = value;
	}

	public void setTheStatus(int value) {
		theStatus = value;
	}

	public void setTheStatusPayment(int value) {
		theStatusPayment = value;
	}

	public void setTheTransactionID(String value) {
		theTransactionID = value;
	}

	public void setTheTransactionPayload(String value) {
		theTransactionPayload = value;
	}
}
