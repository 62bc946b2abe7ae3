/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.order;

/**
 * A document of an order, such as an invoice or a credit invoice.
 */
public abstract class BusinessDocument {

    /**
     * The kinds of business documents.
     */
    public enum Type {

        INVOICE, CREDIT
    }

    private final Type type;

    protected BusinessDocument(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
