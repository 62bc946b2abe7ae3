/*
 * Funnels edit events from the invoice editor's components into a single call that tells the
 * editor it has changed. One instance can be registered as an action, change, key, document and
 * table listener at once. Every callback ignores its event details and forwards to notifyChange,
 * and table edits also refresh the editor's footer fields.
 */
package ble.invoicing.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * DirtyHandler for the <code>InvoiceEditorTopComponent</code>
 *
 */
public class InvoiceTopComponentDirtyHandler implements ActionListener, ChangeListener, KeyListener,
        DocumentListener, TableModelListener {

    private final InvoiceEditorTopComponent tc;

    /**
     * DirtyHandler for the <code>InvoiceEditorTopComponent</code>
     *
     * @param tc the <code>InvoiceEditorTopComponent</code>
     */
    public InvoiceTopComponentDirtyHandler(final InvoiceEditorTopComponent tc) {
        this.tc = tc;
    }

    public void stateChanged(ChangeEvent e) {
        notifyEditorChange();
    }

    public void keyTyped(KeyEvent e) {
        notifyEditorChange();
    }

    /**
     * Pressed, typed and released each notify, so one keystroke reports the change several times.
     */
    public void keyPressed(KeyEvent e) {
        notifyEditorChange();
    }

    public void keyReleased(KeyEvent e) {
        notifyEditorChange();
    }

    public void actionPerformed(ActionEvent e) {
        notifyEditorChange();
    }

    public void insertUpdate(DocumentEvent e) {
        notifyEditorChange();
    }

    public void removeUpdate(DocumentEvent e) {
        notifyEditorChange();
    }

    public void changedUpdate(DocumentEvent e) {
        notifyEditorChange();
    }

    public void tableChanged(TableModelEvent e) {
        notifyEditorChange();
        // Table edits also refresh the footer fields, after the change has been reported.
        tc.updateFooterPanelFields();
    }

    private void notifyEditorChange() {
        tc.notifyChange();
    }
}
