/*
 * Working replacement for the maker's support module, written from this project's callers.
 */
package ble.support.crossmodule;

import navet.domain.meta.Organisation;

/**
 * A panel that a module adds to the organisation settings; registered in the default Lookup.
 */
public interface ModuleSpecificOrganisationSettingsPanelProvider {

    ModulePropertyPanel<Organisation> getPanel();
}
