/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.rotrut;

/**
 * A buyer who asks for a part of the tax deduction.
 */
public class RealPropertyOwnerData {

    private final String personalIdentityNumber;
    private final String name;
    private final double requestedAmount;

    /**
     * Constructor
     *
     * @param personalIdentityNumber personal identity number of the buyer
     * @param name name of the buyer
     * @param requestedAmount the deduction that this buyer asks for
     */
    public RealPropertyOwnerData(String personalIdentityNumber, String name, double requestedAmount) {
        this.personalIdentityNumber = personalIdentityNumber;
        this.name = name;
        this.requestedAmount = requestedAmount;
    }

    public String getPersonalIdentityNumber() {
        return personalIdentityNumber;
    }

    public String getName() {
        return name;
    }

    public double getRequestedAmount() {
        return requestedAmount;
    }
}
