/*
 * Swing settings panel that edits an organisation's invoice address, contact details and banking
 * details. setEntity copies the entity's values into private snapshot fields, replacing nulls with
 * empty strings or a default country, and setup then writes them into the widgets. Any later edit
 * reaches handleChange through the listeners wired in the constructor; handleChange compares every
 * widget with the snapshot and sets the dirty flag. updateEntity reads the widgets back, refreshes
 * the snapshot, writes the values into the organisation and clears the dirty flag. setEntity has
 * to run before edits are tracked, because the change check reads the snapshot fields.
 */
package ble.invoicing.gui.panel;

import ble.base.gui.panel.PostalCodePanel;
import ble.support.crossmodule.ModulePropertyPanel;
import ble.support.crossmodule.ModuleSpecificOrganisationSettingsPanelProvider;
import ble.support.gui.LAFProperties;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import navet.domain.meta.Address;
import navet.domain.meta.EntityFactory;
import navet.domain.meta.Organisation;
import navet.domain.support.Country;

import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = ModuleSpecificOrganisationSettingsPanelProvider.class, position = 100)
public class OrganisationDetailsSettingsPanel extends ModulePropertyPanel<Organisation> implements ModuleSpecificOrganisationSettingsPanelProvider{

    /**
     * Organisation passed to the last setEntity call, and the object that updateEntity writes
     * into; while it is null, updateEntity only refreshes the snapshot.
     */
    private Organisation editedOrganisation;
    /**
     * False until setup has filled every widget, and false again while a later setup runs;
     * handleChange ignores events while it is false, so the document events fired by setup's own
     * setText calls neither run the change check nor mark the panel dirty.
     */
    private boolean initialized = false;
    /**
     * Snapshot of the last loaded or saved values; isChanged compares each widget with these.
     * After setEntity none of them is null, because missing values become "" (or the default
     * country).
     */
    private String addressLine1;
    private String addressLine2;
    private String addressZip;
    private String addressCity;
    private Country addressCountry;

    private String phone;
    private String fax;
    private String email;
    private String homepage;

    private String seat;
    private String bank;
    private String bankgiro;
    private String plusgiro;
    private String clearingNumber;
    private String accountNumber;
    private String iban;
    private String bic;
    
    /**
     * Shared document listener, built with a reference to this panel, that the constructor
     * attaches to every text field and to the postal code panel.
     */
    private final FieldDocumentListener fieldDocumentListener = new FieldDocumentListener(this);
    /**
     * Item listener for the postal code panel; its only job is to call handleChange.
     */
    private final ComboBoxListener comboBoxListener = new ComboBoxListener();
    /**
     * Widgets created and laid out by initComponents.
     */
    private JTextField accountNumberTextField;
    private JLabel addressLabel;
    private JTextField addressLine1TextField;
    private JTextField addressLine2TextField;
    private JPanel addressPanel;
    private JLabel bankAccountLabel;
    private JLabel bankNameLabel;
    private JTextField bankNameTextField;
    private JLabel bankgiroLabel;
    private JTextField bankgiroTextField;
    private JPanel bankingPanel;
    private JLabel bicLabel;
    private JTextField bicTextField;
    private JTextField clearingNumberTextField;
    private JLabel emailLabel;
    private JTextField emailTextField;
    private JLabel faxLabel;
    private JTextField faxTextField;
    private JLabel homepageLabel;
    private JTextField homepageTextField;
    private JLabel ibanLabel;
    private JTextField ibanTextField;
    private JLabel phoneLabel;
    private JTextField phoneTextField;
    private JLabel plusgiroLabel;
    private JTextField plusgiroTextField;
    private PostalCodePanel postalCodePanel;
    private JLabel seatLabel;
    private JTextField seatTextField;

