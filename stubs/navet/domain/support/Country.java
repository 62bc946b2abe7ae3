/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.support;

/**
 * Countries of addresses, shown by their Swedish names.
 */
public enum Country {

    SWEDEN("Sverige"), NORWAY("Norge"), DENMARK("Danmark"), FINLAND("Finland");

    private final String name;

    Country(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
