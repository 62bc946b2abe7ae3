/*
 * Declares a document-package subclass of ResourceStreamFactory that adds no members of its own.
 */
package ble.invoicing.document;

import se.digitman.util.ResourceStreamFactory;

public class DocumentResourceStreamFactory extends ResourceStreamFactory {
}
