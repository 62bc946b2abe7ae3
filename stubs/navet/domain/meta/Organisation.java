/*
 * Working replacement for the maker's domain library, written from this project's callers.
 */
package navet.domain.meta;

import java.util.HashMap;
import java.util.Map;

import navet.domain.support.CommonProperty;

/**
 * The organisation that invoices: identity, addresses, contact and bank details, and its
 * settings, kept as <code>OrganisationProperty</code> by key.
 */
public class Organisation {

    /**
     * Accounting method of an organisation that has not chosen one.
     */
    public static final Boolean DEFAULT_USE_CASH_ACCOUNTING_METHOD = Boolean.FALSE;

    private final String name;
    private final String corporateIdentityNumber;
    private final boolean simplifiedClosing;
    private final Map<CommonProperty, OrganisationProperty> properties = new HashMap<CommonProperty, OrganisationProperty>();
    private String vatNumber;
    private Boolean cashAccountingMethod;
    private Address defaultAddress = EntityFactory.createAddress("default");
    private Address invoiceAddress;
    private String phone;
    private String fax;
    private String email;
    private String homepage;
    private String seat;
    private String bank;
    private String clearingNumber;
    private String accountNumber;
    private String bankgiro;
    private String plusgiro;
    private String bic;
    private String iban;

    /**
     * Constructor
     *
     * @param name name of the organisation
     * @param corporateIdentityNumber corporate identity number, ten digits
     * @param simplifiedClosing true when the organisation closes its books with simplified closing
     */
    public Organisation(String name, String corporateIdentityNumber, boolean simplifiedClosing) {
        this.name = name;
        this.corporateIdentityNumber = corporateIdentityNumber;
        this.simplifiedClosing = simplifiedClosing;
    }

    /**
     * Returns the properties of this organisation by key.
     */
    public Map<CommonProperty, OrganisationProperty> getProperties() {
        return properties;
    }

    public String getName() {
        return name;
    }

    public String getCorporateIdentityNumber() {
        return corporateIdentityNumber;
    }

    public boolean isSimplifiedClosing() {
        return simplifiedClosing;
    }

    /**
     * An organisation is VAT registered when it has a VAT number.
     */
    public boolean isVatRegistered() {
        return vatNumber != null && !vatNumber.isEmpty();
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public Boolean isCashAccountingMethod() {
        return cashAccountingMethod;
    }

    public void setCashAccountingMethod(Boolean cashAccountingMethod) {
        this.cashAccountingMethod = cashAccountingMethod;
    }

    public Address getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(Address defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public Address getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(Address invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getClearingNumber() {
        return clearingNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the bank account, kept as digits only.
     *
     * @param clearingNumber clearing number of the bank office
     * @param accountNumber account number
     */
    public void setBankAccount(String clearingNumber, String accountNumber) {
        this.clearingNumber = clearingNumber.replaceAll("\\D", "");
        this.accountNumber = accountNumber.replaceAll("\\D", "");
    }

    public String getBankgiro() {
        return bankgiro;
    }

    public void setBankgiro(String bankgiro) {
        this.bankgiro = bankgiro;
    }

    public String getPlusgiro() {
        return plusgiro;
    }

    public void setPlusgiro(String plusgiro) {
        this.plusgiro = plusgiro;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
