/*
 * Working replacement for the maker's support module, written from this project's callers.
 */
package ble.support.crossmodule;

import navet.domain.meta.Organisation;

/**
 * A ROT/RUT panel that a module adds to the invoicing settings; registered in the default Lookup.
 */
public interface ModuleSpecificOrganisationRotRutSettingsPanelProvider {

    ModulePropertyPanel<Organisation> getPanel();
}
