/*
 * Editor window of one invoice: the customer's data, the article rows in a table with the totals
 * below it, and as tabs the invoice panels that the modules register. Edits are kept in the
 * window's fields and a copy of the rows until the invoice is saved; saving writes them and the
 * panels back into the invoice and saves it through the session's order service. Every edit
 * reaches notifyChange through an InvoiceTopComponentDirtyHandler and marks the window modified.
 */
package ble.invoicing.gui;

import ble.base.session.SessionAccessPoint;
import ble.support.crossmodule.ModulePropertyPanel;
import ble.support.crossmodule.ModulePropertyPanelListener;
import ble.support.crossmodule.ModuleSpecificInvoicePropertyPanelProvider;
import ble.support.gui.LAFProperties;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.AbstractTableModel;

import navet.domain.article.ArticleData;
import navet.domain.article.ArticleEntityFactory;
import navet.domain.order.CustomerData;
import navet.domain.order.Invoice;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.Mnemonics;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * Editor of an <code>Invoice</code>; opened and closed through the <code>InvoiceEditorRegistry</code>.
 */
@TopComponent.Description(preferredID = "InvoiceEditorTopComponent", persistenceType = TopComponent.PERSISTENCE_NEVER)
public final class InvoiceEditorTopComponent extends TopComponent {

    /**
     * The invoice being edited; the fields and table hold pending edits, and only save writes them
     * into it.
     */
    private final Invoice invoice;
    /**
     * When true, closing asks whether to save even without edits.
     */
    private final Boolean forceSavePrompt;
    /**
     * Listens to the five text fields' documents and to the table model; each of their events ends
     * in notifyChange.
     */
    private final InvoiceTopComponentDirtyHandler dirtyHandler = new InvoiceTopComponentDirtyHandler(this);
    /**
     * Holds copies of the invoice's rows, so table edits leave the invoice unchanged until save.
     */
    private final ArticleTableModel articleTableModel = new ArticleTableModel();
    /**
     * Empty until setupComplementaryInvoicePanels first runs; until then updateInvoice and save
     * skip the panels.
     */
    private final List<ModulePropertyPanel<Invoice>> complementaryPanels = new ArrayList<ModulePropertyPanel<Invoice>>();
    /**
     * The pattern always gives two decimals, for example 1161 as 1161.00; the decimal separator
     * follows the default locale.
     */
    private final DecimalFormat twoDForm = new DecimalFormat("0.00");
    /**
     * Mirrors the " *" mark in the window title; canClose reads it, and only setModified writes
     * it.
     */
    private boolean modified = false;
    /**
     * True while the fields are filled from the invoice, so that filling them is no edit.
     */
    private boolean loading = false;

