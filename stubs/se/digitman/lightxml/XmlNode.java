/*
 * Working replacement for the maker's light XML library, written from this project's callers: an
 * element with attributes in the order they were added and child elements, written out as XML text
 * with its special characters escaped.
 */
package se.digitman.lightxml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An XML element.
 */
public class XmlNode {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private final List<XmlNode> children = new ArrayList<XmlNode>();

    XmlNode(String name) {
        this.name = name;
    }

    /**
     * Sets an attribute; a value is written as its text, and null as an empty text.
     *
     * @param key attribute name
     * @param value attribute value
     */
    public void addAttribute(String key, Object value) {
        attributes.put(key, value == null ? "" : value.toString());
    }

    /**
     * Appends a child element.
     *
     * @param child the element to append
     */
    public void addChild(XmlNode child) {
        children.add(child);
    }

    /**
     * Returns the element, its attributes and children as indented XML text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        write(sb, "");
        return sb.toString();
    }

    private void write(StringBuilder sb, String indent) {
        sb.append(indent).append('<').append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            sb.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        if (children.isEmpty()) {
            sb.append("/>\n");
            return;
        }
        sb.append(">\n");
        for (XmlNode child : children) {
            child.write(sb, indent + "  ");
        }
        sb.append(indent).append("</").append(name).append(">\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
