/*
 * Property panel that edits an invoice's delivery terms and delivery method, both stored on the
 * order's customer data, and the invoice's own reference. setEntity copies those values into three
 * text fields and clears the dirty flag. Edits to the fields reach handleChange through a shared
 * document listener, which marks the panel dirty only while the text differs from the invoice.
 * updateEntity writes the texts back. The panel also serves as its own provider, returning itself
 * from getPanel.
 */
package ble.invoicing.gui.panel;

import ble.support.crossmodule.ModulePropertyPanel;
import ble.support.crossmodule.ModuleSpecificInvoicePropertyPanelProvider;
import ble.support.gui.LAFProperties;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import navet.domain.order.Invoice;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.lookup.ServiceProvider;

/**
 * Invoice property panel for delivery terms, delivery method and our reference.
 * 
 */
@ServiceProvider(service = ModuleSpecificInvoicePropertyPanelProvider.class)
public class InvoiceTermsPropertyPanel extends ModulePropertyPanel<Invoice>
        implements ModuleSpecificInvoicePropertyPanelProvider {

    /**
     * Null until setEntity runs; setup, updateEntity and isChanged all read through it, so
     * setEntity must be called before the others.
     */
    private Invoice editedInvoice;
    /**
     * Stays false from construction until setup has filled the fields, so document events fired by
     * setText never mark the panel dirty.
     */
    private boolean initialized = false;
    /**
     * One listener instance is shared by the documents of all three text fields.
     */
    private final FieldDocumentListener listener = new FieldDocumentListener(this);

    /** Creates new form InvoiceTermsPropertyPanel */
    public InvoiceTermsPropertyPanel() {
        initComponents();
        setupActionListeners();
    }

    private void setup() {
        // Reset because setEntity can be called again for another invoice, and the setText calls
        // below fire document events.
        initialized = false;
        deliveryTermsTextField.setText(editedInvoice.getOrder().getCustomerData().getDeliveryTerms());
        deliveryMethodTextField.setText(editedInvoice.getOrder().getCustomerData().getDeliveryMethod());
        ourReferenceTextField.setText(editedInvoice.getReference());

        initialized = true;
        // The fields now equal the invoice values, so the panel starts clean.
        setDirty(false);
    }

    private void setupActionListeners() {
        // Added after initComponents, so the default texts set there don't reach the listener.
        deliveryMethodTextField.getDocument().addDocumentListener(listener);
        deliveryTermsTextField.getDocument().addDocumentListener(listener);
        ourReferenceTextField.getDocument().addDocumentListener(listener);
    }

    public Integer getPreferredIndex() {
        return 0;
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        deliveryTermsLabel = new JLabel();
        deliveryTermsTextField = new JTextField();
        deliveryMethodLabel = new JLabel();
        deliveryMethodTextField = new JTextField();
        ourReferenceLabel = new JLabel();
        ourReferenceTextField = new JTextField();

        // Minimum, preferred and maximum are all 600x221, which fixes the panel size.
        setMaximumSize(new Dimension(600, 221));
        setMinimumSize(new Dimension(600, 221));
        setOpaque(false);
        setPreferredSize(new Dimension(600, 221));

        deliveryTermsLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(deliveryTermsLabel, NbBundle.getMessage(InvoiceTermsPropertyPanel.class, "InvoiceTermsPropertyPanel.deliveryTermsLabel.text")); // NOI18N

        // Placeholder text from the bundle; setup overwrites it once an invoice is set.
        deliveryTermsTextField.setText(NbBundle.getMessage(InvoiceTermsPropertyPanel.class, "InvoiceTermsPropertyPanel.deliveryTermsTextField.text")); // NOI18N

        deliveryMethodLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(deliveryMethodLabel, NbBundle.getMessage(InvoiceTermsPropertyPanel.class, "InvoiceTermsPropertyPanel.deliveryMethodLabel.text")); // NOI18N

        deliveryMethodTextField.setText(NbBundle.getMessage(InvoiceTermsPropertyPanel.class, "InvoiceTermsPropertyPanel.deliveryMethodTextField.text")); // NOI18N
        deliveryMethodTextField.setOpaque(false);

        ourReferenceLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(ourReferenceLabel, NbBundle.getMessage(InvoiceTermsPropertyPanel.class, "InvoiceTermsPropertyPanel.ourReferenceLabel.text")); // NOI18N

        ourReferenceTextField.setText(NbBundle.getMessage(InvoiceTermsPropertyPanel.class, "InvoiceTermsPropertyPanel.ourReferenceTextField.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(deliveryMethodTextField, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(deliveryTermsLabel).addComponent(deliveryMethodLabel).addComponent(ourReferenceLabel)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(64, 64, 64).addComponent(deliveryTermsTextField, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(ourReferenceTextField, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE))))).addContainerGap(269, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deliveryTermsLabel).addComponent(deliveryTermsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deliveryMethodLabel).addComponent(deliveryMethodTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ourReferenceTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(ourReferenceLabel)).addContainerGap(138, Short.MAX_VALUE)));
    }// </editor-fold>

    /**
     * Sets the <code>Invoice</code> of this <code>InvoiceTermsPropertyPanel</code>.
     * 
     * @param entity <code>Invoice</code> of this <code>InvoiceTermsPropertyPanel</code>.
     */
    public void setEntity(Invoice entity) {
        editedInvoice = entity;
        setup();
    }

    /**
     * Updates the data of the connected <code>Invoice</code>.
     */
    public void updateEntity() {
        // Terms and method go to the order's customer data and the reference to the invoice
        // itself; afterwards the fields and the invoice agree, so dirty is cleared.
        editedInvoice.getOrder().getCustomerData().setDeliveryTerms(deliveryTermsTextField.getText());
        editedInvoice.getOrder().getCustomerData().setDeliveryMethod(deliveryMethodTextField.getText());
        editedInvoice.setReference(ourReferenceTextField.getText());
        setDirty(false);
    }

    /**
     * Called by the <code>FieldDocumentListener</code>.
     */
    @Override
    protected void handleChange() {
        if (initialized) {
            // Recomputes rather than just setting true, so reverting an edit clears the flag: with
            // stored terms FOB, typing FOBX makes the panel dirty and deleting the X makes it
            // clean again.
            setDirty(isChanged());
        }
    }

    /**
     * Returns the name to decorate this InvoicePropertyPanel with.
     * 
     * @return name to decorate this InvoicePropertyPanel with.
     */
    public String getName() {
        // The non-ASCII letter is written as a Unicode escape so the name doesn't depend on the
        // source file encoding.
        return "Allm\u00e4nt";
    }

    private boolean isChanged() {
        // Expects the stored values to be non-null, since equals is called on them; returns at the
        // first field that differs.
        if (editedInvoice.getOrder().getCustomerData().getDeliveryTerms().equals(deliveryTermsTextField.getText()) == false) {
            return true;
        }
        if (editedInvoice.getOrder().getCustomerData().getDeliveryMethod().equals(deliveryMethodTextField.getText()) == false) {
            return true;
        }
        return editedInvoice.getReference().equals(ourReferenceTextField.getText()) == false;
    }

    /**
     * Returns this panel itself as the module property panel it provides.
     */
    public ModulePropertyPanel<Invoice> getPanel() {
        return this;
    }
    /**
     * Declared here but created in initComponents, which the constructor calls before anything
     * reads them.
     */
    private JLabel deliveryMethodLabel;
    private JTextField deliveryMethodTextField;
    private JLabel deliveryTermsLabel;
    private JTextField deliveryTermsTextField;
    private JLabel ourReferenceLabel;
    private JTextField ourReferenceTextField;
}
