/*
 * Working replacement for the maker's base module, written from this project's callers.
 * Stand-in for the backend server: keeps the saved invoices in memory.
 */
package ble.base.service;

import ble.base.property.OrganisationPropertyProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import navet.domain.article.ArticleData;
import navet.domain.article.ArticleEntityFactory;
import navet.domain.meta.Organisation;
import navet.domain.meta.OrganisationProperty;
import navet.domain.order.BusinessDocument;
import navet.domain.order.Invoice;
import navet.domain.order.Order;
import navet.domain.support.InvoicingProperties;

/**
 * Creates, saves and finds the organisation's invoices.
 */
public class OrderService {

    private final OrganisationPropertyProvider propertyProvider;
    private final List<Invoice> invoices = new ArrayList<Invoice>();

    public OrderService(Organisation organisation) {
        propertyProvider = new OrganisationPropertyProvider(organisation);
    }

    /**
     * Creates an invoice with the organisation's terms of payment, fees and messages, and one
     * empty row.
     */
    public Invoice createInvoiceWithDefaultSettingsAndEmptyArticleData() {
        Invoice invoice = new Invoice(new Order(), BusinessDocument.Type.INVOICE);
        int days = (int) number(InvoicingProperties.TERMS_OF_PAYMENT);
        Calendar dueDate = Calendar.getInstance();
        dueDate.setTime(invoice.getInvoiceDate());
        dueDate.add(Calendar.DATE, days);
        invoice.setDueDate(dueDate.getTime());
        invoice.getOrder().getCustomerData().setTermsOfPayment(days + " dagar");
        invoice.setServiceFee(number(InvoicingProperties.SERVICE_FEE));
        invoice.setShipping(number(InvoicingProperties.SHIPPING_FEE));
        invoice.setTaxMessage(propertyProvider.getProperty(InvoicingProperties.TAX_MESSAGE).getPropValue());
        invoice.setMiscellaneousMessage(propertyProvider.getProperty(InvoicingProperties.COMMON_MESSAGE).getPropValue());
        ArticleData emptyRow = ArticleEntityFactory.createArticleData();
        invoice.getOrder().getArticleDataSet().add(emptyRow);
        return invoice;
    }

    /**
     * Returns a number setting; one that is not set counts as 0.
     */
    private double number(InvoicingProperties key) {
        String value = propertyProvider.getProperty(key).getPropValue();
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /**
     * Saves an invoice; a new one gets the organisation's next invoice number.
     */
    public void saveInvoice(Invoice invoice) {
        if (!invoices.contains(invoice)) {
            OrganisationProperty nextNumber = propertyProvider.getProperty(InvoicingProperties.NEXT_INVOICE_NUMBER);
            invoice.setNumber(Integer.valueOf(nextNumber.getPropValue()));
            nextNumber.setPropValue(String.valueOf(invoice.getNumber() + 1));
            propertyProvider.saveProperties(Arrays.asList(nextNumber));
            invoices.add(invoice);
        }
    }

    public List<Invoice> findAllInvoices() {
        return new ArrayList<Invoice>(invoices);
    }
}