    public OrganisationDetailsSettingsPanel() {
        // Must come before the listener wiring below, since initComponents creates every field the
        // listeners are attached to.
        initComponents();
        setOpaque(false);
        addressLine1TextField.getDocument().addDocumentListener(fieldDocumentListener);
        addressLine2TextField.getDocument().addDocumentListener(fieldDocumentListener);
        // The postal code panel exposes its own hooks for document and item listeners, so its text
        // edits and selection changes reach the same change handling as the plain text fields.
        postalCodePanel.addDocumentListener(fieldDocumentListener);
        postalCodePanel.addItemListener(comboBoxListener);
        phoneTextField.getDocument().addDocumentListener(fieldDocumentListener);
        faxTextField.getDocument().addDocumentListener(fieldDocumentListener);
        emailTextField.getDocument().addDocumentListener(fieldDocumentListener);
        homepageTextField.getDocument().addDocumentListener(fieldDocumentListener);
        seatTextField.getDocument().addDocumentListener(fieldDocumentListener);
        bankNameTextField.getDocument().addDocumentListener(fieldDocumentListener);
        bankgiroTextField.getDocument().addDocumentListener(fieldDocumentListener);
        plusgiroTextField.getDocument().addDocumentListener(fieldDocumentListener);
        clearingNumberTextField.getDocument().addDocumentListener(fieldDocumentListener);
        accountNumberTextField.getDocument().addDocumentListener(fieldDocumentListener);
        ibanTextField.getDocument().addDocumentListener(fieldDocumentListener);
        bicTextField.getDocument().addDocumentListener(fieldDocumentListener);
    }

