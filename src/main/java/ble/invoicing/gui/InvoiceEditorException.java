/*
 * Unchecked exception that wraps any Throwable as its cause so it can be rethrown freely.
 */
package ble.invoicing.gui;

/**
 * Exception for the InvoiceEditorTopComponent
 * 
 */
class InvoiceEditorException extends RuntimeException {

	/**
         * Constructor
	 * 
	 * @param ex exception
	 * 
	 */
    public InvoiceEditorException(Throwable ex) {
        super(ex);
    }
}
