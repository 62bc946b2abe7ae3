/*
 * Tests the panels that the default Lookup provides: the invoice terms panel and two organisation
 * settings panels, one for address and bank details and one for invoicing. Each test loads an
 * entity with setEntity, types into the panel's private text fields on the event thread, and then
 * checks the dirty flag, the warning colours or labels, and what updateEntity or
 * getOrganisationProperties writes back. The invoicing panel tests log in first; the terms and
 * details tests set no session.
 */
package ble.invoicing.gui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ble.base.property.OrganisationPropertyProvider;
import ble.base.service.ArticleService;
import ble.base.service.OrderService;
import ble.base.session.Session;
import ble.base.session.SessionBroker;
import ble.support.crossmodule.ModulePropertyPanel;
import ble.support.crossmodule.ModuleSpecificInvoicePropertyPanelProvider;
import ble.support.crossmodule.ModuleSpecificOrganisationSettingsPanelProvider;

import java.awt.Color;
import java.lang.reflect.Field;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import navet.domain.meta.Address;
import navet.domain.meta.Organisation;
import navet.domain.meta.OrganisationProperty;
import navet.domain.order.Invoice;
import navet.domain.support.CommonProperty;
import navet.domain.support.InvoicingProperties;
import navet.domain.support.SimplifiedClosingInvoicingProperties;

import org.junit.Test;
import org.openide.util.Lookup;

/**
 * The invoice terms tab and the organisation settings panels, as the Lookup provides them.
 */
public class SettingsPanelsTest {

