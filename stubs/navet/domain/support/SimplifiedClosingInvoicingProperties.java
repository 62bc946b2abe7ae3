/*
 * Working replacement for the maker's domain library, written from this project's callers.
 * Its constants carry the names of the InvoicingProperties that they replace.
 */
package navet.domain.support;

/**
 * The account properties of an organisation with simplified closing, named as the
 * <code>InvoicingProperties</code> they replace.
 */
public enum SimplifiedClosingInvoicingProperties implements CommonProperty {

    SELLS_ACCOUNT("3000"),
    OVERDUE_ACCOUNT("1510"),
    OVERPAID_ACCOUNT("2890"),
    ROUNDING_ACCOUNT("3990");

    private final String defaultValue;

    SimplifiedClosingInvoicingProperties(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
