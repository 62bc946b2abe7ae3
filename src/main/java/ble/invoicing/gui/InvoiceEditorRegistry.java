/*
 * Tracks which invoices have an open editor window, keeping at most one editor per invoice hash
 * code and reusing it when the same invoice is opened again. Editors enter the map in open and
 * leave through registerAsClosed, and a change of session closes every registered editor.
 * Alongside this, a shared lookup publishes the single invoice currently in focus, which
 * synchronizeData uses to find the editor to refresh.
 */
package ble.invoicing.gui;

import ble.base.session.Session;
import ble.base.session.SessionAccessPoint;
import ble.base.session.SessionBroker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import navet.domain.order.Invoice;

import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * This class manages the opening, closing (not persistence) of invoices and related ModelSaver.
 * 
 */
public abstract class InvoiceEditorRegistry {

    /**
     * Keyed by Invoice.hashCode(), so two invoices with equal hash codes map to one editor; the
     * same key must be computed on open and on close.
     */
    private static Map<Integer, InvoiceEditorTopComponent> invoices = new HashMap<Integer, InvoiceEditorTopComponent>();
    private static final InvoiceEditorLookupProvider lookupProvider = new InvoiceEditorLookupProvider();
    /**
     * Held in a static field so the result, and the listener added below, stay reachable for the
     * lifetime of the class.
     */
    private static final Lookup.Result<Session> sessionResult = SessionBroker.getLookup().lookupResult(Session.class);

    static {
        // Close all open invoice editors when the session changes
        sessionResult.addLookupListener(new LookupListener() {

            @Override
            public void resultChanged(LookupEvent le) {
                // Iterates over a copy because closing an editor can remove entries from the map
                // while the loop runs, for example through registerAsClosed.
                for (InvoiceEditorTopComponent tc : new ArrayList<InvoiceEditorTopComponent>(invoices.values())) {
                    tc.close();
                }
            }
        });
    }

    /**
     * Updates the <code>InvoiceEditorTopComponent</code> of the <code>Invoice</code> currently published
     * in the editor lookup.
     */
    public static void synchronizeData() {
        // Requires an invoice to be published first: with an empty lookup this yields null and the
        // hashCode call below throws.
        Invoice invoice = lookupProvider.getLookup().lookup(Invoice.class);

        if (invoices.get(invoice.hashCode()) != null) {
            invoices.get(invoice.hashCode()).updateInvoice();
        }
    }

    /**
     * Opens a new invoice with default settings and the name of the current user as reference.
     * 
     */
    public static void openNew() {
        Invoice newInvoice = SessionAccessPoint.getSession().getOrderService().createInvoiceWithDefaultSettingsAndEmptyArticleData();
        newInvoice.setReference(SessionAccessPoint.getUserSession().getCurrentUser().getName());
        open(newInvoice);
    }

    /**
     * Opens an Invoice.
     * 
     * @param   invoice <code>Invoice</code>
     */
    public static void open(final Invoice invoice) {
        open(invoice, false);
    }

    /**
     * Opens an Invoice
     * 
     * @param invoice <code>Invoice</code>
     * @param forceSavePrompt <code>Boolean</code> passed on to a newly created <code>InvoiceEditorTopComponent</code>.
     */
    public static void open(final Invoice invoice, Boolean forceSavePrompt) {
        // Creates and opens a new editor only when none is registered for this hash; otherwise the
        // existing editor is reused and forceSavePrompt is ignored.
        if (invoices.containsKey(invoice.hashCode()) == false) {
            InvoiceEditorTopComponent tc = new InvoiceEditorTopComponent(invoice, forceSavePrompt);
            invoices.put(invoice.hashCode(), tc);
            tc.open();
        }

        // Both paths bring the editor to the front and refresh its complementary panels for the
        // given invoice.
        invoices.get(invoice.hashCode()).requestActive();
        invoices.get(invoice.hashCode()).setupComplementaryInvoicePanels(invoice);
    }

    /**
     * Registers an <code>InvoiceEditorTopComponent</code> as closed.
     * 
     * @param   tc  <code>InvoiceEditorTopComponent</code> to register as closed.
     */
    public static void registerAsClosed(final InvoiceEditorTopComponent tc) {
        // Removal uses the invoice's hash code at close time, so it only matches if that value is
        // unchanged since open.
        invoices.remove(tc.getInvoice().hashCode());
    }

    /**
     * Returns the <code>Lookup</code> of the invoice editors.
     * 
     * @return <code>Lookup</code> with the published <code>Invoice</code>.
     */
    public static Lookup getEditorLookup() {
        return lookupProvider.getLookup();
    }

    /**
     * Publishes an <code>Invoice</code> to the editor lookup, replacing any previously published one.
     * 
     * @param invoice <code>Invoice</code> to publish.
     */
    static void publish(Invoice invoice) {
        // Replaces the whole content with one element, so the lookup never holds more than one
        // invoice at a time.
        lookupProvider.getInstanceContent().set(Collections.singleton(invoice), null);
    }

    /**
     * Unpublishes an <code>Invoice</code> from the editor lookup.
     * 
     * @param invoice  <code>Invoice</code> to unpublish.
     */
    static void unpublish(Invoice invoice) {
        lookupProvider.getInstanceContent().remove(invoice);
    }

    private static class InvoiceEditorLookupProvider implements Lookup.Provider {
        // The content that is exposed though lookup

        private final InstanceContent instanceContent = new InstanceContent();
        // The actual lookup that contains everything we want to expose
        private final Lookup lookup = new AbstractLookup(instanceContent);

        public Lookup getLookup() {
            return lookup;
        }

        public InstanceContent getInstanceContent() {
            return instanceContent;
        }
    }
}
