/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.support;

/**
 * Organisation properties of the ROT/RUT tax deduction.
 */
public enum RotRutProperties implements CommonProperty {

    TAX_DEDUCTION_MESSAGE("Skattereduktion har beg\u00e4rts hos Skatteverket.");

    private final String defaultValue;

    RotRutProperties(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
