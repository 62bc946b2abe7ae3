/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.order;

/**
 * A customer of the organisation.
 */
public class Customer {

    private final Integer number;
    private final String name;

    public Customer(Integer number, String name) {
        this.number = number;
        this.name = name;
    }

    public Integer getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
