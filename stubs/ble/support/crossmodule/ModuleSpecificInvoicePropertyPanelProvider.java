/*
 * Working replacement for the maker's support module, written from this project's callers.
 */
package ble.support.crossmodule;

import navet.domain.order.Invoice;

/**
 * A panel that a module adds to the invoice editor; registered in the default Lookup.
 */
public interface ModuleSpecificInvoicePropertyPanelProvider {

    ModulePropertyPanel<Invoice> getPanel();

    /**
     * Returns the position of the panel among the editor's panels, lowest first.
     */
    Integer getPreferredIndex();
}
