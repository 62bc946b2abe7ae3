/*
 * Working replacement for the maker's support module, written from this project's callers: the
 * base class of the panels that modules add to the editors and settings of other modules. It
 * keeps the dirty state, tells its listeners when it changes, and marks fields that hold no
 * valid number.
 */
package ble.support.crossmodule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import navet.domain.meta.OrganisationProperty;
import navet.util.StringUtilities;

/**
 * A panel that edits an entity of type T.
 *
 * @param <T> the edited entity
 */
public abstract class ModulePropertyPanel<T> extends JPanel {

    private final List<ModulePropertyPanelListener> listeners = new ArrayList<ModulePropertyPanelListener>();
    private final WarningHandler integerWarningHandler = new WarningHandler("Ange ett heltal.");
    private final WarningHandler doubleWarningHandler = new WarningHandler("Ange ett tal, till exempel 49,50.");
    private boolean dirty = false;

    /**
     * Shows an entity in the panel.
     */
    public abstract void setEntity(T entity);

    /**
     * Writes the panel's fields into the entity.
     */
    public abstract void updateEntity();

    /**
     * Called after each edit of a field.
     */
    protected abstract void handleChange();

    /**
     * Marks the fields with invalid content; called after each edit of a field.
     */
    protected void validateContent() {
    }

    /**
     * Returns the organisation properties that the panel edits, with the values of its fields.
     */
    public List<OrganisationProperty> getOrganisationProperties() {
        return new ArrayList<OrganisationProperty>();
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Sets the dirty state and tells the listeners when it changes.
     */
    protected void setDirty(boolean dirty) {
        if (this.dirty != dirty) {
            this.dirty = dirty;
            for (ModulePropertyPanelListener listener : listeners) {
                listener.dirtyStateChanged(dirty);
            }
        }
    }

    public void addModulePropertyPanelListener(ModulePropertyPanelListener listener) {
        listeners.add(listener);
    }

    protected WarningHandler getIntegerWarningHandler() {
        return integerWarningHandler;
    }

    protected WarningHandler getDoubleWarningHanlder() {
        return doubleWarningHandler;
    }

    /**
     * Returns the text of the field without white space.
     */
    protected String getTextAsIntegerString(JTextField field) {
        return field.getText().replaceAll("\\s", "");
    }

    /**
     * Returns the text of the field without white space, with a decimal comma as a point.
     */
    protected String getTextAsDoubleString(JTextField field) {
        return getTextAsIntegerString(field).replace(',', '.');
    }

    /**
     * Shows the warning label while the field holds text that is no whole number.
     */
    protected void handleIntegerValidation(JTextField field, JLabel warningLabel) {
        String text = getTextAsIntegerString(field);
        integerWarningHandler.show(warningLabel, text.isEmpty() || new StringUtilities(text).matchesInteger());
    }

    /**
     * Shows the warning label while the field holds text that is no number.
     */
    protected void handleDoubleValidation(JTextField field, JLabel warningLabel) {
        String text = getTextAsDoubleString(field);
        doubleWarningHandler.show(warningLabel, text.isEmpty() || new StringUtilities(text).matchesDouble());
    }

    /**
     * Colours the field red while its digits fail the mod-10 (Luhn) check that bankgiro and
     * plusgiro numbers carry; an empty field passes.
     */
    protected void handleLuhnNumberValidation(JTextField field) {
        String digits = field.getText().replaceAll("[\\s-]", "");
        boolean valid = digits.isEmpty() || (digits.matches("\\d+") && luhnSum(digits) % 10 == 0);
        field.setForeground(valid ? UIManager.getColor("TextField.foreground") : Color.RED);
        field.setToolTipText(valid ? null : "Kontrollsiffran st\u00e4mmer inte.");
    }

    private static int luhnSum(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            // Every second digit from the right is doubled, and a two-digit product adds its digits.
            sum += i % 2 == 0 ? digit : (digit * 2 > 9 ? digit * 2 - 9 : digit * 2);
        }
        return sum;
    }

    /**
     * Shows a warning icon, with a text as tool tip, beside a field with invalid content.
     */
    public static class WarningHandler {

        private final String message;
        private final Icon icon = new Icon() {

            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(Color.RED);
                g.fillOval(x, y, 14, 14);
                g.setColor(Color.WHITE);
                g.fillRect(x + 6, y + 3, 2, 6);
                g.fillRect(x + 6, y + 10, 2, 2);
            }

            public int getIconWidth() {
                return 14;
            }

            public int getIconHeight() {
                return 14;
            }
        };

        WarningHandler(String message) {
            this.message = message;
        }

        public Icon getIcon() {
            return icon;
        }

        void show(JLabel warningLabel, boolean valid) {
            warningLabel.setVisible(!valid);
            warningLabel.setToolTipText(message);
        }
    }

    /**
     * Validates the panel and reports the change on each edit of a document.
     */
    protected static class FieldDocumentListener implements DocumentListener {

        private final ModulePropertyPanel<?> panel;

        public FieldDocumentListener(ModulePropertyPanel<?> panel) {
            this.panel = panel;
        }

        public void insertUpdate(DocumentEvent e) {
            changed();
        }

        public void removeUpdate(DocumentEvent e) {
            changed();
        }

        public void changedUpdate(DocumentEvent e) {
            changed();
        }

        private void changed() {
            panel.validateContent();
            panel.handleChange();
        }
    }
}
