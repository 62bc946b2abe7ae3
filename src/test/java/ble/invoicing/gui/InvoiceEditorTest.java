/*
 * Drives the invoice editor through InvoiceEditorRegistry, with a new organisation, order service
 * and session before each test. Every call that opens, edits, saves or closes an editor, or
 * changes the session, runs through SwingUtilities.invokeAndWait, so its effects are complete
 * before the next assertion. Widgets are reached by their private field names through reflection,
 * so renaming such a field breaks these tests. Save questions are answered from
 * AnsweringDialogDisplayer's static answer, and its static questions counter shows how often one
 * was asked.
 */
package ble.invoicing.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ble.base.service.ArticleService;
import ble.base.service.OrderService;
import ble.base.session.Session;
import ble.base.session.SessionBroker;
import ble.invoicing.gui.panel.InvoiceTermsPropertyPanel;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import navet.domain.article.ArticleList;
import navet.domain.meta.Organisation;
import navet.domain.order.Invoice;

import org.junit.Before;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.windows.TopComponent;

/**
 * The invoice editor as the registry opens it, with the terms tab found through the Lookup.
 */
public class InvoiceEditorTest {

    /**
     * Kept so that saved invoices can be read back; the session-change test reuses it so that only
     * the organisation differs.
     */
    private OrderService orderService;

    @Before
    public void setUp() throws Exception {
        Organisation organisation = new Organisation("Exempelbolaget AB", "5561234567", false);
        orderService = new OrderService(organisation);
        SwingUtilities.invokeAndWait(() -> SessionBroker.setSession(new Session(organisation, orderService, new ArticleService(new ArticleList("Verktyg")))));
        // The counter is static and outlives each test, so it is reset here; answer is not reset,
        // so each test that closes an edited editor sets it first.
        AnsweringDialogDisplayer.questions = 0;
    }

    private static InvoiceEditorTopComponent openNew() throws Exception {
        // The new editor is read back as the activated top component once the call has finished;
        // if openNew did not activate it, the cast would fail or return another component.
        SwingUtilities.invokeAndWait(InvoiceEditorRegistry::openNew);
        return (InvoiceEditorTopComponent) TopComponent.getRegistry().getActivated();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class, so a field declared in a superclass
        // gives NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Searches depth first in child order, testing each component before its children, and returns
     * the first match, or null if there is none; tab contents are children of a JTabbedPane, so a
     * panel on an unselected tab is found too.
     */
    private static <T extends Component> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            T found = component instanceof Container ? find((Container) component, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void registryOpensOneEditorPerInvoiceAndASessionChangeClosesThem() throws Exception {
        InvoiceEditorTopComponent editor = openNew();
        Invoice invoice = editor.getInvoice();
        assertEquals(System.getProperty("user.name"), invoice.getReference());
        assertSame(invoice, InvoiceEditorRegistry.getEditorLookup().lookup(Invoice.class));
        assertEquals("Faktura <ny>", editor.getDisplayName());
        assertEquals("Allm\u00e4nt", ((JTabbedPane) field(editor, "complementaryTabbedPane")).getTitleAt(0));

        // Opening an invoice that already has an editor activates that editor instead of building
        // a second one.
        SwingUtilities.invokeAndWait(() -> InvoiceEditorRegistry.open(invoice));
        assertSame(editor, TopComponent.getRegistry().getActivated());
        assertEquals(1, TopComponent.getRegistry().getOpened().size());

        invoice.getOrder().getCustomerData().setName("Anna Andersson");
        SwingUtilities.invokeAndWait(InvoiceEditorRegistry::synchronizeData);
        assertEquals("Anna Andersson", ((JTextField) field(editor, "customerNameTextField")).getText());

        // A new session, here with another organisation but the same order service, closes the
        // open editor, and reopening the same invoice then builds a new one.
        SwingUtilities.invokeAndWait(() -> SessionBroker.setSession(new Session(new Organisation("Annat AB", "5569876543", false), orderService, new ArticleService())));
        assertFalse(editor.isOpened());
        SwingUtilities.invokeAndWait(() -> InvoiceEditorRegistry.open(invoice));
        assertNotSame(editor, TopComponent.getRegistry().getActivated());
    }

    @Test
    public void tableEditsMarkTheEditorAndUpdateTheFooterAndSavingStoresTheInvoice() throws Exception {
        InvoiceEditorTopComponent editor = openNew();
        TableModel rows = ((JTable) field(editor, "articleTable")).getModel();
        // The first row gets A-1 in column 0, 2 in column 2 and 100 in column 4; the footer total
        // of 200.00 is 2 × 100.
        SwingUtilities.invokeAndWait(() -> {
            rows.setValueAt("A-1", 0, 0);
            rows.setValueAt(2d, 0, 2);
            rows.setValueAt(100d, 0, 4);
        });
        assertTrue(editor.isModified());
        assertEquals("Faktura <ny> *", editor.getDisplayName());
        assertEquals("200.00", ((JLabel) field(editor, "totalValueLabel")).getText());
        // The amount to pay, 250.00, is 50.00 above the total, while the saved invoice's total
        // below stays at 200.
        assertEquals("250.00", ((JLabel) field(editor, "toPayValueLabel")).getText());

        // Found by type anywhere under the tabbed pane rather than by tab index; if no such panel
        // exists, find returns null and the next line fails.
        InvoiceTermsPropertyPanel panel = find((JTabbedPane) field(editor, "complementaryTabbedPane"), InvoiceTermsPropertyPanel.class);
        JTextField terms = (JTextField) field(panel, "deliveryTermsTextField");
        SwingUtilities.invokeAndWait(() -> terms.setText("Fritt v\u00e5rt lager"));
        // Saving copies the typed terms into the customer data, stores the invoice, clears the
        // modified mark and titles the editor with the invoice number.
        SwingUtilities.invokeAndWait(editor::save);
        Invoice invoice = editor.getInvoice();
        assertEquals(1, orderService.findAllInvoices().size());
        assertEquals("Fritt v\u00e5rt lager", invoice.getOrder().getCustomerData().getDeliveryTerms());
        assertEquals(200d, invoice.getTotal(), 0.001);
        assertFalse(editor.isModified());
        assertEquals("Faktura " + invoice.getNumber(), editor.getDisplayName());
    }

    @Test
    public void closingAnEditedInvoiceAsksWhetherToSave() throws Exception {
        InvoiceEditorTopComponent editor = openNew();
        // An editor with no edits closes without asking, so the counter stays at zero.
        SwingUtilities.invokeAndWait(editor::close);
        assertEquals(0, AnsweringDialogDisplayer.questions);

        InvoiceEditorTopComponent edited = openNew();
        JTextField name = (JTextField) field(edited, "customerNameTextField");
        SwingUtilities.invokeAndWait(() -> name.setText("Bertil"));
        // Cancel keeps the edited editor open; a second close answered with yes saves and closes
        // it, which makes two questions.
        AnsweringDialogDisplayer.answer = NotifyDescriptor.CANCEL_OPTION;
        SwingUtilities.invokeAndWait(edited::close);
        assertTrue(edited.isOpened());
        AnsweringDialogDisplayer.answer = NotifyDescriptor.YES_OPTION;
        SwingUtilities.invokeAndWait(edited::close);
        assertFalse(edited.isOpened());
        assertEquals(2, AnsweringDialogDisplayer.questions);
        // get(0) is the edited invoice, since the first editor closed without saving and stored
        // nothing.
        assertEquals("Bertil", orderService.findAllInvoices().get(0).getOrder().getCustomerData().getName());
    }
}
