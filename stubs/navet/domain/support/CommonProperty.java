/*
 * Working replacement for the maker's domain library, written from this project's callers.
 * A key of an organisation property; the enums of property keys implement it.
 */
package navet.domain.support;

/**
 * Key of an organisation property, with the value it has until it is set.
 */
public interface CommonProperty {

    /**
     * Returns the value of a property that has not been set.
     *
     * @return default value as text
     */
    String getDefaultValue();
}
