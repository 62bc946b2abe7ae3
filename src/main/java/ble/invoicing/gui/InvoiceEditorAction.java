/*
 * Menu action that opens a new invoice in an editor window.
 */
package ble.invoicing.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;

/**
 * Opens a new <code>Invoice</code> in an <code>InvoiceEditorTopComponent</code>.
 */
@ActionID(category = "Window", id = "ble.invoicing.gui.InvoiceEditorAction")
@ActionRegistration(displayName = "#CTL_InvoiceEditorAction")
@ActionReference(path = "Menu/Fakturering", position = 100)
public final class InvoiceEditorAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        InvoiceEditorRegistry.openNew();
    }
}
