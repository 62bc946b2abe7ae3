/*
 * The README's example: assembles an invoice with two rows at different VAT rates and a ROT
 * deduction, and the complementary invoice that follows the tax agency's decision, and prints both.
 */
import ble.base.service.ArticleService;
import ble.base.service.OrderService;
import ble.base.session.Session;
import ble.base.session.SessionBroker;
import ble.invoicing.document.assembler.ComplementaryInvoiceAssembler;
import ble.invoicing.document.assembler.InvoiceAssembler;

import java.util.Date;

import navet.domain.article.ArticleData;
import navet.domain.article.ArticleEntityFactory;
import navet.domain.article.ArticleList;
import navet.domain.article.DiscountUnit;
import navet.domain.meta.Address;
import navet.domain.meta.EntityFactory;
import navet.domain.meta.Organisation;
import navet.domain.order.Invoice;
import navet.domain.order.InvoicingEvent;
import navet.domain.rotrut.RealPropertyOwnerData;
import navet.domain.rotrut.RotRutIssue;
import navet.domain.rotrut.TaxDeductionType;
import navet.domain.support.VatRate;

/**
 * Runs as a plain main program: it builds a session and one invoice in memory, then prints what
 * each assembler returns.
 */
public class AssemblerExample {

    public static void main(String[] args) {
        Organisation organisation = new Organisation("Exempelbolaget AB", "5561234567", false);
        Address address = EntityFactory.createAddress("invoice");
        address.setLine1("Storgatan 1");
        address.setZip("11122");
        address.setCity("Stockholm");
        organisation.setInvoiceAddress(address);
        organisation.setDefaultAddress(address);
        organisation.setBankgiro("5050-1055");
        // Installed first so that code reaching the session finds this organisation and its
        // services; the invoice below comes from a second OrderService built on the same
        // organisation.
        SessionBroker.setSession(new Session(organisation, new OrderService(organisation), new ArticleService(new ArticleList("Verktyg"))));

        Invoice invoice = new OrderService(organisation).createInvoiceWithDefaultSettingsAndEmptyArticleData();
        invoice.setNumber(1001);
        invoice.getOrder().getCustomerData().setName("Anna Andersson");
        // The default invoice may already hold rows; clearing the set leaves exactly the two rows
        // added below.
        invoice.getOrder().getArticleDataSet().clear();
        // Row indexes are given out of insertion order, so A-1 is row 0 and B-2 row 1 although B-2
        // is added first.
        invoice.getOrder().getArticleDataSet().add(row(1, "B-2", "Takläggning", 10d, 450d, VatRate.TWENTYFIVE));
        invoice.getOrder().getArticleDataSet().add(row(0, "A-1", "Livsmedel", 3d, 100d, VatRate.TWELVE));
        RotRutIssue issue = new RotRutIssue(TaxDeductionType.ROT_DEDUCTION);
        // One owner claims a deduction of 1350, which appears as a negative deduction on the
        // assembled invoice.
        issue.getOwners().add(new RealPropertyOwnerData("197001011234", "Anna Andersson", 1350d));
        issue.setRealProperty("Exemplet 1:2", "", "");
        invoice.setIssue(issue);
        // A customer payment and a DECISION_BY_SKV event give the complementary assembler amounts
        // to list and settle.
        invoice.getEvents().add(new InvoicingEvent(InvoicingEvent.Type.PAYMENT_ROT_RUT_CUSTOMER, new Date(), 4600d));
        invoice.getEvents().add(new InvoicingEvent(InvoicingEvent.Type.DECISION_BY_SKV, new Date(), 1000d));

        // Each call makes a fresh assembler, runs process() once and prints its result through
        // toString.
        System.out.println(new InvoiceAssembler(organisation, invoice).process());
        System.out.println(new ComplementaryInvoiceAssembler(invoice).process());
    }

    /**
     * Builds one article row with unit "st" and a zero percent discount, so its value rests only
     * on amount, price and VAT rate.
     */
    private static ArticleData row(int index, String number, String name, double amount, double price, VatRate vatRate) {
        ArticleData row = ArticleEntityFactory.createArticleData();
        row.setRowIndex(index);
        row.setNumber(number);
        row.setName(name);
        row.setAmount(amount);
        row.setUnit("st");
        row.setPrice(price);
        row.setDiscount(0d, DiscountUnit.PERCENT);
        row.setVatRate(vatRate);
        return row;
    }
}
