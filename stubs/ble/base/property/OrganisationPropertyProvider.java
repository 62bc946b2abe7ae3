/*
 * Working replacement for the maker's base module, written from this project's callers.
 */
package ble.base.property;

import java.util.List;

import navet.domain.meta.Organisation;
import navet.domain.meta.OrganisationProperty;
import navet.domain.support.CommonProperty;

/**
 * Reads and keeps an organisation's properties.
 */
public class OrganisationPropertyProvider {

    private final Organisation organisation;

    public OrganisationPropertyProvider(Organisation organisation) {
        this.organisation = organisation;
    }

    /**
     * Returns the organisation's property, or a new one with its default value when it has none;
     * a new property is kept only once it is saved.
     */
    public OrganisationProperty getProperty(CommonProperty key) {
        OrganisationProperty property = organisation.getProperties().get(key);
        return property != null ? property : new OrganisationProperty(key);
    }

    /**
     * Keeps the properties in the organisation.
     */
    public void saveProperties(List<OrganisationProperty> properties) {
        for (OrganisationProperty property : properties) {
            organisation.getProperties().put(property.getKey(), property);
        }
    }
}
