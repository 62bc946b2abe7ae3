/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.support;

/**
 * Organisation properties of the invoicing, with their defaults.
 */
public enum InvoicingProperties implements CommonProperty {

    NEXT_INVOICE_NUMBER("1"),
    NEXT_CUSTOMER_NUMBER("1"),
    TERMS_OF_PAYMENT("30"),
    SERVICE_FEE("0"),
    SHIPPING_FEE("0"),
    TAX_MESSAGE(""),
    COMMON_MESSAGE(""),
    AUTO_BOOK_INVOICE_DATA("false"),
    SELLS_ACCOUNT("3001"),
    PAYMENT_ACCOUNT("1930"),
    OVERDUE_ACCOUNT("1510"),
    OVERPAID_ACCOUNT("2420"),
    ROUNDING_ACCOUNT("3740"),
    VAT_25_ACCOUNT("2611"),
    VAT_12_ACCOUNT("2621"),
    VAT_6_ACCOUNT("2631"),
    REMINDER_TEXT_1(""),
    REMINDER_TEXT_2(""),
    REMINDER_TEXT_3("");

    private final String defaultValue;

    InvoicingProperties(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
