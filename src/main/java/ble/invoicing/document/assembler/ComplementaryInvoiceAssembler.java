/*
 * Builds a standalone XML node for a complementary invoice. Its root attributes carry the session
 * organisation's contact, address and bank data, customer data from the invoice's order, and both
 * the original and the new dates and amounts. process() derives a new invoice date and due date
 * from today. It then walks the invoice events once, appending a payment child for each qualifying
 * event and subtracting that event's amount from the invoice total to get the remaining amount.
 * getRefundedAmount scans the same events separately, and a session must be active because the
 * organisation is read from it.
 */
package ble.invoicing.document.assembler;

import ble.base.session.SessionAccessPoint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import navet.domain.meta.Organisation;
import navet.domain.order.Invoice;
import navet.domain.order.InvoicingEvent;

import se.digitman.lightxml.NodeFactory;
import se.digitman.lightxml.XmlNode;
import se.digitman.util.DateUtilities;

/**
 * This class generates node on demand and makes it available to the xml-document
 * assembled for this invoice.
 *
 */
public class ComplementaryInvoiceAssembler {

	/**
	 * The invoice to be assembled into a XML-document.
	 */
	private final Invoice invoice;

	/**
	 * One for each assembler, since a DecimalFormat is not safe for use by several threads at once;
	 * it prints grouping separators and exactly two decimals, with separator characters taken from
	 * the default locale, so 1234.5 becomes 1,234.50 under an English locale.
	 */
	private final NumberFormat formatter = new DecimalFormat("#,##0.00");

	/**
	 * Only stores the invoice; nothing is read from it until process() runs.
	 */
	public ComplementaryInvoiceAssembler(Invoice invoice) {
		this.invoice = invoice;
	}

