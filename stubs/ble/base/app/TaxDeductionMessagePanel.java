/*
 * Stand-in for the ROT/RUT module, which adds its tabs to this module's invoicing settings: one
 * tab that edits the message on tax deduction that the invoices carry.
 */
package ble.base.app;

import ble.base.property.OrganisationPropertyProvider;
import ble.support.crossmodule.ModulePropertyPanel;
import ble.support.crossmodule.ModuleSpecificOrganisationRotRutSettingsPanelProvider;

import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;

import navet.domain.meta.Organisation;
import navet.domain.meta.OrganisationProperty;
import navet.domain.support.RotRutProperties;

import org.openide.util.lookup.ServiceProvider;

/**
 * Edits RotRutProperties.TAX_DEDUCTION_MESSAGE.
 */
@ServiceProvider(service = ModuleSpecificOrganisationRotRutSettingsPanelProvider.class)
public class TaxDeductionMessagePanel extends ModulePropertyPanel<Organisation>
        implements ModuleSpecificOrganisationRotRutSettingsPanelProvider {

    private final JTextField messageTextField = new JTextField();
    private OrganisationProperty messageProperty;

    public TaxDeductionMessagePanel() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(new JLabel("Meddelande om skattereduktion"));
        add(messageTextField);
        messageTextField.getDocument().addDocumentListener(new FieldDocumentListener(this));
    }

    public void setEntity(Organisation entity) {
        OrganisationProperty property = new OrganisationPropertyProvider(entity).getProperty(RotRutProperties.TAX_DEDUCTION_MESSAGE);
        // Without a property, handleChange ignores the edit that filling the field makes.
        messageProperty = null;
        messageTextField.setText(property.getPropValue());
        messageProperty = property;
        setDirty(false);
    }

    public void updateEntity() {
        messageProperty.setPropValue(messageTextField.getText());
        setDirty(false);
    }

    @Override
    public List<OrganisationProperty> getOrganisationProperties() {
        updateEntity();
        return Arrays.asList(messageProperty);
    }

    @Override
    protected void handleChange() {
        if (messageProperty != null) {
            setDirty(!messageProperty.getPropValue().equals(messageTextField.getText()));
        }
    }

    @Override
    public String getName() {
        return "ROT/RUT";
    }

    public ModulePropertyPanel<Organisation> getPanel() {
        return this;
    }
}
