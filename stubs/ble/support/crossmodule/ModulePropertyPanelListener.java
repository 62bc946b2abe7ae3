/*
 * Working replacement for the maker's support module, written from this project's callers.
 */
package ble.support.crossmodule;

/**
 * Listens to the dirty state of a <code>ModulePropertyPanel</code>.
 */
public interface ModulePropertyPanelListener {

    /**
     * Called when the panel turns dirty or clean.
     *
     * @param dirty the new state
     */
    void dirtyStateChanged(boolean dirty);
}