    /**
     * Builds two transparent sub-panels and places them side by side: address and contact fields
     * on the left, banking fields on the right. Label colours come from LAFProperties, and label
     * texts, initial field texts and tooltips are loaded by key from the class's resource bundle.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        addressPanel = new javax.swing.JPanel();
        addressLabel = new javax.swing.JLabel();
        phoneLabel = new javax.swing.JLabel();
        faxLabel = new javax.swing.JLabel();
        emailLabel = new javax.swing.JLabel();
        homepageLabel = new javax.swing.JLabel();
        postalCodePanel = new ble.base.gui.panel.PostalCodePanel();
        addressLine1TextField = new javax.swing.JTextField();
        addressLine2TextField = new javax.swing.JTextField();
        phoneTextField = new javax.swing.JTextField();
        faxTextField = new javax.swing.JTextField();
        emailTextField = new javax.swing.JTextField();
        homepageTextField = new javax.swing.JTextField();
        bankingPanel = new javax.swing.JPanel();
        seatTextField = new javax.swing.JTextField();
        plusgiroLabel = new javax.swing.JLabel();
        plusgiroTextField = new javax.swing.JTextField();
        bankgiroLabel = new javax.swing.JLabel();
        bankgiroTextField = new javax.swing.JTextField();
        bankNameLabel = new javax.swing.JLabel();
        bankNameTextField = new javax.swing.JTextField();
        seatLabel = new javax.swing.JLabel();
        bankAccountLabel = new javax.swing.JLabel();
        clearingNumberTextField = new javax.swing.JTextField();
        accountNumberTextField = new javax.swing.JTextField();
        ibanTextField = new javax.swing.JTextField();
        ibanLabel = new javax.swing.JLabel();
        bicLabel = new javax.swing.JLabel();
        bicTextField = new javax.swing.JTextField();

        setOpaque(false);

        // The address panel has equal minimum and maximum sizes (393 by 292) and is opaque-free,
        // so the panel's background shows through.
        addressPanel.setMaximumSize(new java.awt.Dimension(393, 292));
        addressPanel.setMinimumSize(new java.awt.Dimension(393, 292));
        addressPanel.setOpaque(false);

        addressLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        // Mnemonics.setLocalizedText sets the label text and uses a mnemonic marker inside the
        // bundle text, if present, as the label's keyboard mnemonic.
        org.openide.awt.Mnemonics.setLocalizedText(addressLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.addressLabel.text")); // NOI18N
        addressLabel.setMaximumSize(new java.awt.Dimension(94, 20));
        addressLabel.setMinimumSize(new java.awt.Dimension(94, 20));
        addressLabel.setPreferredSize(new java.awt.Dimension(94, 20));

        phoneLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(phoneLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.phoneLabel.text")); // NOI18N
        // Contact labels get a minimum and maximum height of 18 but a preferred height of 20, the
        // same height as the address label.
        phoneLabel.setMaximumSize(new java.awt.Dimension(94, 18));
        phoneLabel.setMinimumSize(new java.awt.Dimension(94, 18));
        phoneLabel.setPreferredSize(new java.awt.Dimension(94, 20));

        faxLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(faxLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.faxLabel.text")); // NOI18N
        faxLabel.setMaximumSize(new java.awt.Dimension(94, 18));
        faxLabel.setMinimumSize(new java.awt.Dimension(94, 18));
        faxLabel.setPreferredSize(new java.awt.Dimension(94, 20));

        emailLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(emailLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.emailLabel.text")); // NOI18N
        emailLabel.setMaximumSize(new java.awt.Dimension(94, 18));
        emailLabel.setMinimumSize(new java.awt.Dimension(94, 18));
        emailLabel.setPreferredSize(new java.awt.Dimension(94, 20));

        homepageLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(homepageLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.homepageLabel.text")); // NOI18N
        homepageLabel.setMaximumSize(new java.awt.Dimension(94, 18));
        homepageLabel.setMinimumSize(new java.awt.Dimension(94, 18));
        homepageLabel.setPreferredSize(new java.awt.Dimension(94, 20));

        // The postal code panel is held at exactly 352 by 64 by giving it the same minimum,
        // preferred and maximum size.
        postalCodePanel.setMaximumSize(new java.awt.Dimension(352, 64));
        postalCodePanel.setMinimumSize(new java.awt.Dimension(352, 64));
        postalCodePanel.setPreferredSize(new java.awt.Dimension(352, 64));

        // Initial texts come from the bundle only for the first display; setup overwrites every
        // field once setEntity is called.
        addressLine1TextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.addressLine1TextField.text")); // NOI18N

        addressLine2TextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.addressLine2TextField.text")); // NOI18N

        phoneTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.phoneTextField.text")); // NOI18N

        faxTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.faxTextField.text")); // NOI18N

        emailTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.emailTextField.text")); // NOI18N

        homepageTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.homepageTextField.text")); // NOI18N

        GroupLayout addressPanelLayout = new GroupLayout(addressPanel);
        addressPanel.setLayout(addressPanelLayout);
        // Horizontally there are two label-and-field blocks: the contact labels share one
        // stretchable column, followed by an 18-pixel gap and the contact fields, with the email
        // field preferring 270 pixels. The address label is fixed at 83 pixels and followed by the
        // two address lines, the first preferring 273. The postal code panel spans the full width
        // below them.
        addressPanelLayout.setHorizontalGroup(
            addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(addressPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(addressPanelLayout.createSequentialGroup()
                        .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(emailLabel, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                            .addComponent(faxLabel, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                            .addComponent(phoneLabel, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                            .addComponent(homepageLabel, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(emailTextField, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
                            .addComponent(homepageTextField)
                            .addComponent(phoneTextField)
                            .addComponent(faxTextField)))
                    .addGroup(addressPanelLayout.createSequentialGroup()
                        .addComponent(addressLabel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(addressLine1TextField, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                            .addComponent(addressLine2TextField)))
                    .addComponent(postalCodePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(35, Short.MAX_VALUE))
        );
        addressPanelLayout.setVerticalGroup(
            addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(addressPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addressLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addressLine1TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addressLine2TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(postalCodePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(phoneLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(phoneTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(faxLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(faxTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(homepageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(homepageTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(151, Short.MAX_VALUE))
        );

        // Banking panel is transparent like the address panel so the parent background shows
        // through.
        bankingPanel.setOpaque(false);

        seatTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.seatTextField.text")); // NOI18N

        plusgiroLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(plusgiroLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.plusgiroLabel.text")); // NOI18N

        plusgiroTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.plusgiroTextField.text")); // NOI18N

        bankgiroLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(bankgiroLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.bankgiroLabel.text")); // NOI18N

        bankgiroTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.bankgiroTextField.text")); // NOI18N

        bankNameLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(bankNameLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.bankNameLabel.text")); // NOI18N

        bankNameTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.bankNameTextField.text")); // NOI18N

        seatLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(seatLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.seatLabel.text")); // NOI18N

        bankAccountLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(bankAccountLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.bankAccountLabel.text")); // NOI18N

        clearingNumberTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.clearingNumberTextField.text")); // NOI18N
        // Clearing and account number fields are the only ones given tooltips, with texts taken
        // from the bundle.
        clearingNumberTextField.setToolTipText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.clearingNumberTextField.toolTipText")); // NOI18N

        accountNumberTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.accountNumberTextField.text")); // NOI18N
        accountNumberTextField.setToolTipText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.accountNumberTextField.toolTipText")); // NOI18N

        ibanTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.ibanTextField.text")); // NOI18N

        ibanLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(ibanLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.ibanLabel.text")); // NOI18N

        bicLabel.setForeground(LAFProperties.getInstance().getLabelColor());
        org.openide.awt.Mnemonics.setLocalizedText(bicLabel, org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.bicLabel.text")); // NOI18N

        bicTextField.setText(org.openide.util.NbBundle.getMessage(OrganisationDetailsSettingsPanel.class, "OrganisationDetailsSettingsPanel.bicTextField.text")); // NOI18N

        GroupLayout bankingPanelLayout = new GroupLayout(bankingPanel);
        bankingPanel.setLayout(bankingPanelLayout);
        // Horizontally the labels form one column, then an 18-pixel gap and the fields. The
        // clearing number field is fixed at 66 pixels and shares a row with the account number
        // field, which prefers 168 pixels and may grow. The IBAN and BIC fields span the whole
        // field column.
        bankingPanelLayout.setHorizontalGroup(
            bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bankingPanelLayout.createSequentialGroup()
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bicLabel)
                    .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(plusgiroLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(seatLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(bankNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(bankAccountLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(ibanLabel, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bankgiroLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ibanTextField)
                    .addGroup(bankingPanelLayout.createSequentialGroup()
                        .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(bankNameTextField)
                            .addComponent(seatTextField)
                            .addComponent(bankgiroTextField)
                            .addComponent(plusgiroTextField)
                            .addGroup(bankingPanelLayout.createSequentialGroup()
                                .addComponent(clearingNumberTextField, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(accountNumberTextField, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(bicTextField)))
        );
        // Vertically the rows are seat, plusgiro, bankgiro, bank name, bank account, IBAN and BIC.
        // The gap before the bank account row is the only one that can grow, so extra height opens
        // between the bank name and the account row.
        bankingPanelLayout.setVerticalGroup(
            bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bankingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(seatTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(seatLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(plusgiroLabel)
                    .addComponent(plusgiroTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bankgiroTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bankgiroLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bankNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bankNameLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bankAccountLabel)
                    .addComponent(clearingNumberTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(accountNumberTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ibanTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ibanLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bankingPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bicLabel)
                    .addComponent(bicTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        // Top-level layout puts the address panel and the banking panel in one row, 18 pixels
        // apart, each at its preferred width. Vertically the address panel may stretch, while the
        // banking panel keeps its preferred height and a flexible gap below it takes the
        // remainder.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(bankingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addressPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(bankingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Returns true as soon as any widget differs from its snapshot field, false only when all
     * seventeen match. Each comparison calls equals on a snapshot field, so setEntity must have
     * run first; handleChange enforces this through the initialized flag.
     */
    private boolean isChanged() {
        if (!addressLine1.equals(addressLine1TextField.getText())) {
            return true;
        }
        if (!addressLine2.equals(addressLine2TextField.getText())) {
            return true;
        }
        // Zip and city are read from the zip code object held by the postal code panel, and the
        // country is compared as a Country object rather than as text.
        if (!addressZip.equals(this.postalCodePanel.getZipCode().getZip())) {
            return true;
        }
        if (!addressCity.equals(this.postalCodePanel.getZipCode().getCity())) {
            return true;
        }
        if (!addressCountry.equals(this.postalCodePanel.getCountry())) {
            return true;
        }
        if (!phone.equals(this.phoneTextField.getText())) {
            return true;
        }
        if (!fax.equals(this.faxTextField.getText())) {
            return true;
        }
        if (!email.equals(this.emailTextField.getText())) {
            return true;
        }
        if (!homepage.equals(this.homepageTextField.getText())) {
            return true;
        }
        if (!seat.equals(this.seatTextField.getText())) {
            return true;
        }
        if (!bank.equals(this.bankNameTextField.getText())) {
            return true;
        }
        if (!bankgiro.equals(this.bankgiroTextField.getText())) {
            return true;
        }
        if (!plusgiro.equals(this.plusgiroTextField.getText())) {
            return true;
        }
        // Clearing and account numbers are compared with every non-digit removed from the field
        // text. With a snapshot of "8327", the text "83 27" reduces to "8327" and counts as
        // unchanged, while "8327-9" reduces to "83279" and counts as changed.
        if (!clearingNumber.equals(this.clearingNumberTextField.getText().replaceAll("\\D", ""))) {
            return true;
        }
        if (!accountNumber.equals(this.accountNumberTextField.getText().replaceAll("\\D", ""))) {
            return true;
        }
        if (!bic.equals(this.bicTextField.getText())) {
            return true;
        }
        if (!iban.equals(this.ibanTextField.getText())) {
            return true;
        }
        return false;
    }

