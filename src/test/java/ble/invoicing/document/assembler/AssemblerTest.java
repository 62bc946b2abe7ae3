/*
 * Tests both document assemblers against one invoice that is built afresh before each test. The
 * invoice has three rows, given the indexes 3, 0 and 1 out of insertion order, with two rows at 25
 * percent VAT and one at 12 percent, plus a ROT deduction for one owner. Each test renders a
 * document with process().toString() and checks the text by substring, by relative position, by
 * count and by pattern. The expected sums follow from the rows: 4500 + 300 + 0.40 = 4800.40 before
 * VAT.
 */
package ble.invoicing.document.assembler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ble.base.service.ArticleService;
import ble.base.service.OrderService;
import ble.base.session.Session;
import ble.base.session.SessionBroker;

import java.util.Date;

import navet.domain.article.ArticleData;
import navet.domain.article.ArticleEntityFactory;
import navet.domain.article.ArticleList;
import navet.domain.article.DiscountUnit;
import navet.domain.meta.Address;
import navet.domain.meta.EntityFactory;
import navet.domain.meta.Organisation;
import navet.domain.order.BusinessDocument;
import navet.domain.order.Invoice;
import navet.domain.order.InvoicingEvent;
import navet.domain.order.Order;
import navet.domain.rotrut.RealPropertyOwnerData;
import navet.domain.rotrut.RotRutIssue;
import navet.domain.rotrut.TaxDeductionType;
import navet.domain.support.VatRate;

import org.junit.Before;
import org.junit.Test;

/**
 * The invoice and the complementary invoice documents, assembled from an invoice with rows at two
 * VAT rates and a ROT deduction.
 */
public class AssemblerTest {

    private Organisation organisation;
    private Invoice invoice;

    @Before
    public void setUp() {
        organisation = new Organisation("Exempelbolaget AB", "5561234567", false);
        Address address = EntityFactory.createAddress("invoice");
        address.setLine1("Storgatan 1");
        organisation.setInvoiceAddress(address);
        organisation.setDefaultAddress(address);
        // A new session is installed for each test, built on the organisation just created.
        SessionBroker.setSession(new Session(organisation, new OrderService(organisation), new ArticleService(new ArticleList("Verktyg"))));
        invoice = new Invoice(new Order(), BusinessDocument.Type.INVOICE);
        invoice.setNumber(7);
        invoice.getOrder().getArticleDataSet().add(row(3, "B-2", 10d, 450d, VatRate.TWENTYFIVE));
        invoice.getOrder().getArticleDataSet().add(row(0, "A-1", 3d, 100d, VatRate.TWELVE));
        // The price of 0.4 puts cents into the sums: 25 percent of 4500.40 gives 1125.10.
        invoice.getOrder().getArticleDataSet().add(row(1, "C-3", 1d, 0.4d, VatRate.TWENTYFIVE));
        RotRutIssue issue = new RotRutIssue(TaxDeductionType.ROT_DEDUCTION);
        issue.getOwners().add(new RealPropertyOwnerData("197001011234", "Anna Andersson", 1350d));
        invoice.setIssue(issue);
    }

    private static ArticleData row(int index, String number, double amount, double price, VatRate vatRate) {
        ArticleData row = ArticleEntityFactory.createArticleData();
        row.setRowIndex(index);
        row.setNumber(number);
        row.setName("Artikel " + number);
        row.setAmount(amount);
        row.setUnit("st");
        row.setPrice(price);
        row.setDiscount(0d, DiscountUnit.PERCENT);
        row.setVatRate(vatRate);
        return row;
    }

    @Test
    public void invoiceHasRowsInRowOrderVatPerRateAndTotals() {
        String xml = new InvoiceAssembler(organisation, invoice).process().toString();
        // Three rows with indexes 0, 1 and 3: rows 0 and 1, an empty filler for row 2, and row 3.
        int a1 = xml.indexOf("number=\"A-1\"");
        int c3 = xml.indexOf("number=\"C-3\"");
        int filler = xml.indexOf("<article-node number=\"\"");
        int b2 = xml.indexOf("number=\"B-2\"");
        // Requiring a1 > 0 also proves that A-1 was found, because indexOf returns -1 when the
        // text is absent.
        assertTrue(a1 > 0 && a1 < c3 && c3 < filler && filler < b2);
        // Splitting on the tag gives one piece more than the number of occurrences, so 4 nodes
        // give 5 pieces.
        assertEquals(4, xml.split("<article-node ").length - 1);
        assertTrue(xml.contains("invoice-pre-vat=\"4800.40\""));
        assertTrue(xml.contains("invoice-vat-25=\"1125.10\""));
        assertTrue(xml.contains("invoice-vat-12=\"36.00\""));
        // 4800.40 + 1161.10 = 5961.50, rounded to 5962 kronor, less the deduction of 1350.
        assertTrue(xml.contains("invoice-rounding=\"0.50\""));
        assertTrue(xml.contains("invoice-deduction=\"-1350.00\""));
        assertTrue(xml.contains("invoice-total=\"4612.00\""));
        assertTrue(xml.contains("197001011234 Anna Andersson"));
    }

    @Test
    public void creditTakesTheOriginalInvoicesDeductionWithItsSignFlipped() {
        // The credit shares the invoice's order, and so its rows; no issue is set on the credit
        // itself.
        Invoice credit = new Invoice(invoice.getOrder(), BusinessDocument.Type.CREDIT);
        String xml = new InvoiceAssembler(organisation, credit).process().toString();
        assertTrue(xml.contains("doc-type=\"CREDIT\""));
        assertTrue(xml.contains("invoice-deduction=\"1350.00\""));
        // The credit's rounded total is -5962, so it takes back the 4612.00 that was to pay.
        assertTrue(xml.contains("invoice-total=\"-4612.00\""));
    }

    @Test
    public void complementaryInvoiceListsPaymentsAndTheRemainingAmount() {
        invoice.getEvents().add(new InvoicingEvent(InvoicingEvent.Type.PAYMENT_ROT_RUT_CUSTOMER, new Date(), 4612d));
        invoice.getEvents().add(new InvoicingEvent(InvoicingEvent.Type.DECISION_BY_SKV, new Date(), 1000d));
        invoice.getEvents().add(new InvoicingEvent(InvoicingEvent.Type.COMPLEMENTARY_INVOICE_POST_TAX_DEDUCTION, new Date(), 350d));
        String xml = new ComplementaryInvoiceAssembler(invoice).process().toString();
        // This document writes amounts with a thousands separator, unlike the attributes of the
        // invoice document.
        assertTrue(xml.contains("total-amount=\"5,962.00\""));
        assertTrue(xml.contains("refunded-amount=\"1,000.00\""));
        // The 350 matches the amount of the COMPLEMENTARY_INVOICE_POST_TAX_DEDUCTION event.
        assertTrue(xml.contains("remaining-amount=\"350.00\""));
        assertTrue(xml.contains("<payment source=\"Kund\""));
        assertTrue(xml.contains("<payment source=\"SKV\""));
        // Three events give two payment nodes: one for the customer payment and one for the
        // DECISION_BY_SKV event.
        assertEquals(2, xml.split("<payment ").length - 1);
        assertTrue(xml.contains("organisation-invoice-address-line-1=\"Storgatan 1\""));
        // The (?s) flag lets .* run across line breaks, so the date may appear anywhere; only its
        // digit shape is checked.
        assertTrue(xml.matches("(?s).*original-invoice-date=\"\\d{4}-\\d{2}-\\d{2}\".*"));
    }
}
