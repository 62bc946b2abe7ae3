/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.rotrut;

/**
 * The kinds of tax deduction for work in a home: ROT (repairs and building) and RUT (household
 * services).
 */
public enum TaxDeductionType {

    ROT_DEDUCTION, RUT_DEDUCTION
}