    /**
     * Loads an organisation for editing: stores it, snapshots its values and shows them through
     * setup, which also clears the dirty flag. The entity must not be null, since its invoice
     * address is read at once.
     */
    @Override
    public void setEntity(Organisation entity) {
        this.editedOrganisation = entity;
        // The invoice address may be null; each address part then falls back to "", and the
        // country falls back to Address.DEFAULT_COUNTRY.
        Address address = entity.getInvoiceAddress();
        this.addressLine1 = address != null && address.getLine1() != null ? address.getLine1() : "";
        this.addressLine2 = address != null && address.getLine2() != null ? address.getLine2() : "";
        this.addressZip = address != null && address.getZip() != null ? address.getZip() : "";
        this.addressCity = address != null && address.getCity() != null ? address.getCity() : "";
        this.addressCountry = address != null && address.getCountry() != null ? address.getCountry() : Address.DEFAULT_COUNTRY;
        // Null values become "" so the snapshot never holds null for isChanged to call equals on,
        // and an empty field matches a value the organisation never had.
        this.phone = entity.getPhone() == null ? "" : entity.getPhone();
        this.fax = entity.getFax() == null ? "" : entity.getFax();
        this.email = entity.getEmail() == null ? "" : entity.getEmail();
        this.homepage = entity.getHomepage() == null ? "" : entity.getHomepage();
        this.seat = entity.getSeat() == null ? "" : entity.getSeat() ;
        this.bank = entity.getBank() == null ? "" : entity.getBank() ;
        this.clearingNumber = entity.getClearingNumber() == null ? "" : entity.getClearingNumber();
        this.accountNumber = entity.getAccountNumber() == null ? "" : entity.getAccountNumber();
        this.bankgiro = entity.getBankgiro() == null ? "" : entity.getBankgiro();
        this.plusgiro = entity.getPlusgiro() == null ? "" : entity.getPlusgiro();
        this.bic = entity.getBic() == null ? "" : entity.getBic();
        this.iban = entity.getIban() == null ? "" : entity.getIban();
        // Snapshot is filled before setup runs, because setup copies these fields into the
        // widgets.
        setup();
    }

