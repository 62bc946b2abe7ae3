/*
 * Working replacement for the maker's support module, written from this project's callers.
 */
package ble.support.manual;

/**
 * Entries of the user manual.
 */
public enum ManualItem {

    Skapa_organisation;

    /**
     * Returns the help id of the entry.
     */
    public String getId() {
        return "ble.manual." + name().toLowerCase();
    }
}
