/*
 * Working replacement for the maker's utility library, written from this project's callers.
 */
package navet.util;

/**
 * Tests a text for number formats.
 */
public class StringUtilities {

    private final String text;

    /**
     * Constructor
     *
     * @param text the text to test, may be null
     */
    public StringUtilities(String text) {
        this.text = text;
    }

    /**
     * @return true when the text is a whole number, such as 30 or -2
     */
    public boolean matchesInteger() {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * @return true when the text is a number with an optional decimal point, such as 49.50
     */
    public boolean matchesDouble() {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }
}
