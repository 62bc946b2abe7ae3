/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.meta;

/**
 * Creates entities of the meta domain.
 */
public class EntityFactory {

    /**
     * Creates an empty address, without id, in the default country.
     *
     * @param type the kind of address, such as "invoice"
     * @return a new <code>Address</code>
     */
    public static Address createAddress(String type) {
        return new Address();
    }
}
