/*
 * Working replacement for the maker's support module, written from this project's callers.
 */
package ble.support.gui;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the look and feel.
 */
public class LAFProperties {

    private static final LAFProperties INSTANCE = new LAFProperties();

    public static LAFProperties getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the colour of labels in the current look and feel.
     */
    public Color getLabelColor() {
        return UIManager.getColor("Label.foreground");
    }
}