    /**
     * One object serves both as the provider and as the panel it provides.
     */
    @Override
    public ModulePropertyPanel<Organisation> getPanel() {
        return this;
    }

    /**
     * Pushes the snapshot into every widget, then marks the panel tracked and clean.
     */
    private void setup() {
        // Cleared before any setText call, so the document events those calls fire are ignored
        // instead of being compared against a half-filled form.
        initialized = false;
        addressLine1TextField.setText(addressLine1);
        addressLine2TextField.setText(addressLine2);
        // Zip and city are handed to the postal code panel together as strings, then the country
        // is set separately.
        postalCodePanel.setZipAndCityByString(addressZip, addressCity);
        postalCodePanel.setCountry(addressCountry);
        phoneTextField.setText(phone);
        faxTextField.setText(fax);
        emailTextField.setText(email);
        homepageTextField.setText(homepage);
        seatTextField.setText(seat);
        bankNameTextField.setText(bank);
        bankgiroTextField.setText(bankgiro);
        plusgiroTextField.setText(plusgiro);
        clearingNumberTextField.setText(clearingNumber);
        accountNumberTextField.setText(accountNumber);
        bicTextField.setText(bic);
        ibanTextField.setText(iban);
        
        // Tracking resumes only after every widget matches the snapshot, and the dirty flag is
        // cleared so a freshly loaded entity counts as unedited.
        initialized = true;
        setDirty(false);
        
    }

