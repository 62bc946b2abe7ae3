/*
 * Stand-in for the base application, which this module plugs into: the smallest part of it that
 * calls into this module. Lists the session's invoices and opens the chosen one.
 */
package ble.base.app;

import ble.base.session.SessionAccessPoint;
import ble.invoicing.gui.InvoiceEditorRegistry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

import navet.domain.order.Invoice;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;

/**
 * Shows the saved invoices; OK opens the chosen one in its editor.
 */
@ActionID(category = "Window", id = "ble.base.app.InvoiceListAction")
@ActionRegistration(displayName = "Fakturor")
@ActionReference(path = "Menu/Fakturering", position = 200)
public final class InvoiceListAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        List<Invoice> invoices = SessionAccessPoint.getSession().getOrderService().findAllInvoices();
        String[] labels = new String[invoices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = "Faktura " + invoices.get(i).getNumber() + "  " + invoices.get(i).getOrder().getCustomerData().getName();
        }
        JList<String> list = new JList<String>(labels);
        if (DialogDisplayer.getDefault().notify(new DialogDescriptor(new JScrollPane(list), "Fakturor")) == DialogDescriptor.OK_OPTION
                && list.getSelectedIndex() >= 0) {
            InvoiceEditorRegistry.open(invoices.get(list.getSelectedIndex()));
        }
    }
}
