/*
 * Edits an organisation's invoicing settings in a tabbed Swing panel: a basic tab with the next
 * invoice and customer numbers, payment terms, fees, messages, automatic booking and the
 * accounting method; a tab with three reminder texts; and a tab with the ledger accounts used for
 * booking. setEntity fetches the organisation's OrganisationProperty objects through an
 * OrganisationPropertyProvider and calls setup, which copies them into the widgets.
 * getOrganisationProperties writes the widget values back into those same objects and returns
 * them, followed by the properties of the extra module panels. The dirty flag is recomputed by
 * isChanged on each change while initialized is true, comparing widgets with the property values
 * and the cash-method baseline. Extra panels from the distributor become further tabs once the
 * main window is ready, get the same entity and add their dirty state and properties to this
 * panel's.
 */
package ble.invoicing.gui.panel;

import ble.base.property.OrganisationPropertyProvider;
import ble.base.session.SessionAccessPoint;
import ble.support.crossmodule.ModulePropertyPanel;
import ble.support.crossmodule.ModulePropertyPanelListener;
import ble.support.crossmodule.ModuleSpecificOrganisationRotRutSettingsPanelProvider;
import ble.support.crossmodule.ModuleSpecificOrganisationSettingsPanelProvider;
import ble.support.crossmodule.impl.OrganisationRotRutSettingsPanelDistributor;
import ble.support.gui.LAFProperties;
import ble.support.gui.VenusWorker;
import ble.support.manual.ManualItem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import navet.domain.meta.Organisation;
import navet.domain.meta.OrganisationProperty;
import navet.domain.support.InvoicingProperties;
import navet.domain.support.SimplifiedClosingInvoicingProperties;
import navet.util.StringUtilities;

import org.openide.util.HelpCtx;
import org.openide.util.lookup.ServiceProvider;
import org.openide.windows.WindowManager;

/**
 * The panel also acts as its own provider: getPanel returns this, so the provider and the edited
 * panel are one object, and a single instance carries both the widget state and the loaded
 * properties.
 */
