/*
 * Working replacement for the maker's light XML library, written from this project's callers.
 */
package se.digitman.lightxml;

/**
 * Creates <code>XmlNode</code>s.
 */
public class NodeFactory {

    /**
     * Creates an empty element.
     *
     * @param name the element name
     * @return a new <code>XmlNode</code> without attributes and children
     */
    public static XmlNode createNode(String name) {
        return new XmlNode(name);
    }
}
