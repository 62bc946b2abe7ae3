/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.order;

import java.util.Date;

/**
 * Something that happened to an invoice after it was sent, such as a payment.
 */
public class InvoicingEvent {

    /**
     * The kinds of invoicing events.
     */
    public enum Type {

        /** The customer paid its part of a ROT/RUT invoice. */
        PAYMENT_ROT_RUT_CUSTOMER,
        /** The tax agency decided on, and paid out, the tax deduction. */
        DECISION_BY_SKV,
        /** A complementary invoice was sent after the decision. */
        COMPLEMENTARY_INVOICE_POST_TAX_DEDUCTION
    }

    private final Type type;
    private final Date date;
    private final Double amount;

    public InvoicingEvent(Type type, Date date, Double amount) {
        this.type = type;
        this.date = date;
        this.amount = amount;
    }

    public Type getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public Double getAmount() {
        return amount;
    }
}