    /**
     * Saves the form: copies each widget into the snapshot, builds a new invoice address, writes
     * everything into the edited organisation, and clears the dirty flag.
     */
    @Override
    public void updateEntity() {
        
        // The snapshot is refreshed first, so after saving, isChanged compares later edits against
        // the values just saved rather than against those first loaded.
        addressLine1 = addressLine1TextField.getText();
        addressLine2 = addressLine2TextField.getText();
        addressZip = postalCodePanel.getZipCode().getZip();
        addressCity = postalCodePanel.getZipCode().getCity();
        addressCountry = postalCodePanel.getCountry();
        phone = phoneTextField.getText();
        fax = faxTextField.getText();
        email = emailTextField.getText();
        homepage = homepageTextField.getText();
        seat = seatTextField.getText();
        bank = bankNameTextField.getText();
        bankgiro = bankgiroTextField.getText();
        plusgiro = plusgiroTextField.getText();
        // Clearing and account numbers are stored here with every non-digit removed, as isChanged
        // compares them.
        clearingNumber = clearingNumberTextField.getText().replaceAll("\\D", "");
        accountNumber = accountNumberTextField.getText().replaceAll("\\D", "");
        bic = bicTextField.getText();
        iban = ibanTextField.getText();
        
        // A new address object is created on every call, and the organisation's current invoice
        // address is replaced rather than modified.
        Address address = EntityFactory.createAddress("invoice");
        address.setLine1(addressLine1);
        address.setLine2(addressLine2);
        address.setZip(addressZip);
        address.setCity(addressCity);
        address.setCountry(addressCountry);
        // Without an edited organisation the snapshot is still refreshed and the dirty flag
        // cleared, but nothing is written anywhere.
        if (editedOrganisation != null) {
            // When the current invoice address has an id, the replacement gets the same id;
            // otherwise the new address keeps whatever id the factory gave it.
            if (editedOrganisation.getInvoiceAddress() != null && editedOrganisation.getInvoiceAddress().getId() != null) {
                address.setId(editedOrganisation.getInvoiceAddress().getId());
            }
            editedOrganisation.setInvoiceAddress(address);
            editedOrganisation.setPhone(phone);
            editedOrganisation.setFax(fax);
            editedOrganisation.setEmail(email);
            editedOrganisation.setHomepage(homepage);

            editedOrganisation.setSeat(seat);
            editedOrganisation.setBank(bank);
            // Clearing number and account number are passed together in one call instead of
            // through separate setters.
            editedOrganisation.setBankAccount(clearingNumber, accountNumber);
            editedOrganisation.setBankgiro(bankgiro);
            editedOrganisation.setPlusgiro(plusgiro);
            editedOrganisation.setBic(bic);
            editedOrganisation.setIban(iban);
        }
        setDirty(false);
    }

    /**
     * Fixed display name for this panel, returned as a literal instead of through the resource
     * bundle.
     */
    @Override
    public String getName() {
        return "Adress mm";
    }

    /**
     * Fixed tooltip text for this panel, also a literal rather than a bundle entry.
     */
    @Override
    public String getToolTipText() {
        return "Fakturaadress, kontaktuppgifter, säte, bankuppgifter";
    }

    /**
     * Entry point for edit events from the postal code item listener and, through the constructor
     * wiring, from the shared document listener. Before setup has finished it does nothing;
     * afterwards the dirty flag follows isChanged, so undoing an edit back to the saved value
     * clears the flag again.
     */
    @Override
    protected void handleChange() {
        if (initialized) {
            setDirty(isChanged());
        }
    }

    /**
     * Passes the bankgiro and plusgiro fields to the inherited handleLuhnNumberValidation; no
     * other field is validated here.
     */
    @Override
    protected void validateContent() {
        handleLuhnNumberValidation(this.bankgiroTextField);
        handleLuhnNumberValidation(this.plusgiroTextField);
    }

    /**
     * Forwards every item state change from the postal code panel to handleChange, whether the
     * change selects or deselects an item.
     */
    private class ComboBoxListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            handleChange();
        }
    }

}
