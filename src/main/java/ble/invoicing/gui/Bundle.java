/*
 * Fetches localized display strings for the invoice editor's action and window from this package's
 * resource bundle; each static method reads one fixed key through NbBundle.
 */
package ble.invoicing.gui;

import org.openide.util.NbBundle;

/**
 * Helper class for InvoiceEditorTopComponent
 * 
 */
class Bundle {

    static String CTL_InvoiceEditorAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_InvoiceEditorAction");
    }

    static String CTL_InvoiceEditorTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_InvoiceEditorTopComponent");
    }

    static String HINT_InvoiceEditorTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_InvoiceEditorTopComponent");
    }

    private void Bundle() {
    }
}