@ServiceProvider(service = ModuleSpecificOrganisationSettingsPanelProvider.class, position = 200)
@SuppressWarnings("serial")
public class OrganisationInvoicingSettingsPanel extends ModulePropertyPanel<Organisation> implements
		ModuleSpecificOrganisationSettingsPanelProvider {

	/**
	 * One listener instance is attached to the documents of every text field and text area in the
	 * constructor; the radio buttons and the check box use action listeners instead.
	 */
	private final FieldDocumentListener fieldDocumentListener = new FieldDocumentListener(this);

	/**
	 * Organisation passed to setEntity; it is read by getAccountingPlanDependentProperty,
	 * forwarded to the module panels in setupAddedTabs and updated by updateEntity when it is not
	 * null.
	 */
	private Organisation editedOrganisation;
	/**
	 * Provider built from the edited organisation in setEntity; every property field below is
	 * fetched through it, so each setEntity call replaces all of them together.
	 */
	private OrganisationPropertyProvider propertyProvider;
	/**
	 * Gate for handleChange: false while setup fills the widgets and before any entity is loaded,
	 * so the widget events raised by filling them cannot flip the dirty flag.
	 */
	private boolean initialized = false;
	/**
	 * Baseline for the accounting method, set from the organisation in setEntity and from the
	 * selected radio button in updateEntity; isChanged compares the current selection against it,
	 * and setup unboxes it, so it must be non-null before setup runs.
	 */
	private Boolean isCashAccountingMethod;

	/**
	 * Each property below is the object loaded for one widget; setup reads its value into the
	 * widget, isChanged compares the widget with it, and getOrganisationProperties overwrites its
	 * value in place and returns the same object.
	 */
	private OrganisationProperty firstInvoiceNumberProperty;
	private OrganisationProperty firstCustomerNumberProperty;
	private OrganisationProperty termsOfPaymentProperty;
	private OrganisationProperty serviceFeeProperty;
	private OrganisationProperty shippingFeeProperty;
	private OrganisationProperty taxMessageProperty;
	private OrganisationProperty commonMessageProperty;
	/**
	 * Boolean setting shown by the automatic-booking check box and read with
	 * getPropValueAsBoolean.
	 */
	private OrganisationProperty autoBookInvoiceDataProperty;
	/**
	 * The sells, overdue, overpaid and rounding account properties are fetched through
	 * getAccountingPlanDependentProperty, so which key they use depends on the organisation's
	 * simplified-closing flag; the payment and VAT account properties always use their plain keys.
	 */
	private OrganisationProperty sellsAccountProperty;
	private OrganisationProperty paymentAccountProperty;
	private OrganisationProperty overdueAccountProperty;
	private OrganisationProperty overpaidAccountProperty;
	private OrganisationProperty roundingAccountProperty;
	private OrganisationProperty vat25AccountProperty;
	private OrganisationProperty vat12AccountProperty;
	private OrganisationProperty vat6AccountProperty;
	/**
	 * The three reminder properties hold free text and are stored exactly as typed in the reminder
	 * text areas.
	 */
	private OrganisationProperty reminderText1Property;
	private OrganisationProperty reminderText2Property;
	private OrganisationProperty reminderText3Property;

	/**
	 * Source of the module-specific panels; its provider list is walked when tabs are added, when
	 * the entity is forwarded, when dirtiness is checked and when properties are collected, so all
	 * four places see the same panels.
	 */
	private final OrganisationRotRutSettingsPanelDistributor distributor = new OrganisationRotRutSettingsPanelDistributor();

	/** Creates new form OrganisationInvoicingSettingsPanel */
	public OrganisationInvoicingSettingsPanel() {
		// The widgets must exist before listeners are attached to their documents below; attaching
		// afterwards also keeps the bundle texts set inside initComponents from reaching the
		// document listener.
		initComponents();
		// Lets the container's background show through this panel; the tab panels are made
		// non-opaque in initComponents as well.
		setOpaque(false);
		// Each editable field or text area gets the shared document listener, so typing in any of
		// them is noticed; the rounding account field is included here as well.
		firstInvoiceNumberTextField.getDocument().addDocumentListener(fieldDocumentListener);
		firstCustomerNumberTextField.getDocument().addDocumentListener(fieldDocumentListener);
		termsOfPaymentTextField.getDocument().addDocumentListener(fieldDocumentListener);
		serviceFeeTextField.getDocument().addDocumentListener(fieldDocumentListener);
		shippingFeeTextField.getDocument().addDocumentListener(fieldDocumentListener);
		sellsAccountTextField.getDocument().addDocumentListener(fieldDocumentListener);
		paymentAccountTextField.getDocument().addDocumentListener(fieldDocumentListener);
		overdueAccountTextField.getDocument().addDocumentListener(fieldDocumentListener);
		overpaidAccountTextField.getDocument().addDocumentListener(fieldDocumentListener);
		roundingAccountTextField.getDocument().addDocumentListener(fieldDocumentListener);
		vat25AccountTextField.getDocument().addDocumentListener(fieldDocumentListener);
		vat12AccountTextField.getDocument().addDocumentListener(fieldDocumentListener);
		vat6AccountTextField.getDocument().addDocumentListener(fieldDocumentListener);

		// The reminder text areas are plain text areas, so only document changes report their
		// edits.
		reminder1TextArea.getDocument().addDocumentListener(fieldDocumentListener);
		reminder2TextArea.getDocument().addDocumentListener(fieldDocumentListener);
		reminder3TextArea.getDocument().addDocumentListener(fieldDocumentListener);

		// The two message fields have no warning labels and are not validated, but their edits are
		// still tracked through the listener.
		taxMessageTextField.getDocument().addDocumentListener(fieldDocumentListener);
		commonMessageTextField.getDocument().addDocumentListener(fieldDocumentListener);

		// Module tabs are added only once the NetBeans main window is ready, rather than in the
		// constructor; the runnable then runs on the event thread and may add tabs after setEntity
		// has already run.
		WindowManager.getDefault().invokeWhenUIReady(new ModuleDependantSettingsInitializer());
	}

	/**
	 * Copies the loaded properties into the widgets and resets the dirty state; setEntity is its
	 * caller and sets isCashAccountingMethod to a non-null value first.
	 */
	private void setup() {
		// Turning the gate off first means any handleChange call triggered by the setText calls
		// below returns without touching the dirty flag.
		initialized = false;
		// Setting the selection programmatically does not fire the radio buttons' action
		// listeners, and the button group keeps exactly one of the two selected.
		cashMethodRadioButton.setSelected(isCashAccountingMethod);
		invoicingMethodRadioButton.setSelected(!isCashAccountingMethod);

		// If the first property is missing, the widgets keep their previous text, initialized
		// stays false and the panel can never become dirty until a later setEntity loads the
		// properties.
		if (firstInvoiceNumberProperty != null) {
			firstInvoiceNumberTextField.setText(firstInvoiceNumberProperty.getPropValue());
			// The first invoice number is editable only while no invoice exists, which is checked
			// again each time the basic tab is shown.
			setSpecialEnableState(firstInvoiceNumberTextField);
			termsOfPaymentTextField.setText(termsOfPaymentProperty.getPropValue());
			firstCustomerNumberTextField.setText(firstCustomerNumberProperty.getPropValue());
			serviceFeeTextField.setText(serviceFeeProperty.getPropValue());
			shippingFeeTextField.setText(shippingFeeProperty.getPropValue());
			taxMessageTextField.setText(taxMessageProperty.getPropValue());
			commonMessageTextField.setText(commonMessageProperty.getPropValue());
			// getPropValueAsBoolean returns a Boolean that is unboxed for the check box.
			autoBookInvoiceDataCheckBox.setSelected(autoBookInvoiceDataProperty.getPropValueAsBoolean());
			sellsAccountTextField.setText(sellsAccountProperty.getPropValue());
			paymentAccountTextField.setText(paymentAccountProperty.getPropValue());
			overdueAccountTextField.setText(overdueAccountProperty.getPropValue());
			overpaidAccountTextField.setText(overpaidAccountProperty.getPropValue());
			roundingAccountTextField.setText(roundingAccountProperty.getPropValue());
			vat25AccountTextField.setText(vat25AccountProperty.getPropValue());
			vat12AccountTextField.setText(vat12AccountProperty.getPropValue());
			vat6AccountTextField.setText(vat6AccountProperty.getPropValue());
			reminder1TextArea.setText(reminderText1Property.getPropValue());
			reminder2TextArea.setText(reminderText2Property.getPropValue());
			reminder3TextArea.setText(reminderText3Property.getPropValue());
			// Module panels receive the same organisation only after this panel's own widgets are
			// filled.
			setupAddedTabs();
			// Order matters: the gate opens only after all widgets hold the loaded values, and
			// setDirty(false) then clears any earlier dirty state for the new entity.
			initialized = true;
			setDirty(false);
		}
	}

	/**
	 * Builds all widgets and the three tab layouts; it runs from the constructor before any entity
	 * is known, so field texts here are only initial bundle texts that setup later replaces.
	 */
	@SuppressWarnings({ "objecthidingfield", "hiding" })
	private void initComponents() {

		// Every component is created first because the layout groups below refer to them all.
		accountingMethodButtonGroup = new javax.swing.ButtonGroup();
		settingsTabbedPanel = new javax.swing.JTabbedPane();
		basicSettingsPanel = new javax.swing.JPanel();
		firstInvoiceNumberLabel = new javax.swing.JLabel();
		firstInvoiceNumberTextField = new javax.swing.JTextField();
		firstInvoiceNumberWarningLabel = new javax.swing.JLabel();
		termsOfPaymentLabel = new javax.swing.JLabel();
		termsOfPaymentTextField = new javax.swing.JTextField();
		termsOfPaymentUnitLabel = new javax.swing.JLabel();
		termsOfPaymentWarningLabel = new javax.swing.JLabel();
		firstCustomerNumberLabel = new javax.swing.JLabel();
		firstCustomerNumberTextField = new javax.swing.JTextField();
		firstCustomerNumberWarningLabel = new javax.swing.JLabel();
		serviceFeeLabel = new javax.swing.JLabel();
		serviceFeeTextField = new javax.swing.JTextField();
		serviceFeeWarningLabel = new javax.swing.JLabel();
		shippingFeeLabel = new javax.swing.JLabel();
		shippingFeeTextField = new javax.swing.JTextField();
		shippingFeeWarningLabel = new javax.swing.JLabel();
		autoBookInvoiceDataCheckBox = new javax.swing.JCheckBox();
		cashMethodRadioButton = new javax.swing.JRadioButton();
		accountingMethodLabel = new javax.swing.JLabel();
		invoicingMethodRadioButton = new javax.swing.JRadioButton();
		jLabel1 = new javax.swing.JLabel();
		taxMessageTextField = new javax.swing.JTextField();
		commonMessageLabel = new javax.swing.JLabel();
		commonMessageTextField = new javax.swing.JTextField();
		reminderTextsPanel = new javax.swing.JPanel();
		reminder1Label = new javax.swing.JLabel();
		reminder1ScrollPane = new javax.swing.JScrollPane();
		reminder1TextArea = new javax.swing.JTextArea();
		reminder2Label = new javax.swing.JLabel();
		reminder2ScrollPane = new javax.swing.JScrollPane();
		reminder2TextArea = new javax.swing.JTextArea();
		reminder3Label = new javax.swing.JLabel();
		reminder3ScrollPane = new javax.swing.JScrollPane();
		reminder3TextArea = new javax.swing.JTextArea();
		accountsSettingsPanel = new javax.swing.JPanel();
		accountsInfoLabel = new javax.swing.JLabel();
		sellsAccountLabel = new javax.swing.JLabel();
		sellsAccountTextField = new javax.swing.JTextField();
		sellsAccountWarningLabel = new javax.swing.JLabel();
		paymentAccountLabel = new javax.swing.JLabel();
		paymentAccountTextField = new javax.swing.JTextField();
		paymentAccountWarningLabel = new javax.swing.JLabel();
		overdueAccountLabel = new javax.swing.JLabel();
		overdueAccountTextField = new javax.swing.JTextField();
		overdueAccountWarningLabel = new javax.swing.JLabel();
		overpaidAccountLabel = new javax.swing.JLabel();
		overpaidAccountTextField = new javax.swing.JTextField();
		overpaidAccountWarningLabel = new javax.swing.JLabel();
		vat25AccountLabel = new javax.swing.JLabel();
		vat25AccountTextField = new javax.swing.JTextField();
		vat25AccountWarningLabel = new javax.swing.JLabel();
		vat12AccountLabel = new javax.swing.JLabel();
		vat12AccountTextField = new javax.swing.JTextField();
		vat12AccountWarningLabel = new javax.swing.JLabel();
		vat6AccountLabel = new javax.swing.JLabel();
		vat6AccountTextField = new javax.swing.JTextField();
		vat6AccountWarningLabel = new javax.swing.JLabel();
		overpaidAccountLabel1 = new javax.swing.JLabel();
		roundingAccountTextField = new javax.swing.JTextField();
		jLabel2 = new javax.swing.JLabel();

		// Non-opaque like the tab panels, so the container's background shows through the whole
		// panel.
		setOpaque(false);

		basicSettingsPanel.setOpaque(false);
		// Each time the basic tab becomes visible the first invoice number field's enabled state
		// is rechecked, since invoices may have been created since setup ran.
		basicSettingsPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentShown(java.awt.event.ComponentEvent evt) {
				basicPanelShown(evt);
			}
		});

		firstInvoiceNumberLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(firstInvoiceNumberLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.firstInvoiceNumberLabel.text")); // NOI18N

		// Numeric fields are right-aligned so their digits line up.
		firstInvoiceNumberTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		// Initial text comes from the resource bundle; setup overwrites it once an entity is
		// loaded.
		firstInvoiceNumberTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.firstInvoiceNumberTextField.text")); // NOI18N

		// Integer fields use the integer warning handler's icon; the fee fields below use the
		// double handler's icon instead because fees may be decimal.
		firstInvoiceNumberWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(firstInvoiceNumberWarningLabel, org.openide.util.NbBundle
				.getMessage(OrganisationInvoicingSettingsPanel.class,
						"OrganisationInvoicingSettingsPanel.firstInvoiceNumberWarningLabel.text")); // NOI18N

		termsOfPaymentLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(termsOfPaymentLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.termsOfPaymentLabel.text")); // NOI18N

		termsOfPaymentTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		termsOfPaymentTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.termsOfPaymentTextField.text")); // NOI18N

		termsOfPaymentUnitLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(termsOfPaymentUnitLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.termsOfPaymentUnitLabel.text")); // NOI18N

		termsOfPaymentWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(termsOfPaymentWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.termsOfPaymentWarningLabel.text")); // NOI18N

		firstCustomerNumberLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(firstCustomerNumberLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.firstCustomerNumberLabel.text")); // NOI18N

		firstCustomerNumberTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		firstCustomerNumberTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.firstCustomerNumberTextField.text")); // NOI18N

		firstCustomerNumberWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(firstCustomerNumberWarningLabel, org.openide.util.NbBundle
				.getMessage(OrganisationInvoicingSettingsPanel.class,
						"OrganisationInvoicingSettingsPanel.firstCustomerNumberWarningLabel.text")); // NOI18N

		serviceFeeLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(serviceFeeLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class, "OrganisationInvoicingSettingsPanel.serviceFeeLabel.text")); // NOI18N

		serviceFeeTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		serviceFeeTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.serviceFeeTextField.text")); // NOI18N

		// Fee warning labels take the double handler's icon, matching the double validation
		// applied to these two fields in validateContent.
		serviceFeeWarningLabel.setIcon(getDoubleWarningHanlder().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(serviceFeeWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.serviceFeeWarningLabel.text")); // NOI18N

		shippingFeeLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(shippingFeeLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class, "OrganisationInvoicingSettingsPanel.shippingFeeLabel.text")); // NOI18N

		shippingFeeTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		shippingFeeTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.shippingFeeTextField.text")); // NOI18N

		shippingFeeWarningLabel.setIcon(getDoubleWarningHanlder().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(shippingFeeWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.shippingFeeWarningLabel.text")); // NOI18N

		autoBookInvoiceDataCheckBox.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(autoBookInvoiceDataCheckBox, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.autoBookInvoiceDataCheckBox.text")); // NOI18N
		// Clicking the check box recomputes the dirty state through handleChange; the check box
		// has no document, so this listener is its only change signal.
		autoBookInvoiceDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				autoBookInvoiceDataCheckBoxActionPerformed(evt);
			}
		});

		// Adding both radio buttons to one group makes the two accounting methods mutually
		// exclusive, so cashMethodRadioButton's selection alone tells which one is chosen.
		accountingMethodButtonGroup.add(cashMethodRadioButton);
		cashMethodRadioButton.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(cashMethodRadioButton, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.cashMethodRadioButton.text")); // NOI18N
		// Each radio button's click recomputes the dirty state; isChanged only reads
		// cashMethodRadioButton, which is enough because the group keeps the two opposite.
		cashMethodRadioButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cashMethodRadioButtonActionPerformed(evt);
			}
		});

		accountingMethodLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(accountingMethodLabel, org.openide.util.NbBundle
				.getMessage(OrganisationInvoicingSettingsPanel.class,
						"OrganisationInvoicingSettingsPanel.accountingMethodLabel.text")); // NOI18N

		accountingMethodButtonGroup.add(invoicingMethodRadioButton);
		invoicingMethodRadioButton.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(invoicingMethodRadioButton, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.invoicingMethodRadioButton.text")); // NOI18N
		invoicingMethodRadioButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				invoicingMethodRadioButtonActionPerformed(evt);
			}
		});

		// Label for the tax message field; the layout puts it beside taxMessageTextField.
		jLabel1.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class, "OrganisationInvoicingSettingsPanel.jLabel1.text")); // NOI18N

		taxMessageTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.taxMessageTextField.text")); // NOI18N

		org.openide.awt.Mnemonics.setLocalizedText(commonMessageLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.commonMessageLabel.text")); // NOI18N

		commonMessageTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.commonMessageTextField.text")); // NOI18N

		// The basic tab is laid out in three columns: labels, then inputs, then a 69-pixel gap
		// before the warning labels.
		javax.swing.GroupLayout basicSettingsPanelLayout = new javax.swing.GroupLayout(basicSettingsPanel);
		basicSettingsPanel.setLayout(basicSettingsPanelLayout);
		// The message field is fixed at 426 pixels and the tax message field at 215; the
		// invoice-number, terms, customer-number and fee fields share an 80-pixel default width
		// that can grow.
		basicSettingsPanelLayout
				.setHorizontalGroup(basicSettingsPanelLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								basicSettingsPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(firstInvoiceNumberLabel)
														.addComponent(termsOfPaymentLabel)
														.addComponent(firstCustomerNumberLabel)
														.addComponent(serviceFeeLabel).addComponent(shippingFeeLabel)
														.addComponent(accountingMethodLabel).addComponent(jLabel1)
														.addComponent(commonMessageLabel))
										.addGap(18, 18, 18)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(commonMessageTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE, 426,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(autoBookInvoiceDataCheckBox)
														.addComponent(invoicingMethodRadioButton)
														.addComponent(cashMethodRadioButton)
														.addComponent(taxMessageTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE, 215,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGroup(
																basicSettingsPanelLayout
																		.createSequentialGroup()
																		.addGroup(
																				basicSettingsPanelLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.TRAILING,
																								false)
																						.addComponent(
																								firstInvoiceNumberTextField,
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addComponent(
																								termsOfPaymentTextField,
																								javax.swing.GroupLayout.Alignment.LEADING,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								80, Short.MAX_VALUE))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(termsOfPaymentUnitLabel))
														.addGroup(
																basicSettingsPanelLayout
																		.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.TRAILING,
																				false)
																		.addComponent(shippingFeeTextField,
																				javax.swing.GroupLayout.Alignment.LEADING)
																		.addComponent(
																				serviceFeeTextField,
																				javax.swing.GroupLayout.Alignment.LEADING)
																		.addComponent(
																				firstCustomerNumberTextField,
																				javax.swing.GroupLayout.Alignment.LEADING,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				80, Short.MAX_VALUE)))
										.addGap(69, 69, 69)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addComponent(termsOfPaymentWarningLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
														.addComponent(firstInvoiceNumberWarningLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(shippingFeeWarningLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(firstCustomerNumberWarningLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(serviceFeeWarningLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap(29, Short.MAX_VALUE)));
		// Rows from top to bottom: invoice number, terms with unit label, customer number, service
		// fee, shipping fee, tax message, common message, the auto-book check box, then the two
		// accounting-method radio buttons with their label on the first one.
		basicSettingsPanelLayout
				.setVerticalGroup(basicSettingsPanelLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								basicSettingsPanelLayout
										.createSequentialGroup()
										.addGap(12, 12, 12)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(firstInvoiceNumberLabel)
														.addComponent(firstInvoiceNumberTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(firstInvoiceNumberWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(termsOfPaymentLabel)
														.addComponent(termsOfPaymentTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(termsOfPaymentUnitLabel)
														.addComponent(termsOfPaymentWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(firstCustomerNumberTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(firstCustomerNumberLabel)
														.addComponent(firstCustomerNumberWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(serviceFeeTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(serviceFeeLabel)
														.addComponent(serviceFeeWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(shippingFeeTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(shippingFeeLabel)
														.addComponent(shippingFeeWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel1)
														.addComponent(taxMessageTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(commonMessageLabel)
														.addComponent(commonMessageTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(autoBookInvoiceDataCheckBox).addGap(7, 7, 7)
										.addGroup(
												basicSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(invoicingMethodRadioButton)
														.addComponent(accountingMethodLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cashMethodRadioButton).addContainerGap(74, Short.MAX_VALUE)));

		// First tab; tabs appear in the order they are added, so basic settings, reminder texts,
		// accounts, and later any module tabs.
		settingsTabbedPanel
				.addTab(org.openide.util.NbBundle
						.getMessage(
								OrganisationInvoicingSettingsPanel.class,
								"OrganisationInvoicingSettingsPanel.basicSettingsPanel.TabConstraints.tabTitle"), basicSettingsPanel); // NOI18N

		// The reminder tab is transparent like the other tab panels.
		reminderTextsPanel.setOpaque(false);

		reminder1Label.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(reminder1Label, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.reminder1Label.text")); // NOI18N

		// Each reminder area shows 5 rows of 20 columns by default and wraps long lines at word
		// boundaries, so no horizontal scrolling is needed inside its scroll pane.
		reminder1TextArea.setColumns(20);
		reminder1TextArea.setLineWrap(true);
		reminder1TextArea.setRows(5);
		reminder1TextArea.setWrapStyleWord(true);
		reminder1ScrollPane.setViewportView(reminder1TextArea);

		reminder2Label.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(reminder2Label, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.reminder2Label.text")); // NOI18N

		reminder2TextArea.setColumns(20);
		reminder2TextArea.setLineWrap(true);
		reminder2TextArea.setRows(5);
		reminder2TextArea.setWrapStyleWord(true);
		reminder2ScrollPane.setViewportView(reminder2TextArea);

		reminder3Label.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(reminder3Label, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.reminder3Label.text")); // NOI18N

		reminder3TextArea.setColumns(20);
		reminder3TextArea.setLineWrap(true);
		reminder3TextArea.setRows(5);
		reminder3TextArea.setWrapStyleWord(true);
		reminder3ScrollPane.setViewportView(reminder3TextArea);

		// The three reminder scroll panes share one column, each preceded by its label; the first
		// pane sets a 713-pixel default width that the others follow.
		javax.swing.GroupLayout reminderTextsPanelLayout = new javax.swing.GroupLayout(reminderTextsPanel);
		reminderTextsPanel.setLayout(reminderTextsPanelLayout);
		reminderTextsPanelLayout.setHorizontalGroup(reminderTextsPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				reminderTextsPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								reminderTextsPanelLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(reminder1ScrollPane,
												javax.swing.GroupLayout.DEFAULT_SIZE, 713, Short.MAX_VALUE)
										.addComponent(reminder2ScrollPane)
										.addGroup(
												reminderTextsPanelLayout
														.createSequentialGroup()
														.addGroup(
																reminderTextsPanelLayout
																		.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.LEADING)
																		.addComponent(reminder1Label)
																		.addComponent(reminder2Label)
																		.addComponent(reminder3Label))
														.addGap(0, 0, Short.MAX_VALUE))
										.addComponent(reminder3ScrollPane)).addContainerGap()));
		// Labels and panes alternate vertically with larger gaps between the three label-and-pane
		// pairs; extra height goes to the gap at the bottom.
		reminderTextsPanelLayout.setVerticalGroup(reminderTextsPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				reminderTextsPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(reminder1Label)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(reminder1ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(reminder2Label)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(reminder2ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(reminder3Label)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(reminder3ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Second tab, holding the reminder texts.
		settingsTabbedPanel
				.addTab(org.openide.util.NbBundle
						.getMessage(
								OrganisationInvoicingSettingsPanel.class,
								"OrganisationInvoicingSettingsPanel.reminderTextsPanel.TabConstraints.tabTitle"), reminderTextsPanel); // NOI18N

		// The accounts tab is transparent like the other tab panels.
		accountsSettingsPanel.setOpaque(false);

		accountsInfoLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(accountsInfoLabel, org.openide.util.NbBundle
				.getMessage(OrganisationInvoicingSettingsPanel.class,
						"OrganisationInvoicingSettingsPanel.accountsInfoLabel.text")); // NOI18N

		sellsAccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(sellsAccountLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.sellsAccountLabel.text")); // NOI18N
		// Account labels are pinned to 112 by 18 pixels, although the layout below sizes most of
		// them at 126 pixels wide.
		sellsAccountLabel.setMaximumSize(new java.awt.Dimension(112, 18));
		sellsAccountLabel.setMinimumSize(new java.awt.Dimension(112, 18));
		sellsAccountLabel.setPreferredSize(new java.awt.Dimension(112, 18));

		sellsAccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.sellsAccountTextField.text")); // NOI18N
		// Account fields are pinned to 48 by 28 pixels, which keeps them narrow in the accounts
		// tab.
		sellsAccountTextField.setMaximumSize(new java.awt.Dimension(48, 28));
		sellsAccountTextField.setMinimumSize(new java.awt.Dimension(48, 28));
		sellsAccountTextField.setPreferredSize(new java.awt.Dimension(48, 28));

		// Account fields are validated as integers, so they use the integer warning handler's
		// icon.
		sellsAccountWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(sellsAccountWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.sellsAccountWarningLabel.text")); // NOI18N

		paymentAccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(paymentAccountLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.paymentAccountLabel.text")); // NOI18N
		paymentAccountLabel.setMaximumSize(new java.awt.Dimension(112, 18));
		paymentAccountLabel.setMinimumSize(new java.awt.Dimension(112, 18));
		paymentAccountLabel.setPreferredSize(new java.awt.Dimension(112, 18));

		paymentAccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.paymentAccountTextField.text")); // NOI18N
		paymentAccountTextField.setMaximumSize(new java.awt.Dimension(48, 28));
		paymentAccountTextField.setMinimumSize(new java.awt.Dimension(48, 28));
		paymentAccountTextField.setPreferredSize(new java.awt.Dimension(48, 28));

		paymentAccountWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(paymentAccountWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.paymentAccountWarningLabel.text")); // NOI18N

		overdueAccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(overdueAccountLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.overdueAccountLabel.text")); // NOI18N
		overdueAccountLabel.setMaximumSize(new java.awt.Dimension(112, 18));
		overdueAccountLabel.setMinimumSize(new java.awt.Dimension(112, 18));
		overdueAccountLabel.setPreferredSize(new java.awt.Dimension(112, 18));

		overdueAccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.overdueAccountTextField.text")); // NOI18N
		overdueAccountTextField.setMaximumSize(new java.awt.Dimension(48, 28));
		overdueAccountTextField.setMinimumSize(new java.awt.Dimension(48, 28));
		overdueAccountTextField.setPreferredSize(new java.awt.Dimension(48, 28));

		overdueAccountWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(overdueAccountWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.overdueAccountWarningLabel.text")); // NOI18N

		overpaidAccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(overpaidAccountLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.overpaidAccountLabel.text")); // NOI18N
		overpaidAccountLabel.setMaximumSize(new java.awt.Dimension(112, 18));
		overpaidAccountLabel.setMinimumSize(new java.awt.Dimension(112, 18));
		overpaidAccountLabel.setPreferredSize(new java.awt.Dimension(112, 18));

		overpaidAccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.overpaidAccountTextField.text")); // NOI18N
		overpaidAccountTextField.setMaximumSize(new java.awt.Dimension(48, 28));
		overpaidAccountTextField.setMinimumSize(new java.awt.Dimension(48, 28));
		overpaidAccountTextField.setPreferredSize(new java.awt.Dimension(48, 28));

		overpaidAccountWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(overpaidAccountWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.overpaidAccountWarningLabel.text")); // NOI18N

		vat25AccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(vat25AccountLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat25AccountLabel.text")); // NOI18N
		vat25AccountLabel.setMaximumSize(new java.awt.Dimension(112, 18));
		vat25AccountLabel.setMinimumSize(new java.awt.Dimension(112, 18));
		vat25AccountLabel.setPreferredSize(new java.awt.Dimension(112, 18));

		vat25AccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat25AccountTextField.text")); // NOI18N
		vat25AccountTextField.setMaximumSize(new java.awt.Dimension(48, 28));
		vat25AccountTextField.setMinimumSize(new java.awt.Dimension(48, 28));
		vat25AccountTextField.setPreferredSize(new java.awt.Dimension(48, 28));

		vat25AccountWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(vat25AccountWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat25AccountWarningLabel.text")); // NOI18N

		vat12AccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(vat12AccountLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat12AccountLabel.text")); // NOI18N
		vat12AccountLabel.setMaximumSize(new java.awt.Dimension(112, 18));
		vat12AccountLabel.setMinimumSize(new java.awt.Dimension(112, 18));
		vat12AccountLabel.setPreferredSize(new java.awt.Dimension(112, 18));

		vat12AccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat12AccountTextField.text")); // NOI18N
		vat12AccountTextField.setMaximumSize(new java.awt.Dimension(48, 28));
		vat12AccountTextField.setMinimumSize(new java.awt.Dimension(48, 28));
		vat12AccountTextField.setPreferredSize(new java.awt.Dimension(48, 28));

		vat12AccountWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(vat12AccountWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat12AccountWarningLabel.text")); // NOI18N

		vat6AccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(vat6AccountLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class, "OrganisationInvoicingSettingsPanel.vat6AccountLabel.text")); // NOI18N
		vat6AccountLabel.setMaximumSize(new java.awt.Dimension(112, 18));
		vat6AccountLabel.setMinimumSize(new java.awt.Dimension(112, 18));
		vat6AccountLabel.setPreferredSize(new java.awt.Dimension(112, 18));

		vat6AccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat6AccountTextField.text")); // NOI18N
		// The 6 percent VAT field is pinned to 40 pixels wide instead of 48, unlike the other
		// account fields.
		vat6AccountTextField.setMaximumSize(new java.awt.Dimension(40, 28));
		vat6AccountTextField.setMinimumSize(new java.awt.Dimension(40, 28));
		vat6AccountTextField.setPreferredSize(new java.awt.Dimension(40, 28));

		vat6AccountWarningLabel.setIcon(getIntegerWarningHandler().getIcon());
		org.openide.awt.Mnemonics.setLocalizedText(vat6AccountWarningLabel, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.vat6AccountWarningLabel.text")); // NOI18N

		// Label placed beside roundingAccountTextField by the layouts below, in the row between
		// the overpaid account and the 25 percent VAT rows.
		overpaidAccountLabel1.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(overpaidAccountLabel1, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.overpaidAccountLabel1.text")); // NOI18N
		overpaidAccountLabel1.setMaximumSize(new java.awt.Dimension(112, 18));
		overpaidAccountLabel1.setMinimumSize(new java.awt.Dimension(112, 18));
		overpaidAccountLabel1.setPreferredSize(new java.awt.Dimension(112, 18));

		// The rounding account field has no warning label, so validateContent leaves it without a
		// warning even though its value is still stored only when it matches an integer.
		roundingAccountTextField.setText(org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class,
				"OrganisationInvoicingSettingsPanel.roundingAccountTextField.text")); // NOI18N
		roundingAccountTextField.setMaximumSize(new java.awt.Dimension(48, 28));
		roundingAccountTextField.setMinimumSize(new java.awt.Dimension(48, 28));
		roundingAccountTextField.setPreferredSize(new java.awt.Dimension(48, 28));

		// Label shown at the bottom of the accounts tab, 499 pixels wide in the horizontal layout.
		jLabel2.setForeground(LAFProperties.getInstance().getLabelColor());
		org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(
				OrganisationInvoicingSettingsPanel.class, "OrganisationInvoicingSettingsPanel.jLabel2.text")); // NOI18N

		// Labels sit in a 126-pixel column, fields follow after a related gap, and the warning
		// labels occupy a separate column after a 38-pixel gap.
		javax.swing.GroupLayout accountsSettingsPanelLayout = new javax.swing.GroupLayout(accountsSettingsPanel);
		accountsSettingsPanel.setLayout(accountsSettingsPanelLayout);
		accountsSettingsPanelLayout.setHorizontalGroup(accountsSettingsPanelLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(accountsSettingsPanelLayout
						.createSequentialGroup()
						.addGap(8, 8, 8)
						.addGroup(accountsSettingsPanelLayout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(accountsSettingsPanelLayout
										.createSequentialGroup()
										.addComponent(overpaidAccountLabel1, javax.swing.GroupLayout.PREFERRED_SIZE,
												124, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(38, 38, 38)
										.addGroup(accountsSettingsPanelLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addComponent(sellsAccountWarningLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE, 14,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(paymentAccountWarningLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE, 16,
																Short.MAX_VALUE)
														.addComponent(overdueAccountWarningLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												.addComponent(vat6AccountWarningLabel,
														javax.swing.GroupLayout.PREFERRED_SIZE, 14,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addGroup(accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																false)
														.addComponent(vat25AccountWarningLabel,
																javax.swing.GroupLayout.Alignment.LEADING,
																javax.swing.GroupLayout.DEFAULT_SIZE, 14,
																Short.MAX_VALUE)
														.addComponent(vat12AccountWarningLabel,
																javax.swing.GroupLayout.Alignment.LEADING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(overpaidAccountWarningLabel,
																javax.swing.GroupLayout.Alignment.LEADING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										.addContainerGap(551, Short.MAX_VALUE))
								.addGroup(accountsSettingsPanelLayout
										.createSequentialGroup()
										.addGroup(accountsSettingsPanelLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
														.addComponent(roundingAccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGroup(accountsSettingsPanelLayout
																.createParallelGroup(
																		javax.swing.GroupLayout.Alignment.LEADING, false)
																.addGroup(accountsSettingsPanelLayout
																		.createSequentialGroup()
																		.addGroup(accountsSettingsPanelLayout
																				.createParallelGroup(
																						javax.swing.GroupLayout.Alignment.LEADING)
																				.addComponent(vat12AccountLabel,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						126,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addComponent(vat6AccountLabel,
																						javax.swing.GroupLayout.Alignment.TRAILING,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						126,
																						javax.swing.GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(accountsSettingsPanelLayout
																				.createParallelGroup(
																						javax.swing.GroupLayout.Alignment.LEADING)
																				.addComponent(vat12AccountTextField,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(vat6AccountTextField,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)))
																.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																		accountsSettingsPanelLayout
																				.createParallelGroup(
																						javax.swing.GroupLayout.Alignment.LEADING)
																				.addComponent(accountsInfoLabel)
																				.addGroup(accountsSettingsPanelLayout
																						.createSequentialGroup()
																						.addGroup(accountsSettingsPanelLayout
																								.createParallelGroup(
																										javax.swing.GroupLayout.Alignment.LEADING)
																								.addComponent(sellsAccountLabel,
																										javax.swing.GroupLayout.Alignment.TRAILING,
																										javax.swing.GroupLayout.PREFERRED_SIZE,
																										126,
																										javax.swing.GroupLayout.PREFERRED_SIZE)
																								.addGroup(accountsSettingsPanelLayout
																										.createParallelGroup(
																												javax.swing.GroupLayout.Alignment.TRAILING)
																										.addComponent(overdueAccountLabel,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												126,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(overpaidAccountLabel,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												126,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(paymentAccountLabel,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												126,
																												javax.swing.GroupLayout.PREFERRED_SIZE)))
																						.addPreferredGap(
																								javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																						.addGroup(accountsSettingsPanelLayout
																								.createParallelGroup(
																										javax.swing.GroupLayout.Alignment.LEADING)
																								.addGroup(
																										javax.swing.GroupLayout.Alignment.TRAILING,
																										accountsSettingsPanelLayout
																												.createParallelGroup(
																														javax.swing.GroupLayout.Alignment.TRAILING,
																														false)
																												.addComponent(paymentAccountTextField,
																														javax.swing.GroupLayout.Alignment.LEADING,
																														javax.swing.GroupLayout.DEFAULT_SIZE,
																														javax.swing.GroupLayout.DEFAULT_SIZE,
																														Short.MAX_VALUE)
																												.addComponent(sellsAccountTextField,
																														javax.swing.GroupLayout.Alignment.LEADING,
																														javax.swing.GroupLayout.DEFAULT_SIZE,
																														javax.swing.GroupLayout.DEFAULT_SIZE,
																														Short.MAX_VALUE)
																												.addComponent(overdueAccountTextField,
																														javax.swing.GroupLayout.PREFERRED_SIZE,
																														javax.swing.GroupLayout.DEFAULT_SIZE,
																														javax.swing.GroupLayout.PREFERRED_SIZE))
																								.addComponent(overpaidAccountTextField,
																										javax.swing.GroupLayout.Alignment.TRAILING,
																										javax.swing.GroupLayout.PREFERRED_SIZE,
																										javax.swing.GroupLayout.DEFAULT_SIZE,
																										javax.swing.GroupLayout.PREFERRED_SIZE))))
																.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																		accountsSettingsPanelLayout
																				.createSequentialGroup()
																				.addComponent(vat25AccountLabel,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						126,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(
																						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(vat25AccountTextField,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE))))
												.addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 499,
														javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGap(0, 230, Short.MAX_VALUE)))));
		// Rows: info label, then sells, payment, overdue, overpaid, rounding, 25, 12 and 6 percent
		// VAT accounts, then the bottom label; each row aligns label, field and warning label on
		// their baseline.
		accountsSettingsPanelLayout
				.setVerticalGroup(accountsSettingsPanelLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								accountsSettingsPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(accountsInfoLabel)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(sellsAccountLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(sellsAccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(sellsAccountWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																paymentAccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(paymentAccountLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(paymentAccountWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(overdueAccountLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(overdueAccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(overdueAccountWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(overpaidAccountLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(overpaidAccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(overpaidAccountWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(overpaidAccountLabel1,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(roundingAccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(vat25AccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(vat25AccountWarningLabel)
														.addComponent(vat25AccountLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(vat12AccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(vat12AccountLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(vat12AccountWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												accountsSettingsPanelLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(vat6AccountTextField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(vat6AccountLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(vat6AccountWarningLabel))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel2).addContainerGap(72, Short.MAX_VALUE)));

		// Third tab, holding the accounts.
		settingsTabbedPanel
				.addTab(org.openide.util.NbBundle
						.getMessage(
								OrganisationInvoicingSettingsPanel.class,
								"OrganisationInvoicingSettingsPanel.accountsSettingsPanel.TabConstraints.tabTitle"), accountsSettingsPanel); // NOI18N

		// The panel itself holds only the tabbed pane, which fills it and starts at a default
		// height of 439 pixels.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				settingsTabbedPanel));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				settingsTabbedPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE));
	}

	/**
	 * All three action handlers only recompute dirtiness; the new values are read later by
	 * getOrganisationProperties and updateEntity.
	 */
	private void autoBookInvoiceDataCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
		handleChange();
	}

	private void cashMethodRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
		handleChange();
	}

	private void invoicingMethodRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
		handleChange();
	}

	/**
	 * Called on every showing of the basic tab, so the enabled state follows the current invoice
	 * list instead of the one seen when setup ran.
	 */
	private void basicPanelShown(java.awt.event.ComponentEvent evt) {
		setSpecialEnableState(firstInvoiceNumberTextField);
	}

	// Variables declaration - do not modify
	private javax.swing.JLabel accountingMethodLabel;
	/**
	 * Group holding the cash and invoicing method radio buttons.
	 */
	private javax.swing.ButtonGroup accountingMethodButtonGroup;
	private javax.swing.JLabel accountsInfoLabel;
	private javax.swing.JPanel accountsSettingsPanel;
	private javax.swing.JCheckBox autoBookInvoiceDataCheckBox;
	private javax.swing.JPanel basicSettingsPanel;
	private javax.swing.JRadioButton cashMethodRadioButton;
	private javax.swing.JLabel commonMessageLabel;
	private javax.swing.JTextField commonMessageTextField;
	private javax.swing.JLabel firstCustomerNumberLabel;
	private javax.swing.JTextField firstCustomerNumberTextField;
	private javax.swing.JLabel firstCustomerNumberWarningLabel;
	private javax.swing.JLabel firstInvoiceNumberLabel;
	private javax.swing.JTextField firstInvoiceNumberTextField;
	private javax.swing.JLabel firstInvoiceNumberWarningLabel;
	private javax.swing.JRadioButton invoicingMethodRadioButton;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel overdueAccountLabel;
	private javax.swing.JTextField overdueAccountTextField;
	private javax.swing.JLabel overdueAccountWarningLabel;
	private javax.swing.JLabel overpaidAccountLabel;
	/**
	 * Label of the rounding account row.
	 */
	private javax.swing.JLabel overpaidAccountLabel1;
	private javax.swing.JTextField overpaidAccountTextField;
	private javax.swing.JLabel overpaidAccountWarningLabel;
	private javax.swing.JLabel paymentAccountLabel;
	private javax.swing.JTextField paymentAccountTextField;
	private javax.swing.JLabel paymentAccountWarningLabel;
	private javax.swing.JLabel reminder1Label;
	private javax.swing.JScrollPane reminder1ScrollPane;
	private javax.swing.JTextArea reminder1TextArea;
	private javax.swing.JLabel reminder2Label;
	private javax.swing.JScrollPane reminder2ScrollPane;
	private javax.swing.JTextArea reminder2TextArea;
	private javax.swing.JLabel reminder3Label;
	private javax.swing.JScrollPane reminder3ScrollPane;
	private javax.swing.JTextArea reminder3TextArea;
	private javax.swing.JPanel reminderTextsPanel;
	private javax.swing.JTextField roundingAccountTextField;
	private javax.swing.JLabel sellsAccountLabel;
	private javax.swing.JTextField sellsAccountTextField;
	private javax.swing.JLabel sellsAccountWarningLabel;
	private javax.swing.JLabel serviceFeeLabel;
	private javax.swing.JTextField serviceFeeTextField;
	private javax.swing.JLabel serviceFeeWarningLabel;
	/**
	 * Holds the basic, reminder and accounts tabs built in initComponents plus one tab per module
	 * panel added by ModuleDependantSettingsInitializer.
	 */
	private javax.swing.JTabbedPane settingsTabbedPanel;
	private javax.swing.JLabel shippingFeeLabel;
	private javax.swing.JTextField shippingFeeTextField;
	private javax.swing.JLabel shippingFeeWarningLabel;
	private javax.swing.JTextField taxMessageTextField;
	private javax.swing.JLabel termsOfPaymentLabel;
	private javax.swing.JTextField termsOfPaymentTextField;
	private javax.swing.JLabel termsOfPaymentUnitLabel;
	private javax.swing.JLabel termsOfPaymentWarningLabel;
	private javax.swing.JLabel vat12AccountLabel;
	private javax.swing.JTextField vat12AccountTextField;
	private javax.swing.JLabel vat12AccountWarningLabel;
	private javax.swing.JLabel vat25AccountLabel;
	private javax.swing.JTextField vat25AccountTextField;
	private javax.swing.JLabel vat25AccountWarningLabel;
	private javax.swing.JLabel vat6AccountLabel;
	private javax.swing.JTextField vat6AccountTextField;
	private javax.swing.JLabel vat6AccountWarningLabel;

	// End of variables declaration

	@Override
	public String getName() {
		// Fixed, unlocalised name of this panel.
		return "Fakturering";
	}

	@Override
	public String getToolTipText() {
		// Fixed, unlocalised tool tip text of this panel.
		return "Basinställnigar för fakturering.";
	}

	/**
	 * Compares every widget with its loaded property and returns true on the first difference;
	 * later checks are skipped, so a change in the first field is enough to make the whole panel
	 * dirty.
	 */
	private boolean isChanged() {
		// Number fields are compared through integerTextFieldDiffersFromProperty, so text that is
		// not an integer is compared as an empty string, matching how getOrganisationProperties
		// would store it for these two numbers.
		if (integerTextFieldDiffersFromProperty(firstInvoiceNumberTextField, firstInvoiceNumberProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(firstCustomerNumberTextField, firstCustomerNumberProperty)) {
			return true;
		}
		// The Boolean baseline is compared with the autoboxed selection; because the button group
		// keeps one button selected, checking the cash button alone covers both radio buttons.
		if (!isCashAccountingMethod.equals(cashMethodRadioButton.isSelected())) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(termsOfPaymentTextField, termsOfPaymentProperty)) {
			return true;
		}
		// Fees use the double comparison, so decimal text such as 49.50 counts as a number here.
		if (doubleTextFieldDiffersFromProperty(serviceFeeTextField, serviceFeeProperty)) {
			return true;
		}
		if (doubleTextFieldDiffersFromProperty(shippingFeeTextField, shippingFeeProperty)) {
			return true;
		}
		// Message and reminder texts are compared exactly, so adding only a trailing space makes
		// the panel dirty.
		if (!taxMessageProperty.getPropValue().equals(taxMessageTextField.getText())) {
			return true;
		}
		if (!commonMessageProperty.getPropValue().equals(commonMessageTextField.getText())) {
			return true;
		}
		// The stored Boolean is unboxed and compared with the check box state.
		if (autoBookInvoiceDataProperty.getPropValueAsBoolean().booleanValue() != autoBookInvoiceDataCheckBox
				.isSelected()) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(sellsAccountTextField, sellsAccountProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(paymentAccountTextField, paymentAccountProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(overdueAccountTextField, overdueAccountProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(overpaidAccountTextField, overpaidAccountProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(roundingAccountTextField, roundingAccountProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(vat25AccountTextField, vat25AccountProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(vat12AccountTextField, vat12AccountProperty)) {
			return true;
		}
		if (integerTextFieldDiffersFromProperty(vat6AccountTextField, vat6AccountProperty)) {
			return true;
		}
		if (!reminderText1Property.getPropValue().equals(reminder1TextArea.getText())) {
			return true;
		}
		if (!reminderText2Property.getPropValue().equals(reminder2TextArea.getText())) {
			return true;
		}
		if (!reminderText3Property.getPropValue().equals(reminder3TextArea.getText())) {
			return true;
		}
		// Any module panel reporting itself dirty makes this panel dirty even when all of its own
		// widgets match their properties.
		for (ModuleSpecificOrganisationRotRutSettingsPanelProvider panelProvider : distributor.getPanelProviders()) {
			if (panelProvider.getPanel().isDirty()) {
				return true;
			}
		}
		// Reached only when every widget matches and no module panel is dirty.
		return false;
	}

	/**
	 * Normalises the text through getTextAsIntegerString, replaces it with an empty string when it
	 * does not match an integer, and compares that with the stored value; a null stored value, as
	 * an empty field is saved, counts as an empty string. Example: stored 30 with text 30 gives
	 * false, while text 3x is compared as an empty string and gives true.
	 */
	private boolean integerTextFieldDiffersFromProperty(JTextField field, OrganisationProperty property) {
		String fieldString = getTextAsIntegerString(field);
		String propertyString = property.getPropValue() == null ? "" : property.getPropValue();
		return !propertyString.equals(new StringUtilities(fieldString).matchesInteger() ? fieldString : "");
	}

	/**
	 * Same rule as the integer comparison but using getTextAsDoubleString and matchesDouble, so
	 * stored 49.50 against text 49.50 gives false and against text abc gives true.
	 */
	private boolean doubleTextFieldDiffersFromProperty(JTextField field, OrganisationProperty property) {
		String fieldString = getTextAsDoubleString(field);
		String propertyString = property.getPropValue() == null ? "" : property.getPropValue();
		return !propertyString.equals(new StringUtilities(fieldString).matchesDouble() ? fieldString : "");
	}

	/**
	 * Writes each widget value into its loaded property object and returns those objects in a
	 * fixed order, followed by every module panel's properties. Because the objects are changed in
	 * place, isChanged compares against these new values afterwards, so calling this also moves
	 * the dirty baseline for all fields except the accounting method.
	 */
	@Override
	public List<OrganisationProperty> getOrganisationProperties() {
		List<OrganisationProperty> result = new ArrayList<OrganisationProperty>();

		String firstInvoiceNumberString = getTextAsIntegerString(firstInvoiceNumberTextField);
		// A next invoice number that is not an integer is stored as an empty string rather than
		// null; example: text 1001 stores 1001, text abc stores an empty string.
		firstInvoiceNumberProperty.setPropValue(!new StringUtilities(firstInvoiceNumberString).matchesInteger() ? ""
				: firstInvoiceNumberString);
		result.add(firstInvoiceNumberProperty);

		String firstCustomerNumberString = getTextAsIntegerString(firstCustomerNumberTextField);
		firstCustomerNumberProperty.setPropValue(!new StringUtilities(firstCustomerNumberString).matchesInteger() ? ""
				: firstCustomerNumberString);
		result.add(firstCustomerNumberProperty);

		String shippingFeeString = getTextAsDoubleString(shippingFeeTextField);
		// Fees keep decimal text and store an empty string when the field is empty or not a
		// number; example: 49.50 is stored as typed.
		shippingFeeProperty.setPropValue(!shippingFeeString.equals("")
				&& new StringUtilities(shippingFeeString).matchesDouble() ? shippingFeeString : "");
		result.add(shippingFeeProperty);

		String serviceFeeString = getTextAsDoubleString(serviceFeeTextField);
		serviceFeeProperty.setPropValue(!serviceFeeString.equals("")
				&& new StringUtilities(serviceFeeString).matchesDouble() ? serviceFeeString : "");
		result.add(serviceFeeProperty);

		String termsOfPaymentString = getTextAsIntegerString(termsOfPaymentTextField);
		// Unlike the invoice and customer numbers, empty or non-integer payment terms are stored
		// as null; example: 30 stores 30, an empty field stores null.
		termsOfPaymentProperty.setPropValue(!termsOfPaymentString.equals("")
				&& new StringUtilities(termsOfPaymentString).matchesInteger() ? termsOfPaymentString : null);
		result.add(termsOfPaymentProperty);

		// The check box state is handed over as a boolean rather than as text.
		autoBookInvoiceDataProperty.setPropValue(autoBookInvoiceDataCheckBox.isSelected());
		result.add(autoBookInvoiceDataProperty);

		// Message texts are stored exactly as typed, empty text included, without any number
		// check.
		commonMessageProperty.setPropValue(commonMessageTextField.getText());
		result.add(commonMessageProperty);

		taxMessageProperty.setPropValue(taxMessageTextField.getText());
		result.add(taxMessageProperty);

		String sellsAccountString = getTextAsIntegerString(sellsAccountTextField);
		// Every account field follows the payment-terms rule: a non-empty integer is stored,
		// anything else becomes null.
		sellsAccountProperty.setPropValue(!sellsAccountString.equals("")
				&& new StringUtilities(sellsAccountString).matchesInteger() ? sellsAccountString : null);
		result.add(sellsAccountProperty);

		String paymentAccountString = getTextAsIntegerString(paymentAccountTextField);
		paymentAccountProperty.setPropValue(!paymentAccountString.equals("")
				&& new StringUtilities(paymentAccountString).matchesInteger() ? paymentAccountString : null);
		result.add(paymentAccountProperty);

		String overdueAccountString = getTextAsIntegerString(overdueAccountTextField);
		overdueAccountProperty.setPropValue(!overdueAccountString.equals("")
				&& new StringUtilities(overdueAccountString).matchesInteger() ? overdueAccountString : null);
		result.add(overdueAccountProperty);

		String overpaidAccountString = getTextAsIntegerString(overpaidAccountTextField);
		overpaidAccountProperty.setPropValue(!overpaidAccountString.equals("")
				&& new StringUtilities(overpaidAccountString).matchesInteger() ? overpaidAccountString : null);
		result.add(overpaidAccountProperty);

		String roundingAccountString = getTextAsIntegerString(roundingAccountTextField);
		roundingAccountProperty.setPropValue(!roundingAccountString.equals("")
				&& new StringUtilities(roundingAccountString).matchesInteger() ? roundingAccountString : null);
		result.add(roundingAccountProperty);

		String vat25AccountString = getTextAsIntegerString(vat25AccountTextField);
		vat25AccountProperty.setPropValue(!vat25AccountString.equals("")
				&& new StringUtilities(vat25AccountString).matchesInteger() ? vat25AccountString : null);
		result.add(vat25AccountProperty);

		String vat12AccountString = getTextAsIntegerString(vat12AccountTextField);
		vat12AccountProperty.setPropValue(!vat12AccountString.equals("")
				&& new StringUtilities(vat12AccountString).matchesInteger() ? vat12AccountString : null);
		result.add(vat12AccountProperty);

		String vat6AccountString = getTextAsIntegerString(vat6AccountTextField);
		vat6AccountProperty.setPropValue(!vat6AccountString.equals("")
				&& new StringUtilities(vat6AccountString).matchesInteger() ? vat6AccountString : null);
		result.add(vat6AccountProperty);

		// Reminder texts are stored exactly as typed, like the messages.
		reminderText1Property.setPropValue(reminder1TextArea.getText());
		result.add(reminderText1Property);

		reminderText2Property.setPropValue(reminder2TextArea.getText());
		result.add(reminderText2Property);

		reminderText3Property.setPropValue(reminder3TextArea.getText());
		result.add(reminderText3Property);

		// Module properties come last, so the first entries are always this panel's own properties
		// in the order above.
		for (ModuleSpecificOrganisationRotRutSettingsPanelProvider panelProvider : distributor.getPanelProviders()) {
			result.addAll(panelProvider.getPanel().getOrganisationProperties());
		}

		return result;
	}

	/**
	 * Returns this instance, so the provider interface hands callers the very panel that holds the
	 * widgets.
	 */
	public ModulePropertyPanel<Organisation> getPanel() {
		return this;
	}

	/**
	 * Commits the accounting method: the selection becomes the new baseline for isChanged and,
	 * when an organisation is set, is written to it; the other settings travel only through
	 * getOrganisationProperties.
	 */
	public void updateEntity() {
		isCashAccountingMethod = cashMethodRadioButton.isSelected();
		if (editedOrganisation != null) {
			editedOrganisation.setCashAccountingMethod(isCashAccountingMethod);
		}
		// Clearing the flag after moving the baseline leaves the panel clean until the next widget
		// change.
		setDirty(false);
	}

	/**
	 * Loads a new organisation: stores it, fetches every property, picks the accounting-method
	 * baseline and calls setup to refresh the widgets and module panels.
	 */
	@Override
	public void setEntity(Organisation entity) {
		// The organisation must be stored before the accounting-plan-dependent lookups below,
		// which read its simplified-closing flag.
		editedOrganisation = entity;
		propertyProvider = new OrganisationPropertyProvider(entity);
		// Fetches one property object per widget; the four account keys with simplified-closing
		// variants go through getAccountingPlanDependentProperty.
		if (propertyProvider != null) {
			firstInvoiceNumberProperty = propertyProvider.getProperty(InvoicingProperties.NEXT_INVOICE_NUMBER);
			firstCustomerNumberProperty = propertyProvider.getProperty(InvoicingProperties.NEXT_CUSTOMER_NUMBER);
			termsOfPaymentProperty = propertyProvider.getProperty(InvoicingProperties.TERMS_OF_PAYMENT);
			serviceFeeProperty = propertyProvider.getProperty(InvoicingProperties.SERVICE_FEE);
			shippingFeeProperty = propertyProvider.getProperty(InvoicingProperties.SHIPPING_FEE);
			taxMessageProperty = propertyProvider.getProperty(InvoicingProperties.TAX_MESSAGE);
			commonMessageProperty = propertyProvider.getProperty(InvoicingProperties.COMMON_MESSAGE);
			autoBookInvoiceDataProperty = propertyProvider.getProperty(InvoicingProperties.AUTO_BOOK_INVOICE_DATA);
			sellsAccountProperty = getAccountingPlanDependentProperty(InvoicingProperties.SELLS_ACCOUNT);
			paymentAccountProperty = propertyProvider.getProperty(InvoicingProperties.PAYMENT_ACCOUNT);
			overdueAccountProperty = getAccountingPlanDependentProperty(InvoicingProperties.OVERDUE_ACCOUNT);
			overpaidAccountProperty = getAccountingPlanDependentProperty(InvoicingProperties.OVERPAID_ACCOUNT);
			roundingAccountProperty = getAccountingPlanDependentProperty(InvoicingProperties.ROUNDING_ACCOUNT);
			vat25AccountProperty = propertyProvider.getProperty(InvoicingProperties.VAT_25_ACCOUNT);
			vat12AccountProperty = propertyProvider.getProperty(InvoicingProperties.VAT_12_ACCOUNT);
			vat6AccountProperty = propertyProvider.getProperty(InvoicingProperties.VAT_6_ACCOUNT);
			reminderText1Property = propertyProvider.getProperty(InvoicingProperties.REMINDER_TEXT_1);
			reminderText2Property = propertyProvider.getProperty(InvoicingProperties.REMINDER_TEXT_2);
			reminderText3Property = propertyProvider.getProperty(InvoicingProperties.REMINDER_TEXT_3);
		}
		// A missing choice on the organisation falls back to
		// Organisation.DEFAULT_USE_CASH_ACCOUNTING_METHOD, so setup can always unbox the baseline.
		isCashAccountingMethod = entity.isCashAccountingMethod() != null ? entity.isCashAccountingMethod()
				: Organisation.DEFAULT_USE_CASH_ACCOUNTING_METHOD;
		// setup runs last, after every property field and the baseline are in place.
		setup();
	}

	/**
	 * Picks the property key for an account that has a simplified-closing variant: the constant of
	 * the same name in SimplifiedClosingInvoicingProperties when the organisation uses simplified
	 * closing, the given constant otherwise. Example: SELLS_ACCOUNT maps to
	 * SimplifiedClosingInvoicingProperties.SELLS_ACCOUNT for a simplified-closing organisation.
	 */
	private OrganisationProperty getAccountingPlanDependentProperty(InvoicingProperties properties) {
		// Enum.valueOf throws IllegalArgumentException when no constant has that name, so every
		// constant passed here must exist by the same name in
		// SimplifiedClosingInvoicingProperties, whatever the organisation's closing type.
		SimplifiedClosingInvoicingProperties prop = SimplifiedClosingInvoicingProperties.valueOf(properties.name());
		// Both enum types are passed as CommonProperty, the key type the provider lookup receives
		// here.
		return propertyProvider.getProperty(editedOrganisation.isSimplifiedClosing() && prop != null ? prop : properties);
	}

	/**
	 * Recomputes the full dirty state rather than toggling it, so undoing an edit back to the
	 * loaded value clears the flag again; it does nothing before an entity has been fully set up.
	 */
	protected void handleChange() {
		if (initialized) {
			setDirty(isChanged());
		}
	}

	/**
	 * Runs the warning checks for the number fields: integer checks for the invoice and customer
	 * numbers, terms and accounts, double checks for the two fees; free-text fields and the
	 * rounding account get none.
	 */
	protected void validateContent() {
		handleIntegerValidation(firstInvoiceNumberTextField, firstInvoiceNumberWarningLabel);
		handleIntegerValidation(termsOfPaymentTextField, termsOfPaymentWarningLabel);
		handleIntegerValidation(firstCustomerNumberTextField, firstCustomerNumberWarningLabel);
		handleDoubleValidation(serviceFeeTextField, serviceFeeWarningLabel);
		handleDoubleValidation(shippingFeeTextField, shippingFeeWarningLabel);
		handleIntegerValidation(sellsAccountTextField, sellsAccountWarningLabel);
		handleIntegerValidation(paymentAccountTextField, paymentAccountWarningLabel);
		handleIntegerValidation(overdueAccountTextField, overdueAccountWarningLabel);
		handleIntegerValidation(overpaidAccountTextField, overpaidAccountWarningLabel);
		handleIntegerValidation(vat25AccountTextField, vat25AccountWarningLabel);
		handleIntegerValidation(vat12AccountTextField, vat12AccountWarningLabel);
		handleIntegerValidation(vat6AccountTextField, vat6AccountWarningLabel);
	}

	/**
	 * The parameter hides the field of the same name, and the callers pass that field itself; the
	 * field is left editable only while no invoice exists.
	 */
	private void setSpecialEnableState(final JTextField firstInvoiceNumberTextField) {
		// Without a session there is no order service to ask, so the field is simply enabled.
		if (SessionAccessPoint.getSession() == null) {
			// Not connected to any organisation, so we allow to change the
			// settings ...
			firstInvoiceNumberTextField.setEnabled(true);
			return;
		}
		// The invoice lookup is wrapped in a VenusWorker; updateGui applies getWorkResult to the
		// field, and executeWork yields true only when findAllInvoices returns an empty list.
		final VenusWorker<Boolean> worker = new VenusWorker<Boolean>() {
			@Override
			protected Boolean executeWork() {
				return SessionAccessPoint.getSession().getOrderService().findAllInvoices().isEmpty();
			}

			protected void updateGui() {
				firstInvoiceNumberTextField.setEnabled(getWorkResult());
			}
		};
		// The enabled state is set only when the worker runs updateGui, so the field keeps its
		// previous state until then.
		worker.execute();
	}

	/**
	 * Hands the current organisation to every module panel so their tabs show the same entity;
	 * setup calls it before opening the gate.
	 */
	private void setupAddedTabs() {
		for (final ModuleSpecificOrganisationRotRutSettingsPanelProvider panelProvider : distributor
				.getPanelProviders()) {
			panelProvider.getPanel().setEntity(editedOrganisation);
		}
	}

	/**
	 * Links the panel to the help entry of ManualItem.Skapa_organisation.
	 */
	public HelpCtx getHelpCtx() {
		return new HelpCtx(ManualItem.Skapa_organisation.getId());
	}

	/**
	 * Adds one tab per module panel and subscribes to its dirty-state changes; run from the
	 * constructor once the main window is ready.
	 */
	private class ModuleDependantSettingsInitializer implements Runnable {
		@Override
		public void run() {
			try {
				for (final ModuleSpecificOrganisationRotRutSettingsPanelProvider panelProvider : distributor
						.getPanelProviders()) {
					// Each module panel supplies its own tab title and tool tip; no icon is used.
					settingsTabbedPanel.addTab(panelProvider.getPanel().getName(), null, panelProvider.getPanel(),
							panelProvider.getPanel().getToolTipText());
					// A module panel's dirty change triggers this panel's handleChange, which in
					// turn asks every module panel for isDirty through isChanged.
					panelProvider.getPanel().addModulePropertyPanelListener(new ModulePropertyPanelListener() {
						public void dirtyStateChanged(final boolean dirty) {
							handleChange();
						}
					});
				}
			} catch (final NoClassDefFoundError e) {
				// don't do anything...
			}
		}
	}

}