    /**
     * Constructor
     *
     * @param invoice the <code>Invoice</code> to edit
     * @param forceSavePrompt <code>Boolean</code>, true to ask whether to save on close even without edits
     */
    public InvoiceEditorTopComponent(final Invoice invoice, final Boolean forceSavePrompt) {
        this.invoice = invoice;
        this.forceSavePrompt = forceSavePrompt;
        // Must come first: the text fields and table are null until initComponents creates them,
        // and the listeners below attach to them.
        initComponents();
        setToolTipText(Bundle.HINT_InvoiceEditorTopComponent());
        // The listeners exist before updateInvoice fills the fields, so only the loading flag
        // keeps that first fill from counting as an edit.
        customerNameTextField.getDocument().addDocumentListener(dirtyHandler);
        customerReferenceTextField.getDocument().addDocumentListener(dirtyHandler);
        addressLine1TextField.getDocument().addDocumentListener(dirtyHandler);
        zipTextField.getDocument().addDocumentListener(dirtyHandler);
        cityTextField.getDocument().addDocumentListener(dirtyHandler);
        articleTableModel.addTableModelListener(dirtyHandler);
        // Fills the fields and rows, then leaves the window unmodified with its title set.
        updateInvoice();
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        customerLabel = new JLabel();
        customerNameTextField = new JTextField();
        customerReferenceLabel = new JLabel();
        customerReferenceTextField = new JTextField();
        addressLabel = new JLabel();
        addressLine1TextField = new JTextField();
        zipCityLabel = new JLabel();
        zipTextField = new JTextField();
        cityTextField = new JTextField();
        articleScrollPane = new JScrollPane();
        // Bound to the model field, which is already set because field initialisers run before the
        // constructor body.
        articleTable = new JTable(articleTableModel);
        newRowButton = new JButton();
        footerPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        totalLabel = new JLabel();
        totalValueLabel = new JLabel();
        vatLabel = new JLabel();
        vatValueLabel = new JLabel();
        toPayLabel = new JLabel();
        toPayValueLabel = new JLabel();
        complementaryTabbedPane = new JTabbedPane();
        saveButton = new JButton();

        customerLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        Mnemonics.setLocalizedText(customerLabel, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.customerLabel.text")); // NOI18N
        customerReferenceLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        Mnemonics.setLocalizedText(customerReferenceLabel, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.customerReferenceLabel.text")); // NOI18N
        addressLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        Mnemonics.setLocalizedText(addressLabel, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.addressLabel.text")); // NOI18N
        zipCityLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        Mnemonics.setLocalizedText(zipCityLabel, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.zipCityLabel.text")); // NOI18N

        articleScrollPane.setViewportView(articleTable);

        Mnemonics.setLocalizedText(newRowButton, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.newRowButton.text")); // NOI18N
        // Appends an empty row; the insert event it fires marks the editor modified.
        newRowButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                articleTableModel.addRow();
            }
        });

        Mnemonics.setLocalizedText(totalLabel, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.totalLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(vatLabel, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.vatLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(toPayLabel, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.toPayLabel.text")); // NOI18N
        footerPanel.add(totalLabel);
        footerPanel.add(totalValueLabel);
        footerPanel.add(vatLabel);
        footerPanel.add(vatValueLabel);
        footerPanel.add(toPayLabel);
        footerPanel.add(toPayValueLabel);

        Mnemonics.setLocalizedText(saveButton, NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.saveButton.text")); // NOI18N
        saveButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                save();
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels form one column and fields another; name, reference and address fields are 273
        // wide, and zip (70) and city (197) share one row.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(customerLabel)
                        .addComponent(customerReferenceLabel)
                        .addComponent(addressLabel)
                        .addComponent(zipCityLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(customerNameTextField, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                        .addComponent(customerReferenceTextField, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                        .addComponent(addressLine1TextField, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(zipTextField, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cityTextField, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE))))
                .addComponent(articleScrollPane, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(newRowButton)
                    .addComponent(footerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(complementaryTabbedPane)
                .addComponent(saveButton, GroupLayout.Alignment.TRAILING))
            .addContainerGap()
        );
        // The article table grows with the window from a preferred height of 200; the rows above
        // and below it keep their preferred heights.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(customerLabel)
                .addComponent(customerNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(customerReferenceLabel)
                .addComponent(customerReferenceTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(addressLabel)
                .addComponent(addressLine1TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(zipCityLabel)
                .addComponent(zipTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cityTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addComponent(articleScrollPane, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(newRowButton)
                .addComponent(footerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(complementaryTabbedPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(saveButton)
            .addContainerGap()
        );
    }// </editor-fold>

    /**
     * Returns the edited <code>Invoice</code>.
     *
     * @return the edited <code>Invoice</code>
     */
    public Invoice getInvoice() {
        // Returns the instance given to the constructor; edits still pending in the window are not
        // in it.
        return invoice;
    }

    /**
     * Reloads every field, the rows and the panels from the invoice, and clears the modified mark.
     */
    public void updateInvoice() {
        // Set before any setText, so the document events those calls fire reach notifyChange while
        // loading is true and are ignored.
        loading = true;
        CustomerData customerData = invoice.getOrder().getCustomerData();
        customerNameTextField.setText(customerData.getName());
        customerReferenceTextField.setText(customerData.getReference());
        addressLine1TextField.setText(customerData.getAddressLine1());
        zipTextField.setText(customerData.getZip());
        cityTextField.setText(customerData.getCity());
        // Replaces the table rows with fresh copies; the data-changed event this fires is ignored
        // in the same way.
        articleTableModel.load();
        // On the constructor's call the list is still empty, so no panel is touched.
        for (ModulePropertyPanel<Invoice> panel : complementaryPanels) {
            panel.setEntity(invoice);
        }
        // Cleared before setModified so the window ends unmodified, also when called at the end of
        // save.
        loading = false;
        setModified(false);
    }

    /**
     * Shows, as tabs, the invoice panels that the modules register, in the order of their preferred
     * index, and shows the invoice in each. Every editor gets panels of its own.
     *
     * @param invoice the <code>Invoice</code> to show in the panels
     */
    public void setupComplementaryInvoicePanels(final Invoice invoice) {
        // Panels are made on the first call only; later calls reuse them and just show the given
        // invoice. If no provider is found, the list stays empty and the lookup is repeated next
        // time.
        if (complementaryPanels.isEmpty()) {
            List<ModuleSpecificInvoicePropertyPanelProvider> providers = new ArrayList<ModuleSpecificInvoicePropertyPanelProvider>(
                    Lookup.getDefault().lookupAll(ModuleSpecificInvoicePropertyPanelProvider.class));
            // Ascending by preferred index: providers with indexes 2 and 1 become tabs in the
            // order 1, then 2.
            Collections.sort(providers, new Comparator<ModuleSpecificInvoicePropertyPanelProvider>() {

                public int compare(ModuleSpecificInvoicePropertyPanelProvider p1, ModuleSpecificInvoicePropertyPanelProvider p2) {
                    return p1.getPreferredIndex().compareTo(p2.getPreferredIndex());
                }
            });
            for (ModuleSpecificInvoicePropertyPanelProvider provider : providers) {
                ModulePropertyPanel<Invoice> panel;
                try {
                    // A new instance of each found provider's class is made through its
                    // no-argument constructor and asked for a panel; a class that cannot be built
                    // that way ends in an InvoiceEditorException.
                    panel = provider.getClass().getDeclaredConstructor().newInstance().getPanel();
                } catch (ReflectiveOperationException ex) {
                    throw new InvoiceEditorException(ex);
                }
                // Only a change to dirty marks the editor; a panel turning clean leaves the mark,
                // which only setModified(false) in updateInvoice clears.
                panel.addModulePropertyPanelListener(new ModulePropertyPanelListener() {

                    public void dirtyStateChanged(boolean dirty) {
                        if (dirty) {
                            notifyChange();
                        }
                    }
                });
                // Tabs and list keep the sorted order, so save updates the panels in tab order.
                complementaryTabbedPane.addTab(panel.getName(), panel);
                complementaryPanels.add(panel);
            }
        }
        // Runs on every call, so a later call switches all existing panels to the given invoice.
        for (ModulePropertyPanel<Invoice> panel : complementaryPanels) {
            panel.setEntity(invoice);
        }
    }

    /**
     * Marks the editor modified; called by the <code>InvoiceTopComponentDirtyHandler</code>.
     */
    void notifyChange() {
        // Events while loading come from the editor filling its own fields and are dropped; any
        // other event sets the mark, even when typing and deleting leaves the text as it was.
        if (!loading) {
            setModified(true);
        }
    }

    /**
     * Shows the totals of the rows in the table: the rows and fees excluding VAT, the VAT, and the
     * sum to pay rounded to whole kronor.
     */
    void updateFooterPanelFields() {
        // Service fee and shipping enter the total, but no VAT is added on them here.
        double total = invoice.getServiceFee() + invoice.getShipping();
        double vat = 0;
        // Reads the table's copies, so the footer shows unsaved edits. Rows totalling 4500 at 25
        // percent and 300 at 12 percent, with no fees, give total 4800 and VAT 1125 + 36 = 1161.
        for (ArticleData articleData : articleTableModel.rows) {
            total += articleData.getTotal();
            vat += articleData.getVatRate().vatOf(articleData.getTotal());
        }
        totalValueLabel.setText(twoDForm.format(total));
        vatValueLabel.setText(twoDForm.format(vat));
        // Math.round rounds half up to a whole number: 4800 + 1161 = 5961 shows as 5961.00, and
        // 5961.5 would show as 5962.00.
        toPayValueLabel.setText(twoDForm.format(Math.round(total + vat)));
    }

    /**
     * Writes the fields, the rows and the panels into the invoice and saves it.
     */
    void save() {
        CustomerData customerData = invoice.getOrder().getCustomerData();
        customerData.setName(customerNameTextField.getText());
        customerData.setReference(customerReferenceTextField.getText());
        customerData.setAddress(addressLine1TextField.getText(), customerData.getAddressLine2(), customerData.getAddressLine3(),
                zipTextField.getText(), cityTextField.getText(), customerData.getCountry());
        // The invoice now holds the table's own row objects; the updateInvoice call at the end
        // makes new copies, so later table edits do not reach the rows just saved.
        invoice.getOrder().getArticleDataSet().clear();
        invoice.getOrder().getArticleDataSet().addAll(articleTableModel.rows);
        // Each panel writes its edits back before the invoice is saved, so they are included in
        // the save.
        for (ModulePropertyPanel<Invoice> panel : complementaryPanels) {
            panel.updateEntity();
        }
        // Saved through the order service of whatever session is current when save runs.
        SessionAccessPoint.getSession().getOrderService().saveInvoice(invoice);
        // Reloads from the saved invoice and clears the modified mark, so the title loses its "
        // *".
        updateInvoice();
    }

    boolean isModified() {
        return modified;
    }

    private void setModified(boolean modified) {
        this.modified = modified;
        // A null number shows as "<ny>". For invoice 1001 the name is the bundle title, a space
        // and 1001; the plain name, without the mark, also goes into the save prompt.
        String name = Bundle.CTL_InvoiceEditorTopComponent() + " " + (invoice.getNumber() != null ? invoice.getNumber().toString() : "<ny>");
        setName(name);
        setDisplayName(modified ? name + " *" : name);
    }

    /**
     * Asks whether to save an edited invoice, or any invoice opened with forceSavePrompt, before
     * the editor closes.
     */
    @Override
    public boolean canClose() {
        // Without edits and without forceSavePrompt, the window closes at once and no question is
        // asked.
        if (!modified && !forceSavePrompt) {
            return true;
        }
        Object answer = DialogDisplayer.getDefault().notify(new NotifyDescriptor.Confirmation(
                NbBundle.getMessage(InvoiceEditorTopComponent.class, "InvoiceEditorTopComponent.savePrompt", getName()),
                NotifyDescriptor.YES_NO_CANCEL_OPTION));
        // YES saves and closes; NO closes and drops the edits; cancel or any other answer keeps
        // the window open.
        if (answer == NotifyDescriptor.YES_OPTION) {
            save();
        }
        return answer == NotifyDescriptor.YES_OPTION || answer == NotifyDescriptor.NO_OPTION;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();
        // Each activation publishes this window's invoice to the registry; componentClosed
        // withdraws it.
        InvoiceEditorRegistry.publish(invoice);
    }

    @Override
    protected void componentClosed() {
        super.componentClosed();
        // Withdraws what componentActivated published, then hands this editor to the registry as
        // closed.
        InvoiceEditorRegistry.unpublish(invoice);
        InvoiceEditorRegistry.registerAsClosed(this);
    }

    /**
     * The article rows of the table: copies of the invoice's rows in row order, written back on save.
     */
    private class ArticleTableModel extends AbstractTableModel {

        /**
         * Seven headers; positions 0 to 6 are the column numbers used by the methods below, and 6
         * is the computed sum.
         */
        private final String[] columns = {"Artikelnr", "Ben\u00e4mning", "Antal", "Enhet", "Pris", "Rabatt", "Summa"};
        private final List<ArticleData> rows = new ArrayList<ArticleData>();

        /**
         * Builds a fresh copy of each invoice row, so edits change only the copies.
         */
        private void load() {
            rows.clear();
            for (ArticleData articleData : invoice.getOrder().getArticleDataSet()) {
                ArticleData copy = ArticleEntityFactory.createArticleData();
                copy.setRowIndex(articleData.getRowIndex());
                copy.setNumber(articleData.getNumber());
                copy.setName(articleData.getName());
                copy.setAmount(articleData.getAmount());
                copy.setUnit(articleData.getUnit());
                copy.setPrice(articleData.getPrice());
                copy.setDiscount(articleData.getDiscount(), articleData.getDiscountUnit());
                copy.setVatRate(articleData.getVatRate());
                rows.add(copy);
            }
            // Sorts by row index whatever order the set returns: indexes 3, 0 and 1 load as 0, 1,
            // 3.
            Collections.sort(rows, new Comparator<ArticleData>() {

                public int compare(ArticleData a1, ArticleData a2) {
                    return a1.getRowIndex().compareTo(a2.getRowIndex());
                }
            });
            // Fired once after sorting, so the table redraws all rows at the same time.
            fireTableDataChanged();
        }

        private void addRow() {
            ArticleData articleData = ArticleEntityFactory.createArticleData();
            // One past the last row's index, which is the highest because rows are sorted on load
            // and new rows go at the end: indexes 0, 1, 3 give 4, and an empty table gives 0. Gaps
            // are kept.
            articleData.setRowIndex(rows.isEmpty() ? 0 : rows.get(rows.size() - 1).getRowIndex() + 1);
            rows.add(articleData);
            fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Columns 0, 1 and 3 are text; 2, 4, 5 and 6 report Double, so the table renders and
            // edits them as numbers.
            return column == 0 || column == 1 || column == 3 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // The sum in column 6 is read-only because getValueAt derives it from the row.
            return column != 6;
        }

        public Object getValueAt(int row, int column) {
            ArticleData articleData = rows.get(row);
            switch (column) {
                case 0: return articleData.getNumber();
                case 1: return articleData.getName();
                case 2: return articleData.getAmount();
                case 3: return articleData.getUnit();
                case 4: return articleData.getPrice();
                case 5: return articleData.getDiscount();
                // Column 6, the row's total as getTotal computes it.
                default: return articleData.getTotal();
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            ArticleData articleData = rows.get(row);
            // An emptied number cell gives null, which counts as 0.
            Double number = value instanceof Double ? (Double) value : 0d;
            switch (column) {
                case 0: articleData.setNumber((String) value); break;
                case 1: articleData.setName((String) value); break;
                case 2: articleData.setAmount(number); break;
                case 3: articleData.setUnit((String) value); break;
                case 4: articleData.setPrice(number); break;
                // The default case is column 5, since isCellEditable keeps column 6 from being
                // edited; only the discount number changes and its unit is kept.
                default: articleData.setDiscount(number, articleData.getDiscountUnit());
            }
            // Redraws the row, including its recomputed sum, and reaches the dirty handler as a
            // table event.
            fireTableRowsUpdated(row, row);
        }
    }

    private JLabel addressLabel;
    private JTextField addressLine1TextField;
    private JScrollPane articleScrollPane;
    private JTable articleTable;
    private JTextField cityTextField;
    private JTabbedPane complementaryTabbedPane;
    private JLabel customerLabel;
    private JTextField customerNameTextField;
    private JLabel customerReferenceLabel;
    private JTextField customerReferenceTextField;
    private JPanel footerPanel;
    private JButton newRowButton;
    private JButton saveButton;
    private JLabel toPayLabel;
    private JLabel toPayValueLabel;
    private JLabel totalLabel;
    private JLabel totalValueLabel;
    private JLabel vatLabel;
    private JLabel vatValueLabel;
    private JTextField zipTextField;
    private JLabel zipCityLabel;
}
