/*
 * Stand-in for the base application, which this module plugs into: the smallest part of it that
 * calls into this module. Shows the organisation settings panels that the modules register, as tabs of one dialog.
 */
package ble.base.app;

import ble.base.property.OrganisationPropertyProvider;
import ble.base.session.SessionAccessPoint;
import ble.support.crossmodule.ModulePropertyPanel;
import ble.support.crossmodule.ModuleSpecificOrganisationSettingsPanelProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JTabbedPane;

import navet.domain.meta.Organisation;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.Lookup;

/**
 * Edits the session's organisation; OK writes every panel back and keeps its properties.
 */
@ActionID(category = "Window", id = "ble.base.app.OrganisationSettingsAction")
@ActionRegistration(displayName = "Organisation")
@ActionReference(path = "Menu/Fakturering", position = 300)
public final class OrganisationSettingsAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        Organisation organisation = SessionAccessPoint.getSession().getOrganisation();
        Collection<? extends ModuleSpecificOrganisationSettingsPanelProvider> providers =
                Lookup.getDefault().lookupAll(ModuleSpecificOrganisationSettingsPanelProvider.class);
        JTabbedPane tabs = new JTabbedPane();
        for (ModuleSpecificOrganisationSettingsPanelProvider provider : providers) {
            ModulePropertyPanel<Organisation> panel = provider.getPanel();
            panel.setEntity(organisation);
            tabs.addTab(panel.getName(), null, panel, panel.getToolTipText());
        }
        if (DialogDisplayer.getDefault().notify(new DialogDescriptor(tabs, "Organisation")) == DialogDescriptor.OK_OPTION) {
            OrganisationPropertyProvider propertyProvider = new OrganisationPropertyProvider(organisation);
            for (ModuleSpecificOrganisationSettingsPanelProvider provider : providers) {
                provider.getPanel().updateEntity();
                propertyProvider.saveProperties(provider.getPanel().getOrganisationProperties());
            }
        }
    }
}
