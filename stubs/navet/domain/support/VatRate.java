/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.support;

/**
 * The Swedish VAT rates.
 */
public enum VatRate {

    TWENTYFIVE(25), TWELVE(12), SIX(6);

    private final int percent;

    VatRate(int percent) {
        this.percent = percent;
    }

    /**
     * Returns the VAT on an amount excluding VAT.
     *
     * @param amount amount excluding VAT
     * @return the VAT of the amount
     */
    public double vatOf(double amount) {
        return amount * percent / 100d;
    }
}
