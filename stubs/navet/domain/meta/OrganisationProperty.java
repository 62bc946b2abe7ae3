/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.meta;

import navet.domain.support.CommonProperty;

/**
 * A setting of an organisation, kept as text.
 */
public class OrganisationProperty {

    private final CommonProperty key;
    private String propValue;

    /**
     * Creates a property with the default value of its key.
     *
     * @param key the key of the property
     */
    public OrganisationProperty(CommonProperty key) {
        this.key = key;
        this.propValue = key.getDefaultValue();
    }

    public CommonProperty getKey() {
        return key;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }

    public void setPropValue(boolean propValue) {
        this.propValue = String.valueOf(propValue);
    }

    public Boolean getPropValueAsBoolean() {
        return Boolean.valueOf(propValue);
    }
}