	/**
	 * This method assembles the root node, and also the underlying
	 * payment nodes if such exist, and returns the resulting XmlNode.
	 * The payment nodes are added to the root node if any.
	 * <p/>
	 * The root node looks something like this:
	 * <p/>
	 * <root invoice-data... remaining-amount="323,45"
	 * <payment source="Kund" date="2010-01-30" amount="100,00"/>
	 * <payment source="SKV" date="2010-01-31" amount="80,00"/>
	 * </root>
	 *
	 * @return xml-node containing the complementary invoice data.
	 */
	public XmlNode process() {
		// The day difference DateUtilities reports between the original due date and invoice date,
		// reused below so the new due date keeps the same offset from the new invoice date.
		final int numberOfDays = new DateUtilities(invoice.getDueDate()).getDiffInDays(invoice.getInvoiceDate());

		// Both new dates are based on the current clock, not on the stored invoice date, so
		// repeated calls on different days give different output.
		final String invoiceDateString = new DateUtilities(new Date()).toString();
		final String dueDateString = new DateUtilities(new Date()).addDays(numberOfDays).toString();

		final XmlNode result = NodeFactory.createNode("root");
		// The organisation comes from the current session rather than from the invoice, so this
		// needs an active session.
		Organisation org = SessionAccessPoint.getSession().getOrganisation();
		result.addAttribute("org-footer-name", org.getName());
		result.addAttribute("organisation-phone", org.getPhone());
		result.addAttribute("organisation-fax", org.getFax());
		result.addAttribute("organisation-email", org.getEmail());
		result.addAttribute("organisation-plusgiro", org.getPlusgiro());
		result.addAttribute("organisation-bankgiro", org.getBankgiro());
		result.addAttribute("organisation-homepage", org.getHomepage());
		result.addAttribute("organisation-invoice-address-line-1", org.getDefaultAddress().getLine1());
		result.addAttribute("organisation-invoice-address-line-2", org.getDefaultAddress().getLine2());
		result.addAttribute("organisation-invoice-address-zip", org.getDefaultAddress().getZip());
		result.addAttribute("organisation-invoice-address-city", org.getDefaultAddress().getCity());
		result.addAttribute("organisation-invoice-address-country", org.getDefaultAddress().getCountry().getName());
		result.addAttribute("organisation-bank", org.getBank());
		result.addAttribute("organisation-bank-clearing", org.getClearingNumber());
		result.addAttribute("organisation-bank-account", org.getAccountNumber());
		result.addAttribute("organisation-iban", org.getIban());
		result.addAttribute("organisation-seat", org.getSeat());
		result.addAttribute("organisation-vat", org.getVatNumber());
		// customer-number is written only when a customer entity is linked; otherwise the
		// attribute is absent rather than empty.
		if (invoice.getOrder().getCustomerData().getCustomer() != null) {
			result.addAttribute("customer-number", String.valueOf(invoice.getOrder().getCustomerData().getCustomer().getNumber()));

		}
		result.addAttribute("invoicing-date", invoiceDateString);
		// The original dates are formatted through DateUtilities, as invoicing-date and due-date are.
		result.addAttribute("original-invoice-date", new DateUtilities(invoice.getInvoiceDate()).toString());
		result.addAttribute("original-invoice-due-date", new DateUtilities(invoice.getDueDate()).toString()); 
		result.addAttribute("due-date", dueDateString);
		// Each optional customer field below is added only when it is non-null, so a missing value
		// leaves the attribute out instead of writing an empty one.
		if (invoice.getOrder().getCustomerData().getName() != null) {
			result.addAttribute("customer-name", invoice.getOrder().getCustomerData().getName());
		}
		if (invoice.getOrder().getCustomerData().getAddressLine1() != null) {
			result.addAttribute("customer-invoice-address-line-1", invoice.getOrder().getCustomerData().getAddressLine1());
		}
		if (invoice.getOrder().getCustomerData().getAddressLine2() != null) {
			result.addAttribute("customer-invoice-address-line-2", invoice.getOrder().getCustomerData().getAddressLine2());
		}
		if (invoice.getOrder().getCustomerData().getAddressLine3() != null) {
			result.addAttribute("customer-invoice-address-line-3", invoice.getOrder().getCustomerData().getAddressLine3());
		}
		if (invoice.getOrder().getCustomerData().getZip() != null) {
			result.addAttribute("customer-invoice-address-zip", invoice.getOrder().getCustomerData().getZip());
		}
		if (invoice.getOrder().getCustomerData().getCity() != null) {
			result.addAttribute("customer-invoice-address-city", invoice.getOrder().getCustomerData().getCity());
		}
		result.addAttribute("invoice-number", invoice.getNumber());
		// Starts at the rounded total including VAT and is reduced by every payment row added in
		// the loop.
		Double remainingAmount = invoice.getRoundedTotalIncludingVat();
		result.addAttribute("total-amount", formatter.format(invoice.getRoundedTotalIncludingVat()));
		result.addAttribute("refunded-amount", formatter.format(getRefundedAmount()));
		for (final InvoicingEvent event : invoice.getEvents()) {
			// Only events with a positive amount and a type of customer payment or SKV decision
			// become payment rows; any other type, and zero or negative amounts, are ignored.
			if (!InvoicingEvent.Type.COMPLEMENTARY_INVOICE_POST_TAX_DEDUCTION.equals(event.getType())) {
				if (event.getAmount() > 0D && (event.getType() == InvoicingEvent.Type.PAYMENT_ROT_RUT_CUSTOMER
						|| event.getType() == InvoicingEvent.Type.DECISION_BY_SKV)) {
					final XmlNode row = NodeFactory.createNode("payment");
					// Customer payments are labelled Kund; the only other type that reaches here,
					// the SKV decision, is labelled SKV.
					row.addAttribute("source", InvoicingEvent.Type.PAYMENT_ROT_RUT_CUSTOMER.equals(event.getType()) ? "Kund" : "SKV");
					row.addAttribute("date", new DateUtilities(event.getDate()).toString());
					// The amount is shown negated, so an event of 100 prints as -100.00 under an
					// English locale.
					row.addAttribute("amount", formatter.format(-1d * event.getAmount()));
					result.addChild(row);
					// Example: a total of 503.45 with payments of 100 and 80 leaves 323.45 for
					// remaining-amount.
					remainingAmount -= event.getAmount();
				}
			}
		}
		result.addAttribute("remaining-amount", formatter.format(remainingAmount));
		return result;
	}

	/**
	 * Returns the amount of the first DECISION_BY_SKV event in iteration order and ignores any
	 * later ones; unlike the payment loop, it does not check that the amount is positive.
	 */
	private Double getRefundedAmount() {
		for (InvoicingEvent event : invoice.getEvents()) {
			if (InvoicingEvent.Type.DECISION_BY_SKV.equals(event.getType())) {
				return event.getAmount();
			}
		}
		// With no SKV decision event, refunded-amount prints as 0.00.
		return 0d;
	}

}
