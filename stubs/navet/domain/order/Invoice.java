/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.order;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import navet.domain.article.ArticleData;
import navet.domain.rotrut.RealPropertyOwnerData;
import navet.domain.rotrut.RotRutIssue;
import navet.domain.support.VatRate;

/**
 * An invoice, or a credit invoice, of an order. Its totals are computed from the order's rows
 * and its fees; the fees carry no VAT here. The total including VAT is rounded to whole kronor.
 * A credit invoice's totals are the negatives of the same order's invoice.
 */
public class Invoice extends BusinessDocument {

    private final Order order;
    private final List<InvoicingEvent> events = new ArrayList<InvoicingEvent>();
    private Integer number;
    private Date invoiceDate = new Date();
    private Date dueDate = invoiceDate;
    private String reference = "";
    private String taxMessage = "";
    private String miscellaneousMessage = "";
    private double serviceFee;
    private double shipping;
    private RotRutIssue issue;

    /**
     * Creates a document of the order and adds it to the order's documents.
     *
     * @param order the order
     * @param type invoice or credit invoice
     */
    public Invoice(Order order, Type type) {
        super(type);
        this.order = order;
        order.getBusinessDocuments().add(this);
    }

    public Order getOrder() {
        return order;
    }

    public List<InvoicingEvent> getEvents() {
        return events;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTaxMessage() {
        return taxMessage;
    }

    public void setTaxMessage(String taxMessage) {
        this.taxMessage = taxMessage;
    }

    public String getMiscellaneousMessage() {
        return miscellaneousMessage;
    }

    public void setMiscellaneousMessage(String miscellaneousMessage) {
        this.miscellaneousMessage = miscellaneousMessage;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getShipping() {
        return shipping;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
    }

    public boolean hasApplicationIssue() {
        return issue != null;
    }

    public RotRutIssue getIssue() {
        return issue;
    }

    public void setIssue(RotRutIssue issue) {
        this.issue = issue;
    }

    /**
     * Returns the tax deduction that the buyers ask for, or null without a ROT/RUT application.
     */
    public Double getDeduction() {
        if (issue == null) {
            return null;
        }
        double deduction = 0;
        for (RealPropertyOwnerData owner : issue.getOwners()) {
            deduction += owner.getRequestedAmount();
        }
        return deduction;
    }

    /**
     * Returns the rows' totals and the fees, excluding VAT.
     */
    public double getTotal() {
        double total = serviceFee + shipping;
        for (ArticleData articleData : order.getArticleDataSet()) {
            total += articleData.getTotal();
        }
        return sign() * total;
    }

    /**
     * Returns the VAT of all rates.
     */
    public double getTotalVat() {
        double vat = 0;
        for (VatRate vatRate : VatRate.values()) {
            vat += order.getVatPart(vatRate);
        }
        return sign() * vat;
    }

    /**
     * Returns the total including VAT, rounded to whole kronor.
     */
    public Double getRoundedTotalIncludingVat() {
        return sign() * (double) Math.round(sign() * (getTotal() + getTotalVat()));
    }

    /**
     * Returns -1 for a credit invoice and 1 for an invoice.
     */
    private int sign() {
        return getType() == Type.CREDIT ? -1 : 1;
    }

    /**
     * Returns what the rounding to whole kronor added to the total.
     */
    public Double getFractionRoundingDifference() {
        return getRoundedTotalIncludingVat() - (getTotal() + getTotalVat());
    }
}