    private static Object field(Object owner, String name) throws Exception {
        // Only the panel's own class is searched; a field declared in a superclass gives
        // NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void type(Object panel, String name, String text) throws Exception {
        JTextField field = (JTextField) field(panel, name);
        // setText on the event thread fires the field's document listeners, so the dirty flag,
        // colours and labels are current when this returns.
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    @SuppressWarnings("unchecked")
    private static ModulePropertyPanel<Organisation> organisationPanel(Class<?> type) {
        // Takes the first registered provider whose panel has the wanted type; the result comes
        // from a second getPanel call, so the provider must return a panel of that type both
        // times. No match fails the test with an AssertionError.
        for (ModuleSpecificOrganisationSettingsPanelProvider provider : Lookup.getDefault().lookupAll(ModuleSpecificOrganisationSettingsPanelProvider.class)) {
            if (type.isInstance(provider.getPanel())) {
                return provider.getPanel();
            }
        }
        throw new AssertionError(type + " is not registered");
    }

    private static OrderService login(Organisation organisation) throws Exception {
        // Sets a session for the organisation with an empty ArticleService and returns its
        // OrderService, so a test can save invoices that the panel then sees.
        OrderService orderService = new OrderService(organisation);
        SwingUtilities.invokeAndWait(() -> SessionBroker.setSession(new Session(organisation, orderService, new ArticleService())));
        return orderService;
    }

    @Test
    public void termsPanelWritesTermsMethodAndReferenceIntoTheInvoice() throws Exception {
        Invoice invoice = new OrderService(new Organisation("A AB", "5561234567", false)).createInvoiceWithDefaultSettingsAndEmptyArticleData();
        invoice.getOrder().getCustomerData().setDeliveryTerms("FOB");
        ModulePropertyPanel<Invoice> panel = Lookup.getDefault().lookup(ModuleSpecificInvoicePropertyPanelProvider.class).getPanel();
        SwingUtilities.invokeAndWait(() -> panel.setEntity(invoice));
        assertFalse(panel.isDirty());
        type(panel, "deliveryTermsTextField", "FOBX");
        assertTrue(panel.isDirty());
        // Dirty comes from comparing the field with the loaded value, not from the fact of an
        // edit: FOBX marks the panel dirty, and typing FOB back clears it.
        type(panel, "deliveryTermsTextField", "FOB");
        assertFalse(panel.isDirty());
        type(panel, "deliveryTermsTextField", "Fritt levererat");
        type(panel, "deliveryMethodTextField", "Bil");
        type(panel, "ourReferenceTextField", "Kalle");
        // updateEntity writes the terms and the method into the customer data and the
        // our-reference field into the invoice's reference, then clears dirty.
        panel.updateEntity();
        assertEquals("Fritt levererat", invoice.getOrder().getCustomerData().getDeliveryTerms());
        assertEquals("Bil", invoice.getOrder().getCustomerData().getDeliveryMethod());
        assertEquals("Kalle", invoice.getReference());
        assertFalse(panel.isDirty());
    }

    @Test
    public void detailsPanelSavesAddressAndBankDetailsAndChecksGiroNumbers() throws Exception {
        Organisation organisation = new Organisation("A AB", "5561234567", false);
        ModulePropertyPanel<Organisation> panel = organisationPanel(OrganisationDetailsSettingsPanel.class);
        SwingUtilities.invokeAndWait(() -> panel.setEntity(organisation));
        type(panel, "addressLine1TextField", "Storgatan 1");
        type(panel, "clearingNumberTextField", "8327");
        type(panel, "accountNumberTextField", "123456789");
        // The giro fields are checked while typing: 5050-1056 turns red, while 5050-1055, one
        // digit apart, does not; 4711 in the plusgiro field turns red.
        type(panel, "bankgiroTextField", "5050-1056");
        JTextField bankgiro = (JTextField) field(panel, "bankgiroTextField");
        assertEquals(Color.RED, bankgiro.getForeground());
        type(panel, "bankgiroTextField", "5050-1055");
        assertNotEquals(Color.RED, bankgiro.getForeground());
        type(panel, "plusgiroTextField", "4711");
        assertEquals(Color.RED, ((JTextField) field(panel, "plusgiroTextField")).getForeground());
        // An invalid plusgiro still leaves the panel dirty and does not stop updateEntity from
        // writing the address and bank fields.
        assertTrue(panel.isDirty());
        panel.updateEntity();
        assertEquals("Storgatan 1", organisation.getInvoiceAddress().getLine1());
        // The organisation had no invoice address: its country is the default one.
        assertEquals(Address.DEFAULT_COUNTRY, organisation.getInvoiceAddress().getCountry());
        assertEquals("8327", organisation.getClearingNumber());
        assertEquals("123456789", organisation.getAccountNumber());
        assertEquals("5050-1055", organisation.getBankgiro());
        assertFalse(panel.isDirty());
    }

    @Test
    public void invoicingPanelWritesPropertiesAndFlagsNonNumbers() throws Exception {
        Organisation organisation = new Organisation("A AB", "5561234567", false);
        login(organisation);
        ModulePropertyPanel<Organisation> panel = organisationPanel(OrganisationInvoicingSettingsPanel.class);
        SwingUtilities.invokeAndWait(() -> panel.setEntity(organisation));
        type(panel, "termsOfPaymentTextField", "tio");
        // Non-numeric terms of payment show the warning label; a number hides it again.
        assertTrue(((JLabel) field(panel, "termsOfPaymentWarningLabel")).isVisible());
        type(panel, "termsOfPaymentTextField", "20");
        assertFalse(((JLabel) field(panel, "termsOfPaymentWarningLabel")).isVisible());
        type(panel, "serviceFeeTextField", "49,50");
        type(panel, "sellsAccountTextField", "3010");
        assertTrue(panel.isDirty());
        // saveProperties puts each edited property into the organisation's map under its key; the
        // comma in 49,50 comes back as 49.50.
        new OrganisationPropertyProvider(organisation).saveProperties(panel.getOrganisationProperties());
        assertEquals("20", organisation.getProperties().get(InvoicingProperties.TERMS_OF_PAYMENT).getPropValue());
        assertEquals("49.50", organisation.getProperties().get(InvoicingProperties.SERVICE_FEE).getPropValue());
        assertEquals("3010", organisation.getProperties().get(InvoicingProperties.SELLS_ACCOUNT).getPropValue());
    }

    @Test
    public void simplifiedClosingUsesItsOwnAccounts() throws Exception {
        Organisation organisation = new Organisation("Enskild firma", "7001011234", true);
        login(organisation);
        ModulePropertyPanel<Organisation> panel = organisationPanel(OrganisationInvoicingSettingsPanel.class);
        SwingUtilities.invokeAndWait(() -> panel.setEntity(organisation));
        // With true as the third constructor argument, the sells account field shows the
        // SimplifiedClosingInvoicingProperties default.
        assertEquals(SimplifiedClosingInvoicingProperties.SELLS_ACCOUNT.getDefaultValue(), ((JTextField) field(panel, "sellsAccountTextField")).getText());
        type(panel, "sellsAccountTextField", "3020");
        boolean found = false;
        for (OrganisationProperty property : panel.getOrganisationProperties()) {
            CommonProperty key = property.getKey();
            assertNotEquals(InvoicingProperties.SELLS_ACCOUNT, key);
            // found is OR-ed over all properties, so one simplified-closing sells account holding
            // 3020 is enough, while the assertion above rejects any InvoicingProperties sells
            // account.
            found |= key == SimplifiedClosingInvoicingProperties.SELLS_ACCOUNT && "3020".equals(property.getPropValue());
        }
        assertTrue(found);
    }

    @Test
    public void firstInvoiceNumberIsEditableOnlyWhileNoInvoiceExists() throws Exception {
        Organisation organisation = new Organisation("A AB", "5561234567", false);
        OrderService orderService = login(organisation);
        ModulePropertyPanel<Organisation> panel = organisationPanel(OrganisationInvoicingSettingsPanel.class);
        JTextField firstInvoiceNumber = (JTextField) field(panel, "firstInvoiceNumberTextField");
        // Looked up before setEntity, which starts the background check that enables the field
        // while the order service holds no invoice.
        SwingUtilities.invokeAndWait(() -> panel.setEntity(organisation));
        assertTrue(waitForEnabled(firstInvoiceNumber, true));
        orderService.saveInvoice(orderService.createInvoiceWithDefaultSettingsAndEmptyArticleData());
        SwingUtilities.invokeAndWait(() -> panel.setEntity(organisation));
        assertTrue(waitForEnabled(firstInvoiceNumber, false));
    }

    /**
     * Waits for the background check that sets the field's enabled state.
     */
    private static boolean waitForEnabled(JTextField field, boolean enabled) throws Exception {
        // Up to 50 rounds of 50 ms, about 2.5 seconds; the empty invokeAndWait lets earlier queued
        // events run, so a state set on the event thread is seen by the next read.
        for (int i = 0; i < 50 && field.isEnabled() != enabled; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> { });
        }
        return field.isEnabled() == enabled;
    }
}
