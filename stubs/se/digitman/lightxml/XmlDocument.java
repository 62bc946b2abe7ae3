/*
 * Working replacement for the maker's light XML library, written from this project's callers: a
 * document that holds one root node and reads as XML text.
 */
package se.digitman.lightxml;

/**
 * An XML document with one root element.
 */
public class XmlDocument {

    private final XmlNode root;

    /**
     * Constructor
     *
     * @param root the root element
     */
    public XmlDocument(XmlNode root) {
        this.root = root;
    }

    public XmlNode getRoot() {
        return root;
    }

    /**
     * Returns the document as XML text, with its declaration.
     */
    @Override
    public String toString() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + root;
    }
}
