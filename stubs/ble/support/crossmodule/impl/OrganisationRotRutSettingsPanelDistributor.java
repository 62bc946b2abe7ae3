/*
 * Working replacement for the maker's support module, written from this project's callers.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.ModuleSpecificOrganisationRotRutSettingsPanelProvider;

import java.util.Collection;

import org.openide.util.Lookup;

/**
 * Finds the ROT/RUT settings panels that the modules register.
 */
public class OrganisationRotRutSettingsPanelDistributor {

    /**
     * Returns the registered providers; the default Lookup hands out the same instances each time.
     */
    public Collection<? extends ModuleSpecificOrganisationRotRutSettingsPanelProvider> getPanelProviders() {
        return Lookup.getDefault().lookupAll(ModuleSpecificOrganisationRotRutSettingsPanelProvider.class);
    }
}
