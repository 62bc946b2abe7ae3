/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.article;

/**
 * Unit of a row discount: a percentage of the row, or an amount off the row.
 */
public enum DiscountUnit {

    PERCENT("%"), AMOUNT("kr");

    private final String token;

    DiscountUnit(String token) {
        this.token = token;
    }

    /**
     * Returns the sign that follows the discount on an invoice.
     */
    public String getToken() {
        return token;
    }
}
